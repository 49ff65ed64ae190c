package com.quaroren.maritime

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.AddCruiseTaskActivity
import com.quaroren.maritime.ui.activity.CruiseTaskActivity
import com.quaroren.maritime.ui.weight.InputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** 巡航任务制定: the task list with its filters and paging, and a new task. */
@RunWith(RobolectricTestRunner::class)
class CruiseJobsTest {
    private val today = LocalDate.now().toString()
    private val inTenDays = LocalDate.now().plusDays(10).toString()

    @Test
    fun aTaskIsPlannedAndShowsInTheListAsEntered() {
        MaritimeServer.start()
        val list = Steps.cruise("巡航任务制定")
        assertTrue(list is CruiseTaskActivity)
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        Steps.idleUntil { rv.childCount > 0 }

        tap(list.findViewById(R.id.fab))
        val add = Steps.next(list)
        assertTrue(add is AddCruiseTaskActivity)
        assertEquals("张三", add.input(R.id.il_planner).value)
        tap(add.findViewById(R.id.btn))
        assertEquals("请选择巡航类型", ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)

        add.type(R.id.il_task_name, "崇明岛周边巡航")
        tap(add.findViewById(R.id.il_type))
        Steps.pick("无人机")
        add.type(R.id.il_frequency, "3")
        add.findViewById<Spinner>(R.id.spinner).setSelection(2)
        add.type(R.id.il_formulate_unit, "崇明海事处")
        tap(add.findViewById(R.id.il_start_time))
        Steps.pickDateTime("$today 08:30")
        tap(add.findViewById(R.id.il_end_time))
        Steps.pickDateTime("$inTenDays 17:00")
        tap(add.findViewById(R.id.btn))
        Steps.idleUntil { add.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())

        list.findViewById<TextView>(R.id.et_search).text = "崇明岛"
        tap(list.findViewById(R.id.tv_search))
        Steps.idleUntil { Steps.rows(rv).size == 1 }
        assertEquals(listOf("崇明岛周边巡航|巡航频率: 3次月|有效巡航次数: 0|巡航类型: |无人机|开始时间: |$today 08:30:00|" +
                "结束时间: |$inTenDays 17:00:00|制定单位: |崇明海事处|制定人: |张三"), Steps.rows(rv))
    }

    @Test
    fun theTaskListFiltersByDateAndNamePagesByTwentyAndRefreshesFromTheFirstPage() {
        MaritimeServer.start()
        val list = Robolectric.buildActivity(CruiseTaskActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        fun search(name: String, range: Int) {
            list.findViewById<TextView>(R.id.et_search).text = name
            tap(list.findViewById(range))
            tap(list.findViewById(R.id.tv_search))
        }
        // set five days ago: not within the last day, within the last week
        search("黄浦江专项检查", R.id.tv_day)
        Steps.idleUntil { rv.childCount == 0 }
        assertEquals(0, rv.adapter!!.itemCount)
        search("黄浦江专项检查", R.id.tv_week)
        Steps.idleUntil { rv.childCount == 1 }
        assertEquals("黄浦江专项检查", Steps.rows(rv).single().substringBefore('|'))

        fun plan(n: Int) = NetUtil.api.addCruiseTask("1次周", "海巡艇", null, "吴淞海事处", "张三", "分页任务%02d".format(n),
                "$today 08:00:00", "$inTenDays 18:00:00").blockingFirst()
        (1..21).forEach { plan(it) }
        search("分页任务", R.id.tv_day)
        Steps.idleUntil { rv.adapter!!.itemCount == 20 }
        assertEquals("分页任务21", Steps.rows(rv)[0].substringBefore('|'))
        val mrl = list.findViewById<View>(R.id.mrl)
        rv.scrollToPosition(19) // the user scrolls to the end of the list
        Steps.pull(mrl, up = true)
        Steps.idleUntil { rv.adapter!!.itemCount == 21 }
        assertEquals(21, rv.adapter!!.itemCount)

        plan(22)
        rv.scrollToPosition(0) // and back to its top
        Steps.pull(mrl)
        Steps.idleUntil { Steps.rows(rv)[0].startsWith("分页任务22") }
        assertEquals(20, rv.adapter!!.itemCount)
    }

    /** A tap on [view], scrolled into sight first. */
    private fun tap(view: View) {
        Steps.reveal(view)
        Steps.tap(view)
    }

    private fun Activity.input(id: Int) = findViewById<InputLayout>(id)

    private fun Activity.type(id: Int, text: String) = input(id).etInput.setText(text)
}
