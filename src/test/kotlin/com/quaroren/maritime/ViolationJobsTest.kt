/*
 * Exercises the violation list, its details screen and the handling dialog under Robolectric,
 * against a MaritimeServer that each test starts first. list opens the list and searches one ship
 * name. details taps a row and returns the screen it opens, and handle submits a result and text
 * through the dialog. Each helper waits with Steps.idleWhileLoading after every step that loads.
 * The tests cover filtering by name and by week, handling a violation and the reload that follows,
 * a page load that fails, and handling from a second details screen after the first already
 * handled the violation.
 */
package com.quaroren.maritime

import android.app.Activity
import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.quaroren.maritime.Steps.text
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.ViolationDetailsActivity
import com.quaroren.maritime.ui.activity.ViolationListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** 违章记录 of the data-query page: the list, its filters, the details and handling (rows va1-va3 of data.json). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp") // a screen tall enough to show each form and list whole
class ViolationJobsTest {
    /**
     * Only the rows the RecyclerView has laid out are its children, which is why the class asks
     * for a tall screen.
     */
    private fun rows(list: Activity) = list.findViewById<RecyclerView>(R.id.rv).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    private fun ships(list: Activity) = rows(list).map { it.findViewById<TextView>(R.id.tv_ship_name).text.toString() }

    /**
     * single fails when no row or several rows carry the ship name, so the searched names must be
     * unique on screen.
     */
    private fun row(list: Activity, ship: String) = rows(list).single { it.findViewById<TextView>(R.id.tv_ship_name).text == ship }

    private fun icon(row: View) = Steps.icon(row, R.id.iv_state)

    private fun list(ship: String): Activity {
        // The first wait covers the list's initial load and the second the search; rows read
        // before either ends would be stale.
        val list = Steps.open { ViolationListActivity.start(it) }
        Steps.idleWhileLoading()
        list.findViewById<EditText>(R.id.et_search).setText(ship)
        Steps.tap(list.findViewById(R.id.tv_search))
        Steps.idleWhileLoading()
        return list
    }

    private fun details(list: Activity, ship: String): Activity {
        Steps.tap(row(list, ship))
        // Waiting inside also ensures the details have loaded before the caller reads them.
        return Steps.next(list).also { Steps.idleWhileLoading() }
    }

    /** Opens the handling dialog, picks [result] from the server's dictionary, types [details] and submits. */
    private fun handle(details: Activity, result: String, text: String): Dialog {
        Steps.tap(details.findViewById(R.id.btn))
        // The dialog is captured now, because picking a result may open other dialogs that would
        // become the latest.
        val dialog = ShadowDialog.getLatestDialog()
        Steps.tap(dialog.findViewById(R.id.tv_state))
        // Tapping the result field loads the server's dictionary, which must arrive before
        // Steps.pick can find the result.
        Steps.idleWhileLoading()
        Steps.pick(result)
        dialog.findViewById<EditText>(R.id.et_details).setText(text)
        Steps.tap(dialog.findViewById(R.id.btn))
        Steps.idleWhileLoading()
        return dialog
    }

    @Test
    fun findsAViolationByShipAndDateAndHandlesIt() {
        MaritimeServer.start()
        val list = list("闽检验")
        // Sorted because only the set of ships is checked, not the list order.
        assertEquals(listOf("闽检验7", "闽检验8", "闽检验9"), ships(list).sorted())
        // The week filter is followed by a new search, after which the violation seen 20 days ago
        // drops out.
        Steps.tap(list.findViewById(R.id.tv_week))
        Steps.tap(list.findViewById(R.id.tv_search))
        Steps.idleWhileLoading()
        // 闽检验8 was seen 20 days ago
        assertEquals(listOf("闽检验7", "闽检验9"), ships(list).sorted())
        val row = row(list, "闽检验7")
        assertEquals("违章类型: 超速航行", row.findViewById<TextView>(R.id.tv_applicant).text.toString())
        assertEquals("预警等级: 一级", row.findViewById<TextView>(R.id.tv_yjdj).text.toString())
        assertEquals(R.mipmap.ic_violation_item_weitongguo, icon(row))

        val details = details(list, "闽检验7")
        assertEquals("闽江口警戒区", text(details, R.id.tv_yjdd))
        assertEquals("${LocalDate.now().minusDays(1)} 10:00:00", text(details, R.id.tv_jcsj))
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.ll_no_handle).visibility)
        // submitted with no result picked
        Steps.tap(details.findViewById(R.id.btn))
        Steps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn))
        assertEquals("请选择处理结果", ShadowToast.getTextOfLatestToast())
        ShadowDialog.getLatestDialog().dismiss()

        val dialog = handle(details, "罚款", "罚款2000元")
        assertEquals("罚款", dialog.findViewById<TextView>(R.id.tv_state).text.toString())
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast())
        // A successful handling both closes the dialog and finishes the details screen.
        assertTrue(details.isFinishing && !dialog.isShowing)
        // the list has reloaded and shows it handled, and so do its details
        Steps.idleWhileLoading()
        // The reloaded row switches from the pending icon to the handled one.
        assertEquals(R.mipmap.ic_violation_item_yichuli, icon(row(list, "闽检验7")))
        val again = details(list, "闽检验7")
        assertEquals(View.GONE, again.findViewById<View>(R.id.ll_no_handle).visibility)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.ll_yes_handle).visibility)
        assertEquals("罚款", text(again, R.id.tv_cljg))
        assertEquals("罚款2000元", text(again, R.id.tv_clxq))
        // The handling time is stamped with today's date.
        assertTrue(text(again, R.id.tv_clsj).startsWith(LocalDate.now().toString()))
    }

    @Test
    fun aPageThatFailedToLoadComesWithTheNextPull() {
        MaritimeServer.start()
        val list = list("粤快航")
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // 20 rows fill the first page; after the failed and then retried load-more on findByPage
        // the count reaches 21, so the failed page is not skipped.
        assertEquals(20, rv.adapter!!.itemCount)
        Steps.loadMoreAfterAFailure("base/elecResultViolation/findByPage", rv, list.findViewById(R.id.mrl))
        assertEquals(21, rv.adapter!!.itemCount)
    }

    @Test
    fun aViolationHandledMeanwhileLeavesTheDialogOpenWithTheServersAnswer() {
        MaritimeServer.start()
        val list = list("闽检验9")
        // Both screens open before either handles the violation, so each still offers handling.
        val first = details(list, "闽检验9")
        val second = details(list, "闽检验9")
        // Empty details text is accepted.
        handle(first, "警告", "")
        assertTrue(first.isFinishing)

        val dialog = handle(second, "罚款", "再次处理")
        // The second submit is refused with "该违章已处理" (already handled); the dialog stays open and
        // the second screen does not finish.
        assertEquals("该违章已处理", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertFalse(second.isFinishing)
    }
}
