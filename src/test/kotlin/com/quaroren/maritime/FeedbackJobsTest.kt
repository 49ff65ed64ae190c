/*
 * Drives the 问题反馈 list through Robolectric against MaritimeServer: the list's rows, answering an
 * open entry, reading a solved one, filtering by a start date, and paging. The @Before step
 * reaches the list from the main screen and stores it in the lateinit field, so each test starts
 * on a list whose first rows are already laid out. The rows() and row() helpers read only the
 * RecyclerView's laid-out children, so they serve content checks, while the paging tests count
 * adapter items. New screens are taken with Steps.next from the activity that opened them.
 */
package com.quaroren.maritime

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** 问题反馈 on the business page: the list, answering an open entry, reading a solved one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class FeedbackJobsTest {
    /**
     * Set only in openTheList, before each test; every helper reads rows and filter views from it,
     * and screens opened from the list are taken from it with Steps.next.
     */
    private lateinit var list: Activity

    @Before
    fun openTheList() {
        // Started before any screen opens, so the requests made while reaching the list have a
        // server to answer them.
        MaritimeServer.start()
        val main = Steps.mainScreen()
        // Tapping the child at index 2 of bbl brings up the page on which the next step finds the
        // 问题反馈 entry by its text.
        Steps.tap(main.findViewById<ViewGroup>(R.id.bbl).getChildAt(2))
        Steps.tap(Steps.find(main.window.decorView, "问题反馈"))
        list = Steps.next(main)
        // Tests read rows without waiting themselves, so setup ends only once at least one row is
        // laid out.
        Steps.idleUntil { rows().isNotEmpty() }
    }

    /**
     * Returns only the children the RecyclerView has laid out, not every adapter item, so rows
     * scrolled off screen are not in it.
     */
    private fun rows(): List<View> = list.findViewById<RecyclerView>(R.id.rv).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /**
     * single throws unless exactly one laid-out row has this content, so a missing or duplicated
     * entry fails the test at the lookup.
     */
    private fun row(content: String) = rows().single { it.findViewById<TextView>(R.id.tv_feedback_content).text == content }

    /**
     * toString turns the CharSequence into a String so it can equal the string literals in the
     * assertions.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun answersAnOpenEntryReadsASolvedOneAndFiltersByDate() {
        // Compared as sets, so the order in which the three entries arrive does not matter.
        assertEquals(setOf("电子证书页面打不开。", "打卡定位偏差较大。", "地图页面加载缓慢。"), rows().map { it.text(R.id.tv_feedback_content) }.toSet())
        assertEquals("已校准定位服务，请重试。", row("打卡定位偏差较大。").text(R.id.tv_solve_content))
        // An unanswered entry keeps ll_yichuli GONE; once it has been answered, the same block
        // must be VISIBLE.
        assertEquals(View.GONE, row("地图页面加载缓慢。").findViewById<View>(R.id.ll_yichuli).visibility)

        Steps.tap(row("地图页面加载缓慢。"))
        val open = Steps.next(list)
        assertEquals(FeedbackActivity::class.java, open.javaClass)
        Steps.tap(open.findViewById(R.id.btn))
        // An empty answer is refused with a toast, and FeedbackActivity stays open for the second
        // try.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        open.findViewById<TextView>(R.id.et).text = "已优化地图加载速度。"
        Steps.tap(open.findViewById(R.id.btn))
        // The answer is sent asynchronously; the activity finishing marks success, and only then
        // is its toast checked.
        Steps.idleUntil { open.isFinishing }
        assertEquals("问题反馈成功", ShadowToast.getTextOfLatestToast())
        // Nothing in the test reloads the list, so the new answer in this row must come from the
        // list refreshing after the answer screen closes.
        Steps.idleUntil { row("地图页面加载缓慢。").text(R.id.tv_solve_content).isNotEmpty() }
        assertEquals("已优化地图加载速度。", row("地图页面加载缓慢。").text(R.id.tv_solve_content))
        assertEquals(View.VISIBLE, row("地图页面加载缓慢。").findViewById<View>(R.id.ll_yichuli).visibility)

        // A solved entry opens a screen showing its stored answer, with et and btn GONE so it
        // cannot be answered again.
        Steps.tap(row("打卡定位偏差较大。"))
        val solved = Steps.next(list)
        assertEquals("已校准定位服务，请重试。", solved.findViewById<TextView>(R.id.tv_solve_content).text)
        assertEquals(View.GONE, solved.findViewById<View>(R.id.et).visibility)
        assertEquals(View.GONE, solved.findViewById<View>(R.id.btn).visibility)

        Steps.tap(list.findViewById(R.id.ll_start_time))
        // With the start date 10 days back, one more entry, 希望增加夜间模式。, falls inside the range, so
        // 4 rows are expected. For example, if today is D, its time reads D minus 10 days at
        // 20:00:00.
        Steps.pickDate(LocalDate.now().minusDays(10))
        // The picked date is shown in yyyy-MM-dd form, the same form LocalDate.toString gives.
        assertEquals(LocalDate.now().minusDays(10).toString(), list.findViewById<TextView>(R.id.tv_start_time).text)
        Steps.tap(list.findViewById(R.id.btn_query))
        Steps.idleUntil { rows().size == 4 }
        assertEquals("反馈时间: ${LocalDate.now().minusDays(10)} 20:00:00", row("希望增加夜间模式。").text(R.id.tv_feedback_time))
    }

    @Test
    fun pagesTwentyAtATimeAndAPullDownStartsAgainFromTheFirstPage() {
        Steps.tap(list.findViewById(R.id.ll_start_time))
        Steps.pickDate(LocalDate.now().minusDays(40))
        Steps.tap(list.findViewById(R.id.btn_query))
        val adapter = list.findViewById<RecyclerView>(R.id.rv).adapter!!
        // A start date 40 days back matches more than one page; the first page holds 20 items.
        Steps.idleUntil { adapter.itemCount == 20 }
        assertEquals(20, adapter.itemCount)
        val refresh = list.findViewById<com.cjj.MaterialRefreshLayout>(R.id.mrl)
        // isLoadMore stays true while more pages may follow; it is false once the second page
        // brings only 4 more, 24 in all.
        assertTrue(refresh.isLoadMore)
        // The pull up is repeated at most six times, and only while the count is still 20, so no
        // further load is asked for once the second page has arrived.
        repeat(6) { if (adapter.itemCount == 20) Steps.pull(refresh, up = true) }
        Steps.idleUntil { adapter.itemCount > 20 }
        assertEquals(24, adapter.itemCount)
        assertTrue(!refresh.isLoadMore)

        // A pull down starts again from the first page, so the 24 items are replaced by the first
        // 20 instead of growing.
        repeat(6) { if (adapter.itemCount == 24) Steps.pull(refresh) }
        Steps.idleUntil { adapter.itemCount == 20 }
        assertEquals(20, adapter.itemCount)
    }

    @Test
    fun aFailedLoadMoreComesAgainOnTheNextOne() {
        Steps.tap(list.findViewById(R.id.ll_start_time))
        Steps.pickDate(LocalDate.now().minusDays(40))
        Steps.tap(list.findViewById(R.id.btn_query))
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        Steps.idleUntil { rv.adapter!!.itemCount == 20 }
        // The count of 24 afterwards shows that the page whose request failed was requested again
        // on the next load, not skipped.
        Steps.loadMoreAfterAFailure("base/sysCrewuserQuestion/findByPage", rv, list.findViewById(R.id.mrl))
        Steps.idleUntil { rv.adapter!!.itemCount > 20 }
        assertEquals(24, rv.adapter!!.itemCount)
    }
}
