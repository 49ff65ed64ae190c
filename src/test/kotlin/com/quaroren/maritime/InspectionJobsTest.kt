/*
 * Exercises the 通检通认 business screen through Robolectric against MaritimeServer: the acceptance
 * list page TjTrCjDjSlFragment with its state, result and certificate filters and its details
 * screen, the task list page TjTrRwFpCxFragment with its check and evaluation screen, and paging
 * on both lists. Each test starts the server itself and reaches its page through Steps.business,
 * or through the main screen when it logs in with another account. Filters are chosen with
 * Steps.tap and Steps.pick, and search applies them. Rows are compared as the texts from
 * Steps.rows, whose fields appear joined by '|' as the literals show, so the assertions also fix
 * field labels and their order. The 2000dp-high screen lets many rows be laid out at once.
 */
package com.quaroren.maritime

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import com.quaroren.maritime.Steps.day
import com.quaroren.maritime.Steps.icon
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.ShipInspectionActivity
import com.quaroren.maritime.ui.activity.ShipInspectionDetailsActivity
import com.quaroren.maritime.ui.fragment.TjTrCjDjSlFragment
import com.quaroren.maritime.ui.fragment.TjTrRwFpCxFragment
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 通检通认: the acceptance list and its details, the surveyor's task list, check and evaluation (rows i1-i21). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class InspectionJobsTest {
    /**
     * Taps tv_search to run the query with whatever filters have been chosen, then returns the
     * list's rows. Filters stay set on the page, so each later search adds to the earlier choices.
     */
    private fun search(page: View): List<String> {
        val list = page.findViewById<RecyclerView>(R.id.rv)
        Steps.tap(page.findViewById(R.id.tv_search))
        return Steps.rows(list)
    }

    @Test
    fun acceptanceListFiltersAndOpensTheDetails() {
        MaritimeServer.start()
        val tjtr = Steps.business("通检通认")
        val page = Steps.page<TjTrCjDjSlFragment>(tjtr)
        val list = page.findViewById<RecyclerView>(R.id.rv)
        Steps.idleUntil { list.childCount > 0 }
        // Before any filter, 浙海运9 from 周船长 is listed; the tv_week search further down leaves it
        // out.
        assertTrue(Steps.rows(list).any { it.startsWith("浙海运9|") && "周船长" in it })

        Steps.tap(page.findViewById(R.id.tv_state))
        Steps.pick("未受理")
        var rows = search(page)
        assertTrue(rows.any { it.startsWith("沪航运18|") && "王五" in it })
        // Every 未受理 row must have an empty 检验结果, shown as '|检验结果: ||'. The rows are passed as the
        // message so a failure prints them.
        assertTrue(rows.toString(), rows.all { "|受理状态: |未受理|检验结果: ||" in it }) // no result before acceptance

        // tv_week narrows the dates, which drops the 20-day-old 周船长 entry; it stays on for every
        // later search in this test.
        Steps.tap(page.findViewById(R.id.tv_week))
        Steps.tap(page.findViewById(R.id.tv_state))
        Steps.pick("已受理")
        rows = search(page)
        assertTrue(rows.any { "孙七" in it } && rows.none { "王五" in it })
        assertFalse(rows.any { "周船长" in it }) // applied 20 days ago

        Steps.tap(page.findViewById(R.id.tv_result))
        Steps.pick("检验合格")
        Steps.tap(page.findViewById(R.id.tv_certificate_state))
        Steps.pick("已发证")
        rows = search(page)
        // With 已受理, 检验合格 and 已发证 all set, exactly one row is left. The whole row text is compared,
        // so every label and the field order are checked as well.
        assertEquals(listOf("苏通达6|申请时间: |${day(-6)} 10:00:00|船舶识别号: |CN20150002|受理状态: |已受理|检验结果: |检验合格|发证状态: |已发证|申请人: |孙七"), rows)

        Steps.tap(list.getChildAt(0))
        val details = Steps.next(tjtr)
        assertTrue(details is ShipInspectionDetailsActivity)
        val surveyors = details.findViewById<RecyclerView>(R.id.rv)
        // The wait ends once all three surveyors are laid out, so each icon check below has a
        // child to read.
        Steps.idleUntil { surveyors.childCount == 3 }
        assertEquals("苏通达6", details.findViewById<TextView>(R.id.tv_ship_name).text.toString())
        assertEquals("${day(-3)} 14:00-16:00", details.findViewById<TextView>(R.id.tv_yyjysj).text.toString())
        assertEquals(listOf("陈工", "林工", "黄工"), Steps.rows(surveyors).map { it.substringBefore("|") })
        // Only the first surveyor, 陈工, has the yes icon for this application; the other two have
        // the no icon.
        assertEquals(listOf(R.mipmap.ic_tjtrcjslxq_pingjia_yes, R.mipmap.ic_tjtrcjslxq_pingjia_no, R.mipmap.ic_tjtrcjslxq_pingjia_no),
            (0 until 3).map { icon(surveyors.getChildAt(it), R.id.iv_check) })
    }

    @Test
    fun surveyorChecksAndEvaluatesATaskAndTheListsShowTheResult() {
        MaritimeServer.start()
        val tjtr = Steps.business("通检通认")
        Steps.tap(Steps.find(tjtr.findViewById(R.id.tab), "任务分配查询"))
        val page = Steps.page<TjTrRwFpCxFragment>(tjtr)
        val list = page.findViewById<RecyclerView>(R.id.rv)
        // Steps.settle is run on vp after the tab tap, before the list is read.
        Steps.settle(tjtr.findViewById(R.id.vp))
        Steps.idleUntil { list.childCount > 0 }
        // the logged-in surveyor (陈工) sees his own tasks only
        assertTrue(Steps.rows(list).all { it.contains("|陈工|") })
        Steps.tap(page.findViewById(R.id.tv_state))
        Steps.pick("未检验")
        val rows = search(page)
        // Only one of 陈工's tasks is still 未检验: 沪航运18, for 钱八.
        assertEquals(1, rows.size)
        assertTrue(rows[0], rows[0].startsWith("沪航运18|") && "钱八" in rows[0])

        Steps.tap(list.getChildAt(0))
        val check = Steps.next(tjtr)
        assertTrue(check is ShipInspectionActivity)
        Steps.idleUntil { check.findViewById<TextView>(R.id.tv_ship_name).text.isNotEmpty() }
        assertEquals("13900000011", check.findViewById<TextView>(R.id.tv_phone).text.trim())
        assertEquals("${day(1)} 14:00-16:00", check.findViewById<TextView>(R.id.tv_yyjysj).text.toString())
        Steps.tap(check.findViewById(R.id.btn_result))
        // With no tag chosen in flow, btn_result refuses with a toast.
        assertEquals("请选择检验结果", ShadowToast.getTextOfLatestToast())

        val flow = check.findViewById<TagFlowLayout>(R.id.flow)
        // Tapping the same tag twice selects it and then clears it, so the following submit is
        // refused just like the first one.
        Steps.tap(Steps.find(flow, "检验合格"))
        Steps.tap(Steps.find(flow, "检验合格")) // chosen and taken back: no result
        Steps.tap(check.findViewById(R.id.btn_result))
        assertEquals("请选择检验结果", ShadowToast.getTextOfLatestToast())
        // 船舶未到达未检验 with a description is accepted; when the task is reopened, this choice shows as
        // selected position 3 in flow.
        Steps.tap(Steps.find(flow, "船舶未到达未检验"))
        check.findViewById<TextView>(R.id.et_description).text = "船舶延误，改期检验"
        Steps.tap(check.findViewById(R.id.btn_result))
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
        // Each bar is tapped at a fraction of its width: 0.95, 0.5 and 0.3. After the task is
        // reopened, these read back as ratings of 5, 3 and 2.
        Steps.tapAt(check.findViewById(R.id.rating_zhpj), 0.95f)
        Steps.tapAt(check.findViewById(R.id.rating_cdddqk), 0.5f)
        Steps.tapAt(check.findViewById(R.id.rating_cdjytjzbqk), 0.3f)
        check.findViewById<TextView>(R.id.et_evaluation).text = "船方准备充分"
        Steps.tap(check.findViewById(R.id.btn))
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
        // The test closes the check screen itself, and then pulls the task list to reload it.
        check.finish()

        Steps.pull(page.findViewById(R.id.mrl))
        // Still filtered to 未检验, the reloaded list is empty, because 钱八's task was the only one
        // left.
        assertEquals(0, list.childCount) // no longer unchecked
        Steps.tap(page.findViewById(R.id.tv_state))
        Steps.pick("已检验")
        Steps.tap(page.findViewById(R.id.tv_result))
        Steps.pick("船舶未到达未检验")
        val done = search(page)
        assertEquals(1, done.size)
        // The result value ends the row, so it is the last field of a task row.
        assertTrue(done[0], "钱八" in done[0] && done[0].endsWith("|船舶未到达未检验"))

        Steps.tap(list.getChildAt(0))
        val again = Steps.next(tjtr)
        Steps.idleUntil { again.findViewById<TextView>(R.id.et_evaluation).text.isNotEmpty() }
        // Reopening a checked task shows what was stored: tag position 3, the description, a
        // tv_cjrq starting with day(0), the three ratings and the evaluation.
        assertEquals(setOf(3), again.findViewById<TagFlowLayout>(R.id.flow).selectedList)
        assertEquals("船舶延误，改期检验", again.findViewById<TextView>(R.id.et_description).text.toString())
        assertTrue(again.findViewById<TextView>(R.id.tv_cjrq).text.startsWith(day(0)))
        assertEquals(listOf(5f, 3f, 2f), listOf(R.id.rating_zhpj, R.id.rating_cdddqk, R.id.rating_cdjytjzbqk)
            .map { again.findViewById<RatingBar>(it).rating })
        assertEquals("船方准备充分", again.findViewById<TextView>(R.id.et_evaluation).text.toString())

        // the acceptance list shows the result as well
        again.finish()
        Steps.tap(Steps.find(tjtr.findViewById(R.id.tab), "船检登记受理"))
        Steps.settle(tjtr.findViewById(R.id.vp))
        val accepted = Steps.page<TjTrCjDjSlFragment>(tjtr)
        // The acceptance page was loaded before the check, so it is pulled to reload before its
        // row is read.
        Steps.pull(accepted.findViewById(R.id.mrl))
        val row = Steps.rows(accepted.findViewById(R.id.rv)).single { "钱八" in it }
        assertTrue(row, "|检验结果: |船舶未到达未检验|" in row)
    }

    @Test
    fun acceptanceListLoadsMorePagesWhileThereAreAndRefreshesFromTheFirst() {
        MaritimeServer.start()
        val page = Steps.page<TjTrCjDjSlFragment>(Steps.business("通检通认"))
        val list = page.findViewById<RecyclerView>(R.id.rv)
        val mrl = page.findViewById<View>(R.id.mrl)
        Steps.idleUntil { list.childCount > 0 }
        // The first page holds 20 rows.
        assertEquals(20, list.adapter!!.itemCount)
        // The list is moved to position 19, its last item, before the pull up that asks for the
        // next page.
        list.scrollToPosition(19)
        Steps.pull(mrl, up = true)
        // The second page adds a single item, 21 in all.
        Steps.idleUntil { list.adapter!!.itemCount == 21 }
        list.scrollToPosition(20)
        // The condition here is always false, so this call serves as a plain wait of length 500
        // that lets the row scrolled into view get laid out.
        Steps.idleUntil(500) { false }
        // The 21st row ends with 代办人15.
        assertTrue(Steps.rows(list).last().endsWith("|代办人15"))
        Steps.pull(mrl, up = true) // the last page: nothing more to load
        // The count is checked right away and stays at 21.
        assertEquals(21, list.adapter!!.itemCount)
        list.scrollToPosition(0)
        // A pull down at the top reloads from the first page: 20 rows again, led by 沪航运18 with a
        // date of day(0).
        Steps.pull(mrl)
        Steps.idleUntil { list.adapter!!.itemCount == 20 }
        assertTrue(Steps.rows(list)[0].startsWith("沪航运18|申请时间: |${day(0)}"))
    }

    @Test
    fun taskListLoadsAFailedPageOnTheNextTryAndNoResultBeforeAcceptance() {
        MaritimeServer.start()
        val main = Steps.mainScreen("13800000003", "333333") // no surveyor: every task is listed
        Steps.tap(main.findViewById<ViewGroup>(R.id.bbl).getChildAt(2))
        Steps.tap(Steps.find(main.findViewById(R.id.vp), "通检通认"))
        val tjtr = Steps.next(main)
        Steps.tap(Steps.find(tjtr.findViewById(R.id.tab), "任务分配查询"))
        Steps.settle(tjtr.findViewById(R.id.vp))
        val page = Steps.page<TjTrRwFpCxFragment>(tjtr)
        val list = page.findViewById<RecyclerView>(R.id.rv)
        // Listing every task, this account's list also fills a first page of 20.
        Steps.idleUntil { list.adapter!!.itemCount == 20 }
        // The task list's paging endpoint is passed in, and the count of 21 afterwards shows the
        // failed page came on the next try.
        Steps.loadMoreAfterAFailure("base/generalRegistrationAcceptance/findByPageByssId", list, page.findViewById(R.id.mrl))
        Steps.idleUntil { list.adapter!!.itemCount == 21 }
        assertEquals(21, list.adapter!!.itemCount)

        Steps.tap(page.findViewById(R.id.tv_state))
        Steps.pick("已检验")
        // The rows of this 已检验 search are not checked; only the search made after switching back
        // to 未检验 is.
        search(page)
        Steps.tap(page.findViewById(R.id.tv_state))
        Steps.pick("未检验")
        val rows = search(page)
        // At least one 未受理 row must exist, so the all check that follows cannot pass on an empty
        // set; each such row must have an empty 受理结果.
        assertTrue(rows.toString(), rows.any { "|未受理|" in it } && rows.filter { "|未受理|" in it }.all { "|受理结果: ||" in it })
    }

    @Test
    fun detailsAssignASurveyorOnceAndCancelTheAppointment() {
        MaritimeServer.start()
        val tjtr = Steps.business("通检通认")
        val page = Steps.page<TjTrCjDjSlFragment>(tjtr)
        // tv_week and 未受理 leave 郑九's application in the list.
        Steps.tap(page.findViewById(R.id.tv_week))
        Steps.tap(page.findViewById(R.id.tv_state))
        Steps.pick("未受理")
        val rows = search(page)
        // The child is picked by the index of its text among the searched rows, which relies on
        // those rows being in the same order as the list's children.
        Steps.tap(page.findViewById<RecyclerView>(R.id.rv).getChildAt(rows.indexOfFirst { "郑九" in it }))
        val details = Steps.next(tjtr)
        val surveyors = details.findViewById<RecyclerView>(R.id.rv)
        Steps.idleUntil { surveyors.childCount == 3 }
        val no = R.mipmap.ic_tjtrcjslxq_pingjia_no
        val yes = R.mipmap.ic_tjtrcjslxq_pingjia_yes
        // Before any assignment, no surveyor has the yes icon.
        assertEquals(listOf(no, no, no), (0 until 3).map { icon(surveyors.getChildAt(it), R.id.iv_check) })
        assertEquals("${day(3)} 10:00-12:00", details.findViewById<TextView>(R.id.tv_yyjysj).text.toString())

        Steps.tap(surveyors.getChildAt(1))
        val ask = ShadowDialog.getLatestDialog()
        // Tapping a surveyor who is not assigned asks for confirmation, naming the surveyor, here
        // 林工.
        assertEquals("是否指定<林工>为验船师?", ask.findViewById<TextView>(android.R.id.message).text.toString())
        Steps.tapDialog()
        assertEquals("指定成功", ShadowToast.getTextOfLatestToast())
        // After confirming, only the tapped surveyor, at index 1, has the yes icon.
        assertEquals(listOf(no, yes, no), (0 until 3).map { icon(surveyors.getChildAt(it), R.id.iv_check) })
        // The number of shown dialogs is taken before the second tap; the same number after it
        // means no new dialog was opened.
        val shown = ShadowDialog.getShownDialogs().size
        Steps.tap(surveyors.getChildAt(1)) // already assigned: nothing to ask
        assertEquals(shown, ShadowDialog.getShownDialogs().size)

        // btn cancels the appointment: the assignment is cleared, and tv_yyjysj ends up empty.
        Steps.tap(details.findViewById(R.id.btn))
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast())
        // The icon is cleared asynchronously after the toast, so the test waits for it before
        // checking all three.
        Steps.idleUntil { icon(surveyors.getChildAt(1), R.id.iv_check) == no }
        assertEquals(listOf(no, no, no), (0 until 3).map { icon(surveyors.getChildAt(it), R.id.iv_check) })
        assertEquals("", details.findViewById<TextView>(R.id.tv_yyjysj).text.toString())
    }
}
