/*
 * Drives the ship crew check screens against MaritimeServer. It covers the list with its day,
 * week, month, year and custom ranges, state filter and ship search; a ship's details with its
 * crew clock-ins; and recording a check as passed or failed with the notify choice. Rows are
 * compared as the joined text that Steps.rows gives. stored reads the saved checks back through
 * the app's Api to confirm the values sent. Every test goes through openList, which starts the
 * server first.
 */
package com.quaroren.maritime

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.quaroren.maritime.Steps.day
import com.quaroren.maritime.Steps.icon
import com.quaroren.maritime.Steps.text
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.CrewVerifyDetailsActivity
import com.quaroren.maritime.ui.activity.ISShipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** 船舶船员核查: the list with its filters, a ship's details with its crew's clock-ins, pass or fail with the notify choice (g4). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class CrewVerifyJobsTest {
    /** The list, opened from the business page, once its first rows are in. */
    private fun openList(): Activity {
        MaritimeServer.start()
        val list = Steps.business("船舶船员核查")
        // The list loads asynchronously after opening, so the helper waits for its first rows.
        Steps.idleUntil { list.findViewById<RecyclerView>(R.id.rv).childCount > 0 }
        return list
    }

    private fun search(list: Activity, ship: String = ""): List<String> {
        // Sets the text and taps search, which reloads with the current range and state. The empty
        // default clears an earlier ship filter.
        list.findViewById<TextView>(R.id.et_search).text = ship
        Steps.tap(list.findViewById(R.id.tv_search))
        return Steps.rows(list.findViewById(R.id.rv))
    }

    /** The checks the server keeps for the ship, read back through the app's Api. */
    private fun stored(cbsbh: String) = NetUtil.getApi().shipCrewVerifyList(1, 20, null, null, null, cbsbh).blockingFirst().data!!.items!!

    private fun details(from: Activity): Activity {
        val details = Steps.next(from)
        assertTrue(details is CrewVerifyDetailsActivity)
        // Checks the screen type before waiting for its crew list to fill.
        Steps.idleUntil { details.findViewById<RecyclerView>(R.id.rv).childCount > 0 }
        return details
    }

    @Test
    fun checkFailsWithoutTellingTheCrewAndTheListShowsIt() {
        val list = openList()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        Steps.tap(list.findViewById(R.id.tv_day))
        var rows = search(list)
        // With the day range, yesterday's 16:00 check is listed, but nothing from four days back.
        assertTrue(rows.contains("沪航运18|船舶识别号:CN20180001|核查时间:${day(-1)} 16:00:00"))
        assertTrue(rows.none { day(-4) in it })
        // A week brings in the check from four days back but not the one from 20 days back; the
        // year range then brings that one in.
        Steps.tap(list.findViewById(R.id.tv_week))
        rows = search(list)
        assertTrue(rows.any { day(-4) in it } && rows.none { day(-20) in it })
        Steps.tap(list.findViewById(R.id.tv_year))
        assertTrue(search(list).any { day(-20) in it })
        Steps.tap(list.findViewById(R.id.tv_state))
        // The pass state keeps today's passed check and drops the ones from one and four days
        // back.
        Steps.pick("通过")
        rows = search(list)
        assertTrue(rows.contains("沪航运18|船舶识别号:CN20180001|核查时间:${day(0)} 11:00:00"))
        assertTrue(rows.none { day(-4) in it || day(-1) in it })
        Steps.tap(list.findViewById(R.id.tv_div))
        Steps.pickDate(LocalDate.now().minusDays(25))
        // A custom range from 25 to 15 days back, with the state set back to all, leaves only the
        // check from 20 days back.
        Steps.pickDate(LocalDate.now().minusDays(15))
        Steps.tap(list.findViewById(R.id.tv_state))
        Steps.pick("全部")
        assertEquals(listOf("浙海运9|船舶识别号:CN20120003|核查时间:${day(-20)} 10:00:00"), search(list))

        Steps.tap(list.findViewById(R.id.tv_month))
        rows = search(list, "沪航运")
        // The row is found by its text, so no row order is assumed for the month list.
        Steps.tap(rv.getChildAt(rows.indexOf("沪航运18|船舶识别号:CN20180001|核查时间:${day(-1)} 16:00:00")))
        val details = details(list)
        // Ship fields are listed in layout order; two of them join three numbers with slashes.
        assertEquals(listOf("沪航运18", "CN20180001", "散货船", "89.5/14.2/6.8", "1668/2980/5000", "上海长江航运公司", "13900000011"),
            listOf(R.id.tv_ship_name, R.id.tv_ship_code, R.id.tv_ship_type, R.id.tv_ckxs, R.id.tv_jzzz, R.id.tv_cbsyr, R.id.tv_lxdh).map { text(details, it) })
        assertEquals(listOf("王五|船长|${day(0)} 08:00:00|通过", "赵六|轮机长|${day(0)} 08:05:00|不通过"), Steps.rows(details.findViewById(R.id.rv)))
        // The tip depends on the ship's tonnage band; the ship picked in the last test gets the
        // tip for the band below 1000.
        assertTrue(text(details, R.id.tv_tip).startsWith("1000至5000总吨船舶"))
        // Steps.icon returns the drawable resource of the view, which is compared with mipmap ids.
        assertEquals(R.mipmap.ic_declaration_daishenhe, icon(details.window.decorView, R.id.iv_state))

        // Not notifying and then rejecting stores checkresult 0 and istelluser 2, as the stored
        // read below confirms.
        Steps.tap(details.findViewById(R.id.ll_notify_no))
        Steps.tap(details.findViewById(R.id.tv_reject))
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
        assertTrue(details.isFinishing)
        // the list reloads: both of today's checks of the ship, one passed, this one failed
        Steps.idleUntil { Steps.rows(rv).count { "核查时间:${day(0)}" in it } == 2 }
        // Today's two rows show one icon each, and the set shows that both icons appear.
        assertEquals(setOf(R.mipmap.ic_dangerpus_tongguo, R.mipmap.ic_dangerpus_weitongguo), (0 until rv.childCount).map { icon(rv.getChildAt(it), R.id.iv_state) }.toSet())
        val check = stored("CN20180001").single { it.guid == "g4" }
        assertEquals(listOf(0, 2), listOf(check.checkresult, check.istelluser))

        // Opens the row with the failed icon; its details show the failed state and keep ll_verify
        // visible.
        Steps.tap(rv.getChildAt((0 until rv.childCount).first { icon(rv.getChildAt(it), R.id.iv_state) == R.mipmap.ic_dangerpus_weitongguo }))
        val again = details(list)
        assertEquals(R.mipmap.ic_declaration_weitongguo, icon(again.window.decorView, R.id.iv_state))
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.ll_verify).visibility)
    }

    @Test
    fun aFailedPageComesWithTheNextPullAndARecordedCheckReloadsTheFirstPage() {
        val list = openList()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        search(list, "粤快航")
        // This ship has more than one page of checks, so the first load fills exactly 20 rows.
        assertEquals(20, rv.adapter!!.itemCount)
        Steps.loadMoreAfterAFailure("base/assistantCheck/findByPage", rv, list.findViewById(R.id.mrl))
        // The retried pull adds one row, so the second page holds a single check.
        assertEquals(21, rv.adapter!!.itemCount)

        Steps.tap(list.findViewById(R.id.fab))
        // The ship picker is searched and the chosen ship is handed back to the list, which opens
        // its details.
        Steps.pickFrom(list, Steps.next(list), "苏通", "苏通达6(CN20150002)")
        Steps.tap(details(list).findViewById(R.id.tv_pass))
        Steps.idleWhileLoading()
        // Passing the check reloads the first page, which brings the count back to 20.
        assertEquals(20, rv.adapter!!.itemCount)
    }

    @Test
    fun aPickedShipPassesAndTheCrewIsTold() {
        val list = openList()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        Steps.tap(list.findViewById(R.id.fab))
        val picker = Steps.next(list)
        assertTrue(picker is ISShipActivity)
        // setQuery with submit set to true runs the search at once.
        picker.findViewById<SearchView>(R.id.search_view).setQuery("苏通", true)
        val ships = picker.findViewById<RecyclerView>(R.id.rv)
        Steps.idleUntil { Steps.rows(ships) == listOf("苏通达6(CN20150002)") }
        Steps.tap(ships.getChildAt(0))
        assertTrue(picker.isFinishing)
        // The picker's result is handed to the list by hand, because Robolectric does not deliver
        // results between activities on its own.
        shadowOf(list).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val details = details(list)
        assertEquals("苏通达6", text(details, R.id.tv_ship_name))
        assertEquals(listOf("孙七|大副|${day(-4)} 07:50:00|通过"), Steps.rows(details.findViewById(R.id.rv)))
        assertTrue(text(details, R.id.tv_tip).startsWith("1000总吨以下船舶"))
        Steps.tap(details.findViewById(R.id.tv_pass))
        assertTrue(details.isFinishing)
        Steps.idleUntil { Steps.rows(rv)[0].startsWith("苏通达6|船舶识别号:CN20150002|核查时间:${day(0)}") }
        assertEquals(R.mipmap.ic_dangerpus_tongguo, icon(rv.getChildAt(0), R.id.iv_state))
        val check = stored("CN20150002")[0]
        // Without touching the notify choice, passing stores checkresult 1 and istelluser 1.
        assertEquals(listOf(1, 1), listOf(check.checkresult, check.istelluser))
    }
}
