/*
 * Drives the cruise screens through Robolectric against MaritimeServer, which each test starts
 * first, so each test sees the server's seeded tasks and records and adds its own through the UI
 * or straight through NetUtil.api. The tests tap, type and pick through the shared Steps helpers,
 * then read the lists back as row strings and compare them whole. Tasks are planned, searched by
 * name and date range and paged; records are written over three pager pages, the last one
 * uploading media whose bytes are fetched back from the media base URL. The private helpers at the
 * end reach input layouts and fragment views, make media files and register a camera.
 */
package com.quaroren.maritime

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.retrofit.Api
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.AddCruiseRecordActivity
import com.quaroren.maritime.ui.activity.AddCruiseTaskActivity
import com.quaroren.maritime.ui.activity.CruiseRecordActivity
import com.quaroren.maritime.ui.activity.CruiseTaskActivity
import com.quaroren.maritime.ui.fragment.AddCruiseAnnexFragment
import com.quaroren.maritime.ui.fragment.AddCruiseBasicFragment
import com.quaroren.maritime.ui.fragment.AddCruiseViolationFragment
import com.quaroren.maritime.ui.weight.InputLayout
import com.zhihu.matisse.internal.utils.MediaStoreCompat
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL
import java.time.LocalDate

/** The cruise page: 巡航任务制定 (tasks) and 巡航记录 (records). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w393dp-h851dp")
class CruiseJobsTest {
    /**
     * ISO dates (yyyy-MM-dd) fixed when the test object is made; a picked time such as 08:30 is
     * appended after a space and comes back in the rows with seconds, as 08:30:00.
     */
    private val today = LocalDate.now().toString()
    /**
     * An end date later than every start date the tests use.
     */
    private val inTenDays = LocalDate.now().plusDays(10).toString()

    @Test
    fun aTaskIsPlannedAndShowsInTheListAsEntered() {
        MaritimeServer.start()
        // The assertion pins which activity the 巡航任务制定 entry opens.
        val list = Steps.cruise("巡航任务制定")
        assertTrue(list is CruiseTaskActivity)
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        Steps.idleUntil { rv.childCount > 0 }

        tap(list.findViewById(R.id.fab))
        val add = Steps.next(list)
        assertTrue(add is AddCruiseTaskActivity)
        // The planner is filled in by the screen itself; the test never types it.
        assertEquals("张三", add.input(R.id.il_planner).value)
        // Validation runs in a fixed order: with nothing filled in, the type is asked for first,
        // and a refused save leaves the screen open.
        assertEquals("请选择巡航类型", Steps.tapForToast(add.findViewById(R.id.btn)))
        assertFalse(add.isFinishing)

        tap(add.findViewById(R.id.il_type))
        Steps.pick("无人机")
        add.type(R.id.il_frequency, "3")
        // Once a type and a frequency are given, the task name is the next field the save asks
        // for.
        assertEquals("请输入任务名称", Steps.tapForToast(add.findViewById(R.id.btn)))
        add.type(R.id.il_task_name, "崇明岛周边巡航")
        add.findViewById<Spinner>(R.id.spinner).setSelection(2)
        add.type(R.id.il_formulate_unit, "崇明海事处")
        tap(add.findViewById(R.id.il_start_time))
        // Date and time go in as one string, in the format the row shows minus the seconds.
        Steps.pickDateTime("$today 08:30")
        tap(add.findViewById(R.id.il_end_time))
        Steps.pickDateTime("$inTenDays 17:00")
        // A good save shows its toast and closes the add screen.
        assertEquals("保存成功", Steps.tapForToast(add.findViewById(R.id.btn)))
        assertTrue(add.isFinishing)

        // Part of the name is enough to narrow the list to the new task alone among the seeded
        // ones.
        list.findViewById<TextView>(R.id.et_search).text = "崇明岛"
        tap(list.findViewById(R.id.tv_search))
        Steps.idleUntil { Steps.rows(rv).size == 1 }
        // Labels and values are separate texts, so the expected string has an empty part after
        // some labels, as in 巡航类型: |无人机, and the times now carry seconds.
        assertEquals(listOf("崇明岛周边巡航|巡航频率: 3次月|有效巡航次数: 0|巡航类型: |无人机|开始时间: |$today 08:30:00|" +
                "结束时间: |$inTenDays 17:00:00|制定单位: |崇明海事处|制定人: |张三"), Steps.rows(rv))
    }

    @Test
    fun theTaskListFiltersByDateAndNamePagesByTwentyAndRefreshesFromTheFirstPage() {
        MaritimeServer.start()
        val list = Robolectric.buildActivity(CruiseTaskActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // Sets the name, taps a date-range button, then searches, so the range in force is the one
        // tapped just before that search.
        fun search(name: String, range: Int) {
            list.findViewById<TextView>(R.id.et_search).text = name
            tap(list.findViewById(range))
            tap(list.findViewById(R.id.tv_search))
        }
        // set five days ago: not within the last day, within the last week
        search("黄浦江专项检查", R.id.tv_day)
        // The wait ends once no row views are left, and the adapter count confirms the list holds
        // nothing.
        Steps.idleUntil { rv.childCount == 0 }
        assertEquals(0, rv.adapter!!.itemCount)
        search("黄浦江专项检查", R.id.tv_week)
        Steps.idleUntil { rv.childCount == 1 }
        assertEquals("黄浦江专项检查", Steps.rows(rv).single().substringBefore('|'))

        // Adds a task straight through the API; blockingFirst holds the test until the server
        // answers, so every task exists before the next search. %02d pads to two digits, 1
        // becoming 01.
        fun plan(n: Int) = NetUtil.api.addCruiseTask("1次周", "海巡艇", null, "吴淞海事处", "张三", "分页任务%02d".format(n),
                "$today 08:00:00", "$inTenDays 18:00:00").blockingFirst()
        (1..21).forEach { plan(it) }
        search("分页任务", R.id.tv_day)
        // 21 matching tasks fill a first page of 20 with task 21 on top, leaving one task for the
        // next page.
        Steps.idleUntil { rv.adapter!!.itemCount == 20 }
        assertEquals("分页任务21", Steps.rows(rv)[0].substringBefore('|'))
        val mrl = list.findViewById<View>(R.id.mrl)
        rv.scrollToPosition(19) // the user scrolls to the end of the list
        // Pulling up at the end loads the next page, which appends the one task left: 20 + 1 = 21.
        Steps.pull(mrl, up = true)
        Steps.idleUntil { rv.adapter!!.itemCount == 21 }
        assertEquals(21, rv.adapter!!.itemCount)

        // A 22nd task is added through the API while the list stays as it was.
        plan(22)
        rv.scrollToPosition(0) // and back to its top
        // Pulling down at the top reloads from page one: 22 tasks now match, but the list drops
        // back to the first 20 rather than keeping 21 or growing to 22.
        Steps.pull(mrl)
        Steps.idleUntil { Steps.rows(rv)[0].startsWith("分页任务22") }
        assertEquals(20, rv.adapter!!.itemCount)
    }

    @Test
    fun aRecordIsWrittenOverItsThreePagesListedAndOpenedAgain() {
        MaritimeServer.start()
        val list = Steps.cruise("巡航记录")
        assertTrue(list is CruiseRecordActivity)
        tap(list.findViewById(R.id.fab))
        val add = Steps.next(list)
        val pager = add.findViewById<ViewPager>(R.id.vp)
        // The fields of each pager page are reached through the view of that page's single
        // fragment.
        val basic = add.page<AddCruiseBasicFragment>()
        tap(basic.findViewById(R.id.il_task_name))
        // The task is chosen in a separate picker screen; choosing it fills in the cruise type,
        // which is checked next.
        Steps.pickFrom(add, Steps.next(add), "长江口", "长江口日常巡航")
        assertEquals("海巡艇", basic.input(R.id.il_cruise_type).value)
        tap(basic.findViewById(R.id.il_cruise_equipment))
        Steps.pickFrom(add, Steps.next(add), "0102", "海巡0102")
        basic.type(R.id.il_qxsk, "晴，北风2级")
        basic.type(R.id.il_xhy, "周巡航")
        basic.type(R.id.il_seaman, "王五,赵六")
        basic.type(R.id.il_zfrs, "2")
        basic.type(R.id.il_xhqd, "吴淞口")
        basic.type(R.id.il_xhzd, "宝山港")
        tap(basic.findViewById(R.id.il_start_time))
        Steps.pickDateTime("$today 08:00")
        tap(basic.findViewById(R.id.il_end_time))
        Steps.pickDateTime("$today 10:30")
        basic.type(R.id.il_xhlc, "18.5")
        // Even with every text field filled, the save is refused while no range tag is selected.
        assertEquals("请选择巡航范围", Steps.tapForToast(basic.findViewById(R.id.btn)))
        // Two tags in the range group, one in the task group and one in the waters group; their
        // positions come back as the selected sets on the edit screen.
        tap(Steps.find(basic.findViewById(R.id.flow_xhfw), "航道"))
        tap(Steps.find(basic.findViewById(R.id.flow_xhfw), "锚地"))
        tap(Steps.find(basic.findViewById(R.id.flow_xhrw), "专项检查"))
        tap(Steps.find(basic.findViewById(R.id.flow_xhsy), "长江口"))
        basic.findViewById<TextView>(R.id.et_details).text = "发现一艘船舶未显示号灯。"
        tap(basic.findViewById(R.id.btn))
        // A good save moves the pager to its second page; a scroll of exactly one page width means
        // the move has finished, not just started.
        Steps.framesUntil(add) { pager.scrollX == pager.width }

        val violation = add.page<AddCruiseViolationFragment>()
        tap(violation.findViewById(R.id.il_ship))
        Steps.pickFrom(add, Steps.next(add), "沪航运", "沪航运18(CN20180001)")
        violation.type(R.id.il_people, "刘船长")
        violation.type(R.id.il_phone, "13900000099")
        violation.findViewById<TextView>(R.id.et_description).text = "夜航未显示号灯"
        violation.findViewById<TextView>(R.id.et_remark).text = "已当场纠正"
        tap(violation.findViewById(R.id.btn))
        // The violation save moves on to the third page, two widths along.
        Steps.framesUntil(add) { pager.scrollX == 2 * pager.width }

        val annex = add.page<AddCruiseAnnexFragment>()
        val images = annex.findViewById<RecyclerView>(R.id.rv_img)
        val videos = annex.findViewById<RecyclerView>(R.id.rv_video)
        val photo = media("harbour.png", 1)
        // While no picture is added, child 0 is the add tile; after a pick, the adapter holds the
        // picture plus that tile, so the count becomes 2.
        tap(images.getChildAt(0))
        Steps.answer(add) { Intent().setData(Uri.fromFile(photo)) }
        Steps.idleUntil { images.adapter!!.itemCount == 2 }
        val shot = media("shot.png", 2)
        // The camera must be registered before the tap, so the intent the tap raises can be
        // matched to it.
        camera()
        // Index 1 is now the add tile, behind the first picture.
        tap(images.getChildAt(1))
        Steps.answer(add) { asked ->
            // the user chooses the camera, which writes the photo to the file behind the Uri it is handed
            val take = asked.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!![0] as Intent
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.action)
            // The photo is copied to MediaStoreCompat.currentPhotoPath, the file behind the Uri
            // the camera was handed, so the result Intent carries no data.
            shot.copyTo(File(MediaStoreCompat.currentPhotoPath))
            Intent()
        }
        Steps.idleUntil { images.adapter!!.itemCount == 3 }
        val picked = media("picked.mp4", 3)
        tap(videos.getChildAt(0))
        // The video tile first asks where the video comes from; 选择视频 answers with a file Uri like
        // the image picker.
        Steps.pick("选择视频")
        Steps.answer(add) { Intent().setData(Uri.fromFile(picked)) }
        Steps.idleUntil { videos.adapter!!.itemCount == 2 }
        val recorded = media("recorded.mp4", 4)
        tap(videos.getChildAt(1))
        Steps.pick("拍摄视频")
        // Recording opens a further screen, which is answered first; its own result is then passed
        // back to the record screen.
        val recorder = Steps.next(add)
        Steps.answer(recorder) { Intent().setData(Uri.fromFile(recorded)) }
        Steps.answer(add, recorder)
        Steps.idleUntil { videos.adapter!!.itemCount == 3 }
        // Each adapter ends with its add tile, so dropLast(1) keeps just the media; images come
        // before videos, in the order of the expected files.
        val uploaded = ((images.adapter as BaseAdapter<*>).data.dropLast(1) + (videos.adapter as BaseAdapter<*>).data.dropLast(1))
        // Stored entries are paths under Api.BASE_MEDIA; fetching each one and comparing bytes
        // shows the server holds what was picked, in that order.
        assertEquals(listOf(photo, shot, picked, recorded).map { it.readBytes().toList() },
                uploaded.map { URL(Api.BASE_MEDIA + it).readBytes().toList() })
        assertEquals("保存成功", Steps.tapForToast(annex.findViewById(R.id.btn)))
        add.onBackPressed()

        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // The search text matches the cruiser field, which was filled with 周巡航 on the basic page.
        list.findViewById<TextView>(R.id.et_search).text = "周巡航"
        tap(list.findViewById(R.id.tv_search))
        Steps.idleUntil { Steps.rows(rv).size == 1 }
        assertEquals(listOf("长江口日常巡航|设备名称: 海巡0102|巡航设备: 海巡艇|开始时间: |$today 08:00:00|结束时间: |$today 10:30:00|" +
                "巡航起点: |吴淞口|巡航终点: |宝山港|巡航员: 周巡航|船员: 王五,赵六|巡航里程: 18.5|执法人数: 2|编辑"), Steps.rows(rv))

        // 编辑 reopens the saved record in a screen with the same basic page.
        tap(Steps.find(rv, "编辑"))
        val opened = Steps.next(list)
        val shown = opened.page<AddCruiseBasicFragment>()
        // A selection in the waters tags is the sign that the saved record has been loaded into
        // the page.
        Steps.idleUntil { shown.findViewById<TagFlowLayout>(R.id.flow_xhsy).selectedList.isNotEmpty() }
        assertEquals(listOf("长江口日常巡航", "海巡艇", "海巡0102", "晴，北风2级", "周巡航", "王五,赵六", "2", "吴淞口", "宝山港",
                "$today 08:00:00", "$today 10:30:00", "18.5"),
                listOf(R.id.il_task_name, R.id.il_cruise_type, R.id.il_cruise_equipment, R.id.il_qxsk, R.id.il_xhy, R.id.il_seaman,
                        R.id.il_zfrs, R.id.il_xhqd, R.id.il_xhzd, R.id.il_start_time, R.id.il_end_time, R.id.il_xhlc).map { shown.input(it).value })
        // Selected positions per group: 航道 and 锚地 are range tags 1 and 2, 专项检查 is task tag 1, and
        // 长江口 is waters tag 0.
        assertEquals(listOf(setOf(1, 2), setOf(1), setOf(0)), listOf(R.id.flow_xhfw, R.id.flow_xhrw, R.id.flow_xhsy)
                .map { shown.findViewById<TagFlowLayout>(it).selectedList })
    }

    @Test
    fun theRecordListFiltersByTaskAndTypeCruiserAndDate() {
        MaritimeServer.start()
        val list = Robolectric.buildActivity(CruiseRecordActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        tap(list.findViewById(R.id.tv_name))
        // Picking a task for the filter also sets the type shown beside it from that task.
        Steps.pickFrom(list, Steps.next(list), "黄浦江", "黄浦江专项检查")
        assertEquals("巡航车", list.findViewById<TextView>(R.id.tv_type).text.toString())
        // Sets the cruiser text, taps a date range if one is given, searches, and checks that each
        // row left belongs to the chosen task, so the task filter holds across searches.
        fun search(cruiser: String, range: Int?, rows: Int) {
            list.findViewById<TextView>(R.id.et_search).text = cruiser
            range?.let { tap(list.findViewById(it)) }
            tap(list.findViewById(R.id.tv_search))
            Steps.idleUntil { rv.childCount == rows }
            assertEquals(List(rows) { "黄浦江专项检查" }, Steps.rows(rv).map { it.substringBefore('|') })
        }
        // With an empty cruiser text only the task filter applies and one seeded record matches;
        // it was kept by 李四, so 张三 finds nothing.
        search("", null, 1)
        search("张三", null, 0)
        search("李四", null, 1)
        // made six days ago: not within the last day, within the last week
        search("李四", R.id.tv_day, 0)
        search("李四", R.id.tv_week, 1)
    }

    /**
     * Before a basic record is saved, the violation and attachment pages refuse to save with their
     * own messages; once a record exists, they check their own fields instead.
     */
    @Test
    fun violationsAndAttachmentsWaitForTheBasicRecordAndCheckTheirOwnFields() {
        MaritimeServer.start()
        val list = Robolectric.buildActivity(CruiseRecordActivity::class.java).setup().get()
        tap(list.findViewById(R.id.fab))
        val add = Steps.next(list)
        // Switches pages through the tab strip and waits until the pager rests that many widths
        // along, page 2 being twice the width.
        fun Activity.show(page: Int, tab: String) {
            val pager = findViewById<ViewPager>(R.id.vp)
            tap(Steps.find(findViewById(R.id.tab), tab))
            Steps.framesUntil(this) { pager.scrollX == page * pager.width }
        }
        add.show(1, "违章信息")
        assertEquals("请先填写巡航基本信息并提交", Steps.tapForToast(add.page<AddCruiseViolationFragment>().findViewById(R.id.btn)))
        add.show(2, "巡航附件")
        assertEquals("请先添加巡航基本信息", Steps.tapForToast(add.page<AddCruiseAnnexFragment>().findViewById(R.id.btn)))

        // Opens the seeded record c3 directly, so its basic part already exists on the server.
        AddCruiseRecordActivity.start(list, "c3")
        val opened = Steps.next(list)
        assertEquals("杭州湾无人机巡查", opened.page<AddCruiseBasicFragment>().input(R.id.il_task_name).value)
        val violation = opened.page<AddCruiseViolationFragment>()
        opened.show(1, "违章信息")
        // The ship name is checked first; with a ship, a person and a phone given, the description
        // is asked for next.
        assertEquals("请输入船舶名称", Steps.tapForToast(violation.findViewById(R.id.btn)))
        tap(violation.findViewById(R.id.il_ship))
        Steps.pickFrom(opened, Steps.next(opened), "浙海运", "浙海运9(CN20120003)")
        violation.type(R.id.il_people, "陈船长")
        violation.type(R.id.il_phone, "13900000088")
        assertEquals("请输入违章描述", Steps.tapForToast(violation.findViewById(R.id.btn)))
        opened.show(2, "巡航附件")
        // With a basic record present, the attachment page asks for at least one file.
        assertEquals("至少上传一个文件", Steps.tapForToast(opened.page<AddCruiseAnnexFragment>().findViewById(R.id.btn)))
    }

    @Test
    fun aFailedLoadMoreOfTasksOrRecordsComesAgainOnTheNextOne() {
        MaritimeServer.start()
        (1..21).forEach {
            NetUtil.api.addCruiseTask("1次周", "海巡艇", null, "吴淞海事处", "张三", "断页任务%02d".format(it), "$today 08:00:00",
                    "$inTenDays 18:00:00").blockingFirst()
            NetUtil.api.addCruiseBasic("断页任务", "海巡艇", "海巡0101", "晴", "断页员", "", "1", "吴淞口", "宝山港", "$today 08:00:00",
                    "$today 09:00:00", "1", "1", "1", "1", "", null).blockingFirst()
        }
        // Each list screen is paired with the path of its paging endpoint, which is handed to
        // Steps.loadMoreAfterAFailure.
        for ((screen, path) in listOf(CruiseTaskActivity::class.java to "base/cruiseMissionFormulation/findByPage",
                CruiseRecordActivity::class.java to "base/cruisingRecord/findByPage")) {
            val list = Robolectric.buildActivity(screen).setup().get()
            val rv = list.findViewById<RecyclerView>(R.id.rv)
            Steps.idleWhileLoading()
            list.findViewById<TextView>(R.id.et_search).text = "断页"
            tap(list.findViewById(R.id.tv_search))
            Steps.idleUntil { rv.adapter!!.itemCount == 20 }
            Steps.loadMoreAfterAFailure(path, rv, list.findViewById(R.id.mrl))
            Steps.idleUntil { rv.adapter!!.itemCount > 20 }
            // The class name labels a failed assertion with the list that fell short; 21 means the
            // page that failed once was added exactly once later.
            assertEquals(screen.simpleName, 21, rv.adapter!!.itemCount)
        }
    }

    /** A tap on [view], scrolled into sight first. */
    private fun tap(view: View) {
        Steps.reveal(view)
        Steps.tap(view)
    }

    private fun Activity.input(id: Int) = findViewById<InputLayout>(id)

    /**
     * setText on the inner edit field fires its text listeners as typing would.
     */
    private fun Activity.type(id: Int, text: String) = input(id).etInput.setText(text)

    /**
     * The same two helpers for fields inside a fragment's page view.
     */
    private fun View.input(id: Int) = findViewById<InputLayout>(id)

    private fun View.type(id: Int, text: String) = input(id).etInput.setText(text)

    /**
     * single() throws unless exactly one fragment of type F is attached, and view!! needs that
     * fragment's view to exist, so call this only after the activity is set up.
     */
    private inline fun <reified F : Fragment> Activity.page(): View =
            (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<F>().single().view!!

    /** A file of the user's media, [n] making its content its own. */
    private fun media(name: String, n: Int) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
        // Byte i holds i × n cut to 8 bits: n = 2 gives 0, 2, 4 … 254, then 0 again at i = 128, so
        // each n makes its own 256-byte pattern.
        writeBytes(ByteArray(256) { (it * n).toByte() })
    }

    /** A camera app on the device. */
    private fun camera() {
        val camera = ComponentName("com.example.camera", "com.example.camera.Capture")
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // IfNotPresent lets a repeated call leave the package manager unchanged.
        pm.addActivityIfNotPresent(camera)
        // Implicit intents only resolve to activities whose filter has the DEFAULT category, so
        // the capture action can reach this component.
        pm.addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }
}
