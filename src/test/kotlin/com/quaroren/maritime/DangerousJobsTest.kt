/*
 * Drives the dangerous-goods declaration screen, with a packaged page and a liquid page, against
 * MaritimeServer started fresh in each test. A list row opens a declaration screen whose goods and
 * water rows open their own detail screens; passing or rejecting there closes it and reloads the
 * list, so the row's state icon changes. The tests check the filters by date range, state and
 * ship, the fields each screen shows, the list returning to page one after an audit, a rejection
 * that needs a reason, and a declaration audited meanwhile from another screen. The private
 * helpers reach tabs, rows and detail screens.
 */
package com.quaroren.maritime

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.jalravex.fast.frame.fastlib.ui.activity.ShowImageActivity
import com.quaroren.maritime.Steps.day
import com.quaroren.maritime.Steps.icon
import com.quaroren.maritime.Steps.text
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.DangerousDeclarationActivity
import com.quaroren.maritime.ui.activity.FluidGoodsDetailsActivity
import com.quaroren.maritime.ui.activity.FluidWaterDetailsActivity
import com.quaroren.maritime.ui.activity.SolidGoodsDetailsActivity
import com.quaroren.maritime.ui.fragment.ShipDangerousFluidFragment
import com.quaroren.maritime.ui.fragment.ShipDangerousSolidFragment
import com.quaroren.maritime.ui.weight.CheckBooleanLayout
import com.quaroren.maritime.ui.weight.InputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** 危化品申报: the packaged and liquid lists, a declaration with its goods and water, approving and rejecting (fd4, sd4). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class DangerousJobsTest {
    /**
     * Reads the text of each InputLayout, in the order the ids are given.
     */
    private fun inputs(a: Activity, vararg ids: Int) = ids.map { a.findViewById<InputLayout>(it).getText() }

    /**
     * A null ship leaves the search text as it was; the rows are read straight after the search
     * tap.
     */
    private fun search(page: View, ship: String? = null): List<String> {
        ship?.let { page.findViewById<TextView>(R.id.et_search).text = it }
        Steps.tap(page.findViewById(R.id.tv_search))
        return Steps.rows(page.findViewById(R.id.rv))
    }

    /** The 散装液体物质 tab of the declarations screen [approve], opened. */
    private fun liquidPage(approve: Activity): View {
        // The pager is let come to rest before the liquid fragment's view is looked up.
        Steps.tap(Steps.find(approve.findViewById(R.id.tab), "散装液体物质"))
        Steps.settle(approve.findViewById(R.id.vp))
        return Steps.page<ShipDangerousFluidFragment>(approve)
    }

    /** Opens the row of [list] whose texts hold [what], and waits for the declaration. */
    private fun open(from: Activity, list: RecyclerView, what: String): Activity {
        // Taps the first row whose texts contain what; the declaration counts as loaded only once
        // its ship name and at least one goods row are shown.
        Steps.tap(list.getChildAt(Steps.rows(list).indexOfFirst { what in it }))
        val declaration = Steps.next(from)
        assertTrue(declaration is DangerousDeclarationActivity)
        Steps.idleUntil { text(declaration, R.id.tv_ship_name).isNotEmpty() && declaration.findViewById<RecyclerView>(R.id.rv).childCount > 0 }
        return declaration
    }

    private fun goods(declaration: Activity, list: Int, row: Int): Activity {
        // row is a child position in the list with id list; its details link opens a goods or
        // water screen, which is returned.
        Steps.tap(declaration.findViewById<RecyclerView>(list).getChildAt(row).findViewById(R.id.tv_details))
        return Steps.next(declaration)
    }

    @Test
    fun liquidDeclarationWithItsGoodsAndWaterIsApproved() {
        MaritimeServer.start()
        val approve = Steps.business("危化品申报")
        val page = liquidPage(approve)
        val list = page.findViewById<RecyclerView>(R.id.rv)
        Steps.idleUntil { list.childCount > 0 }
        // Only the week range is set for the first search; the state filter is added afterwards.
        Steps.tap(page.findViewById(R.id.tv_week))
        var rows = search(page)
        assertTrue(rows.contains("闽油运3|申报人:林船长|申报时间:${day(-1)} 07:00:00"))
        assertTrue(rows.none { "V2398" in it || "${day(-8)}" in it }) // loaded 8 days ago
        Steps.tap(page.findViewById(R.id.tv_state))
        // 未审核 keeps declarations still waiting, so with ships named 闽油 one row is left.
        Steps.pick("未审核")
        rows = search(page, "闽油")
        assertEquals(listOf("闽油运3|申报人:林船长|申报时间:${day(-1)} 07:00:00"), rows)
        assertEquals(R.mipmap.ic_dangerpus_daishenhe, icon(list.getChildAt(0), R.id.iv_state))

        val declaration = open(approve, list, "闽油运3")
        // The list and the declaration screen use separate image resources for the same waiting
        // state.
        assertEquals(R.mipmap.ic_declaration_daishenhe, icon(declaration.window.decorView, R.id.iv_state))
        assertEquals(listOf("泉州", "上海", "V2405", "2"), listOf(R.id.tv_sfg, R.id.tv_ddg, R.id.tv_hc, R.id.tv_fjtp).map { text(declaration, it) })
        // Four flags shown as images, compared in the order of the id list.
        assertEquals(listOf(R.mipmap.ic_fluid_details_fou, R.mipmap.ic_fluid_details_shi, R.mipmap.ic_fluid_details_shi, R.mipmap.ic_fluid_details_fou),
            listOf(R.id.iv_state_qxyhczy, R.id.iv_state_syqjj_tjjxc, R.id.iv_state_yyxc, R.id.iv_state_qqzy).map { icon(declaration.window.decorView, it) })
        // Goods lists are numbered in their row titles, (1) then (2).
        assertEquals(listOf("船舶载运污染危害性货物清单 (1)", "船舶载运污染危害性货物清单 (2)"),
            Steps.rows(declaration.findViewById(R.id.rv)).map { it.substringBefore("|") })
        val second = goods(declaration, R.id.rv, 1)
        assertTrue(second is FluidGoodsDetailsActivity)
        assertEquals(listOf("丙酮", "3类", "400", "UN1090", "12", "上海", "惰化舱"),
            inputs(second, R.id.il_hwzqysmc, R.id.il_zl_xz, R.id.il_sl, R.id.il_yhcbh, R.id.il_zxhwwd, R.id.il_xhg, R.id.il_remark))
        assertTrue(second.findViewById<CheckBooleanLayout>(R.id.cbl_ycdh).value)
        val water = goods(declaration, R.id.rv_water, 0)
        assertTrue(water is FluidWaterDetailsActivity)
        assertEquals(listOf("3", "压载水", "260", "左3", "近海压载"),
            inputs(water, R.id.il_csbh, R.id.il_szzl, R.id.il_sl, R.id.il_zmgcswzy, R.id.il_bz))
        // The attachment link opens the image viewer.
        Steps.tap(declaration.findViewById(R.id.tv_djck))
        assertTrue(Steps.next(declaration) is ShowImageActivity)

        declaration.findViewById<TextView>(R.id.et_remark).text = "资料齐全，同意"
        // Passing with a remark closes the declaration with a toast; the remark is shown again
        // when the declaration is reopened.
        Steps.tap(declaration.findViewById(R.id.tv_pass))
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
        assertTrue(declaration.isFinishing)
        Steps.idleUntil { list.childCount == 0 } // the list reloads: no longer waiting
        // Switching the state filter to 通过 finds the same declaration again, now with the passed
        // icon.
        Steps.tap(page.findViewById(R.id.tv_state))
        Steps.pick("通过")
        assertEquals(1, search(page).size)
        assertEquals(R.mipmap.ic_dangerpus_tongguo, icon(list.getChildAt(0), R.id.iv_state))
        val again = open(approve, list, "闽油运3")
        assertEquals(R.mipmap.ic_declaration_yitongguo, icon(again.window.decorView, R.id.iv_state))
        assertEquals(View.GONE, again.findViewById<View>(R.id.ll_no_verify).visibility)
        assertEquals("资料齐全，同意", text(again, R.id.tv_remark))
    }

    @Test
    fun liquidListAuditedFromItsSecondPageShowsTheFirstPageAgain() {
        MaritimeServer.start()
        val approve = Steps.business("危化品申报")
        val page = liquidPage(approve)
        val list = page.findViewById<RecyclerView>(R.id.rv)
        // 20 rows fill the first page; pulling up at the bottom adds the 21st from page two.
        Steps.idleUntil { list.adapter!!.itemCount == 20 }
        list.scrollToPosition(19)
        Steps.pull(page.findViewById(R.id.mrl), up = true)
        Steps.idleUntil { list.adapter!!.itemCount == 21 }
        list.scrollToPosition(20)
        // A condition that never holds, so the call only waits out its limit of 500, giving row 21
        // time to be laid out before it is looked up.
        Steps.idleUntil(500) { false }
        Steps.tap(list.getChildAt(Steps.rows(list).indexOfFirst { "旧液货船21" in it }))
        val declaration = Steps.next(approve)
        Steps.idleUntil { text(declaration, R.id.tv_ship_name) == "旧液货船21" }
        Steps.tap(declaration.findViewById(R.id.tv_pass))
        assertTrue(declaration.isFinishing)
        // The wait ends on any change from 21, and the assertion then pins the exact count.
        Steps.idleUntil { list.adapter!!.itemCount != 21 }
        assertEquals(20, list.adapter!!.itemCount) // page 1 again, no row twice
    }

    @Test
    fun packagedDeclarationIsRejectedOnlyWithAReason() {
        MaritimeServer.start()
        val approve = Steps.business("危化品申报")
        // The packaged page is reached without tapping a tab.
        val page = Steps.page<ShipDangerousSolidFragment>(approve)
        val list = page.findViewById<RecyclerView>(R.id.rv)
        Steps.idleUntil { list.childCount > 0 }
        Steps.tap(page.findViewById(R.id.tv_month))
        // With the month range and the ship text 鲁通达, exactly one declaration is left.
        val rows = search(page, "鲁通达")
        assertEquals(listOf("鲁通达8|申报人:高船长|申报时间:${day(-2)} 09:00:00"), rows)

        val declaration = open(approve, list, "鲁通达8")
        // The liquid-only block is hidden on a packaged declaration.
        assertEquals(View.GONE, declaration.findViewById<View>(R.id.ll_fluid).visibility)
        assertEquals(listOf("青岛", "S2406", "1", "${day(-2)} 09:30:00"), listOf(R.id.tv_sfg, R.id.tv_hc, R.id.tv_fjtp, R.id.tv_sqsj).map { text(declaration, it) })
        assertEquals(2, declaration.findViewById<RecyclerView>(R.id.rv).childCount)
        val first = goods(declaration, R.id.rv, 0)
        assertTrue(first is SolidGoodsDetailsActivity)
        assertEquals(listOf("氰化钠", "6.1类", "UN1689", "30", "15", "集装箱", "甲板", "上海", "远离食品"),
            inputs(first, R.id.il_hwzqysmc, R.id.il_zl_xz, R.id.il_yhcbh, R.id.il_js, R.id.il_zl, R.id.il_ysgj, R.id.il_jzwz, R.id.il_xhg, R.id.il_remark))

        // Rejecting without a remark gives a toast and leaves the screen open; the same tap after
        // a remark is entered closes it.
        Steps.tap(declaration.findViewById(R.id.tv_reject))
        assertEquals("请填写驳回原因", ShadowToast.getTextOfLatestToast())
        assertTrue(!declaration.isFinishing)
        declaration.findViewById<TextView>(R.id.et_remark).text = "缺少积载图"
        Steps.tap(declaration.findViewById(R.id.tv_reject))
        assertTrue(declaration.isFinishing)
        // The wait covers both the single row and its rejected icon, so the reload has finished
        // before the icon is asserted.
        Steps.idleUntil { list.childCount == 1 && icon(list.getChildAt(0), R.id.iv_state) == R.mipmap.ic_dangerpus_weitongguo }
        assertEquals(R.mipmap.ic_dangerpus_weitongguo, icon(list.getChildAt(0), R.id.iv_state))
        val again = open(approve, list, "鲁通达8")
        assertEquals(R.mipmap.ic_declaration_weitongguo, icon(again.window.decorView, R.id.iv_state))
        assertEquals("缺少积载图", text(again, R.id.tv_remark))
    }

    @Test
    fun aDeclarationAuditedMeanwhileStaysOpenWithTheServersReason() {
        MaritimeServer.start()
        val approve = Steps.business("危化品申报")
        val page = Steps.page<ShipDangerousSolidFragment>(approve)
        val list = page.findViewById<RecyclerView>(R.id.rv)
        Steps.idleUntil { list.childCount > 0 }
        search(page, "冀远航")
        val mine = open(approve, list, "冀远航2")
        // Opening the same row again gives a second, separate screen on one declaration.
        val other = open(approve, list, "冀远航2") // a second officer's screen on the same declaration
        Steps.tap(other.findViewById(R.id.tv_pass))
        assertTrue(other.isFinishing)
        mine.findViewById<TextView>(R.id.et_remark).text = "货物超量"
        Steps.tap(mine.findViewById(R.id.tv_reject))
        // The server turns down the second audit, its message appears as the toast, and the screen
        // stays open.
        assertEquals("该申报已审核", ShadowToast.getTextOfLatestToast())
        assertTrue(!mine.isFinishing)
    }
}
