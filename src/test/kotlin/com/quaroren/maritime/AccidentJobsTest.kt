/*
 * Drives the accident screens end to end against MaritimeServer. It covers the list with its type
 * and start-date filters and paging, the details page with its phone button, media pager, video
 * player and image viewer, and the add form with its field checks, point page, photos and video.
 * Local helpers read rows as text, open a page from the details' pager and find the VideoView
 * inside the player. Steps performs the taps, picks, dialogs and activity results, and waits for
 * loading. Each test starts the server first; the add test also logs in so the reporter field is
 * filled.
 */
package com.quaroren.maritime

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import com.jalravex.fast.frame.fastlib.entity.ShowImageEntity
import com.jalravex.fast.frame.fastlib.retrofit.Api
import com.jalravex.fast.frame.fastlib.ui.activity.ShowImageActivity
import com.jalravex.fast.frame.fastlib.ui.activity.VideoPlayerActivity
import com.jalravex.fast.frame.fastlib.ui.fragment.ShowImageFragment
import com.quaroren.maritime.Steps.text
import com.quaroren.maritime.entity.LocationEntity
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.AccidentDetailsActivity
import com.quaroren.maritime.ui.activity.AccidentListActivity
import com.quaroren.maritime.ui.activity.LoginActivity
import com.quaroren.maritime.ui.activity.SelectPointActivity
import com.quaroren.maritime.ui.adapter.ImageViewPageAdapter
import com.quaroren.maritime.ui.weight.InputLayout
import com.quaroren.maritime.util.UserManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.tencent.smtt.sdk.WebView
import com.zhihu.matisse.internal.ui.widget.PreviewViewPager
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import java.io.File
import java.time.LocalDate

/** Accidents from the map page: the list and its filters, the details with the image viewer and the player, a new one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp") // a screen tall enough to show each form and list whole
class AccidentJobsTest {
    /**
     * Row dates are compared as ISO yyyy-MM-dd strings, which LocalDate.toString produces.
     */
    private val today = LocalDate.now().toString()

    /**
     * Only the child views the RecyclerView has laid out are read, so off-screen rows are missing.
     * This is why the class uses a tall screen qualifier and the tests scroll before reading.
     */
    private fun rows(list: Activity) = list.findViewById<RecyclerView>(R.id.rv).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }

    /** A row as "type date reporter". */
    private fun show(row: View) = listOf(R.id.tv_title, R.id.tv_date, R.id.tv_name).joinToString(" ") { row.findViewById<TextView>(it).text }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** A file under a "storage" folder, as pickers hand back device files. */
    private fun file(name: String, write: (File) -> Unit) =
        File(RuntimeEnvironment.getApplication().filesDir, "storage/$name").also { it.parentFile!!.mkdirs(); write(it) }

    /**
     * Writes a 16x16 solid PNG into the storage folder, so a picker result points at a real,
     * decodable image.
     */
    private fun photo(name: String, color: Int) = file(name) { f ->
        f.outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * The adapter's data holds the page views themselves, so a test can tap a page or check its
     * drawable directly.
     */
    private fun pages(details: Activity) = (details.findViewById<ViewPager>(R.id.vp).adapter as ImageViewPageAdapter).data

    /**
     * Tapping search reloads with the current filters; the wait lets the request finish before
     * rows are read.
     */
    private fun search(list: Activity) {
        Steps.tap(list.findViewById(R.id.tv_search))
        Steps.idleWhileLoading()
    }

    /**
     * The type choices are loaded on tap, so the wait comes before an entry is chosen by its
     * label.
     */
    private fun pickType(list: Activity, type: String) {
        Steps.tap(list.findViewById(R.id.tv_state))
        Steps.idleWhileLoading()
        Steps.pick(type)
    }

    /** Taps the page of the details' pager and returns the screen it opens. */
    private fun tapPage(details: Activity, page: Int): Activity {
        // Switches without animation, then waits out 300 ms with a condition that never holds, so
        // the pager settles and the tapped view is the laid-out page.
        details.findViewById<ViewPager>(R.id.vp).setCurrentItem(page, false)
        Steps.idleUntil(300) { false }
        Steps.tap(pages(details)[page])
        return Steps.next(details)
    }

    /**
     * Finds the one VideoView held directly by the player and returns its shadow, which records
     * the URI and play state. single() fails if there is none or more than one.
     */
    private fun played(player: Activity) =
        shadowOf(player.findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).let { p -> (0 until p.childCount).map { p.getChildAt(it) } }
            .filterIsInstance<VideoView>().single())

    @Test
    fun listsAccidentsByTypeAndDateAndShowsOneWithItsImagesAndVideo() {
        MaritimeServer.start()
        val list = Steps.open { AccidentListActivity.start(it) }
        Steps.idleWhileLoading()
        // Uses containsAll instead of equality, since the first page may hold other accidents.
        assertTrue(rows(list).map(::show).containsAll(listOf("一般事故 $today 张三", "较大事故 ${LocalDate.now().minusDays(5)} 李四")))
        pickType(list, "一般事故")
        search(list)
        assertTrue(rows(list).map(::show).containsAll(listOf("一般事故 $today 张三", "一般事故 ${LocalDate.now().minusDays(40)} 张三")))
        // With the type filter set, every row has that type, including the one from 40 days back.
        assertTrue(rows(list).all { show(it).startsWith("一般事故 ") })
        Steps.tap(list.findViewById(R.id.ll_start_time))
        // A start date 7 days back removes the 40-day-old accident. distinct() then allows for
        // several rows that read the same.
        Steps.pickDate(LocalDate.now().minusDays(7))
        search(list)
        assertEquals(listOf("一般事故 $today 张三"), rows(list).map(::show).distinct())

        Steps.tap(rows(list)[0])
        val details = Steps.next(list)
        Steps.idleWhileLoading()
        assertEquals("上报时间: $today 08:20:00", text(details, R.id.tv_time))
        assertEquals("联系电话: 13800000001", text(details, R.id.tv_phone))
        assertEquals("事件区域：吴淞口锚地", text(details, R.id.tv_address))
        // the video first, then the two images; the first one shown comes from the media port
        assertEquals(3, pages(details).size)
        // The play icon shows because a video is among the pages.
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.iv_player).visibility)
        // Page 1 is the first image; it loads asynchronously, so the test waits for its drawable.
        Steps.idleUntil { pages(details)[1].drawable != null }
        assertTrue(pages(details)[1].drawable != null)

        val player = tapPage(details, 0)
        assertTrue(player is VideoPlayerActivity)
        // The server's relative video path gets the media base address put before it.
        assertEquals(Api.BASE_MEDIA + "video/monitor.mp4", played(player).videoURIString)
        // The player starts playback at once, as the VideoView's START state shows.
        assertEquals(ShadowVideoView.START, played(player).currentVideoState)

        // the second image opens the viewer on it, among the images only
        val viewer = tapPage(details, 2)
        assertTrue(viewer is ShowImageActivity)
        val shown = viewer.findViewById<PreviewViewPager>(com.jalravex.fast.frame.fastlib.R.id.vp)
        // Paths come from each viewer fragment's "data" argument and are sorted, so the check does
        // not depend on the order in which fragments were added.
        val paths = (viewer as ShowImageActivity).supportFragmentManager.fragments.filterIsInstance<ShowImageFragment>()
            .map { it.arguments!!.getParcelable<ShowImageEntity>("data")!!.path }
        assertEquals(listOf("img/accident1.png", "img/accident2.png"), paths.filterNotNull().sorted())
        assertEquals(2, shown.adapter!!.count)
        // Pager page 2 opens the viewer at index 1, because the video page is left out and the
        // image indices shift down by one.
        assertEquals(1, shown.currentItem)
    }

    @Test
    fun addsAnAccidentWithItsPlacePhotosAndVideoAndShowsItInTheListAndDetails() {
        MaritimeServer.start()
        Steps.grantPermissions()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        Steps.login(login, "13800000001", "123456")
        // Login completes asynchronously. The add form prefills the reporter from the stored user,
        // so the test waits until that user exists.
        Steps.idleUntil { UserManager.getUserInfo() != null }
        val list = Steps.open { AccidentListActivity.start(it) }
        Steps.idleWhileLoading()
        Steps.tap(list.findViewById(R.id.fab))
        val add = Steps.next(list)
        assertEquals("张三", add.findViewById<InputLayout>(R.id.il_report_people).getValue())
        Steps.tap(add.findViewById(R.id.btn))
        // Submitting an empty form shows the message for the first field checked, the accident
        // type.
        assertEquals("请选择事故类型", toast())

        Steps.tap(add.findViewById(R.id.il_accident_type))
        Steps.idleWhileLoading()
        Steps.pick("特别重大事故")
        add.findViewById<InputLayout>(R.id.il_phone).setText("13900000009")
        // the report time: yesterday at 09:30
        Steps.tap(add.findViewById(R.id.il_report_time))
        Steps.pickDate(LocalDate.now().minusDays(1))
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(9, 30)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        val reported = "${LocalDate.now().minusDays(1)} 09:30:00"
        assertEquals(reported, add.findViewById<InputLayout>(R.id.il_report_time).getValue())
        add.findViewById<EditText>(R.id.et_details).setText("货船与渔船碰撞，渔船进水。")
        // the place, on the point page
        Steps.tap(add.findViewById(R.id.il_address))
        val select = Steps.next(add)
        // The inner android.webkit.WebView of the Tencent WebView is shadowed, so the test can
        // read the loaded URL and the registered JavaScript interface.
        val page = shadowOf(select.findViewById<WebView>(R.id.wv).view as android.webkit.WebView)
        assertEquals("file:///android_asset/newMap.html", page.lastLoadedUrl)
        Steps.tap(select.findViewById(R.id.id_topbar_right_text))
        // Confirming before a point is chosen is refused with a toast, and the page stays open.
        assertEquals("请点击选择区域", toast())
        // the user taps the map: the page's script hands the point to android.resultPoint
        (page.getJavascriptInterface("android") as SelectPointActivity).resultPoint("121.503000", "31.245000")
        Steps.tap(select.findViewById(R.id.id_topbar_right_text))
        assertTrue(select.isFinishing)
        // The point comes back as the point page's result under request code 1003. The form shows
        // the coordinates with trailing zeros dropped, so 121.503000 becomes 121.503.
        assertEquals(1003, Steps.answer(add, shadowOf(select).resultIntent, shadowOf(select).resultCode))
        assertEquals("121.503,31.245", add.findViewById<InputLayout>(R.id.il_address).getValue())
        Steps.tap(add.findViewById(R.id.btn))
        assertEquals("至少上传一张图片", toast())

        // two photos from the picker, and a video from the gallery
        val photos = add.findViewById<RecyclerView>(R.id.rv)
        for (photo in listOf(photo("p1.png", Color.RED), photo("p2.png", Color.BLUE))) {
            // The add cell stays last, so each round taps the last child; request code 1000 is the
            // photo pick.
            Steps.tap(photos.getChildAt(photos.childCount - 1))
            assertEquals(1000, Steps.answer(add, Intent().setData(Uri.fromFile(photo))))
            Steps.idleWhileLoading()
        }
        // Two photos plus the add cell make three items.
        assertEquals(3, photos.adapter!!.itemCount)
        // the form's own video cell (the photo cells hold views named iv too)
        val videoCell = (photos.parent as ViewGroup).let { form -> (0 until form.childCount).map(form::getChildAt).single { it.id == R.id.iv } }
        Steps.tap(videoCell)
        Steps.pick("选择视频")
        // A 2048-byte file comes back under request code 1001. It is enough for the upload, whose
        // stored path the details check at the end.
        assertEquals(1001, Steps.answer(add, Intent().setData(Uri.fromFile(file("v1.mp4") { it.writeBytes(ByteArray(2048) { i -> i.toByte() }) }))))
        Steps.idleWhileLoading()
        add.findViewById<EditText>(R.id.et_feedback).setText("已派巡逻艇")
        Steps.tap(add.findViewById(R.id.btn))
        Steps.idleWhileLoading()
        assertEquals("保存成功", toast())
        // After a successful save the form closes, and the list has reloaded by the next wait.
        assertTrue(add.isFinishing)

        // the list has reloaded; its type filter finds the new accident
        Steps.idleWhileLoading()
        // The row shows today's date, not yesterday's report time, so the list date and tv_time
        // come from different values.
        assertEquals("特别重大事故 $today 张三", show(rows(list)[0]))
        pickType(list, "特别重大事故")
        search(list)
        assertEquals("特别重大事故 $today 张三", show(rows(list)[0]))
        Steps.tap(rows(list)[0])
        val details = Steps.next(list)
        Steps.idleWhileLoading()
        assertEquals("上报时间: $reported", text(details, R.id.tv_time))
        assertEquals("联系电话: 13900000009", text(details, R.id.tv_phone))
        assertEquals("事件区域：121.503,31.245", text(details, R.id.tv_address))
        assertEquals("货船与渔船碰撞，渔船进水。", text(details, R.id.tv_details))
        assertEquals(3, pages(details).size)
        Steps.idleUntil { pages(details)[1].drawable != null }
        assertTrue(pages(details)[1].drawable != null)
        val video = played(tapPage(details, 0)).videoURIString
        // The uploaded video sits under upload/ with a name ending in the picked file's name; the
        // message argument prints the actual URL if the check fails.
        assertTrue(video, video.startsWith(Api.BASE_MEDIA + "upload/") && video.endsWith("v1.mp4"))
    }

    @Test
    fun theFormChecksEachFieldAndTakesAtMostFivePhotos() {
        MaritimeServer.start()
        val list = Steps.open { AccidentListActivity.start(it) }
        Steps.tap(list.findViewById(R.id.fab))
        val add = Steps.next(list)
        Steps.tap(add.findViewById(R.id.il_accident_type))
        Steps.idleWhileLoading()
        Steps.pick("一般事故")
        Steps.tap(add.findViewById(R.id.btn))
        // Each submit names the next missing field, in the order type, phone, area, description.
        assertEquals("请输入联系电话", toast())
        add.findViewById<InputLayout>(R.id.il_phone).setText("13900000008")
        Steps.tap(add.findViewById(R.id.btn))
        assertEquals("请在地图上选择事件区域", toast())
        Steps.tap(add.findViewById(R.id.il_address))
        // An intent carrying only result_model is enough for the form to take the LocationEntity
        // as the chosen area, without going through the map page.
        Steps.answer(add, Intent().putExtra("result_model", LocationEntity(121.5, 31.2)))
        Steps.tap(add.findViewById(R.id.btn))
        assertEquals("请输入事故描述", toast())

        val photos = add.findViewById<RecyclerView>(R.id.rv)
        for (i in 1..5) {
            Steps.tap(photos.getChildAt(photos.childCount - 1))
            Steps.answer(add, Intent().setData(Uri.fromFile(photo("f$i.png", Color.GREEN))))
            Steps.idleWhileLoading()
        }
        // Five photos plus the add cell make six items. The next tap is refused with a toast and
        // starts no picker, which the -1 default below confirms.
        assertEquals(6, photos.adapter!!.itemCount)
        Steps.tap(photos.getChildAt(photos.childCount - 1))
        assertEquals("最多上传五张图片", toast())
        assertEquals(-1, shadowOf(add).peekNextStartedActivityForResult()?.requestCode ?: -1)
        // the second photo taken off, the add cell stays last
        Steps.tap(photos.getChildAt(1).findViewById(R.id.iv_delete))
        assertEquals(5, photos.adapter!!.itemCount)
        // After one photo is removed, index 4 is the add cell again and its iv_bg is visible.
        assertEquals(View.VISIBLE, photos.getChildAt(4).findViewById<View>(R.id.iv_bg).visibility)
        // an image cell opens the viewer on that photo
        Steps.tap(photos.getChildAt(1))
        val viewer = Steps.next(add) as ShowImageActivity
        // The viewer receives only the tapped photo; with f2 removed, index 1 holds f3.
        assertTrue(viewer.intent.getParcelableArrayListExtra<ShowImageEntity>("data_list")!!.single().path!!.endsWith("f3.png"))
    }

    @Test
    fun detailsDialTheReporterOrSayThereIsNoNumber() {
        MaritimeServer.start()
        // Details are opened directly by id: a1 has a reporter phone, while a3 has no phone and no
        // media.
        val a1 = Steps.open { AccidentDetailsActivity.start(it, "a1") }
        Steps.idleWhileLoading()
        Steps.tap(a1.findViewById(R.id.iv_call))
        val dial = shadowOf(a1).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The call button sends ACTION_DIAL with a tel: URI, which only fills in the dialer.
        assertEquals("tel:13800000001", dial.dataString)

        val a3 = Steps.open { AccidentDetailsActivity.start(it, "a3") }
        Steps.idleWhileLoading()
        assertEquals("事件区域：黄浦江外滩段", text(a3, R.id.tv_address))
        // With no media, the pager gets no adapter at all.
        assertEquals(null, a3.findViewById<ViewPager>(R.id.vp).adapter)
        Steps.tap(a3.findViewById(R.id.tv_consult))
        assertEquals("该信息联系电话为空", toast())
        // Without a number, only the toast appears and no dial intent is started.
        assertFalse(shadowOf(a3).peekNextStartedActivity()?.action == Intent.ACTION_DIAL)
    }

    @Test
    fun aFailedLoadMoreComesAgainAndASearchOrANewAccidentReloadsTheFirstPage() {
        MaritimeServer.start()
        val list = Steps.open { AccidentListActivity.start(it) }
        Steps.idleWhileLoading()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // Scrolls to the last of the 20 loaded rows, then pulls up on the refresh layout to ask
        // for the next page.
        fun more() {
            rv.scrollToPosition(19)
            Steps.pull(list.findViewById(R.id.mrl), up = true)
            Steps.idleWhileLoading()
        }
        assertEquals(20, rv.adapter!!.itemCount)
        // The helper is given the page request path; afterwards the list holds more than the first
        // 20 rows, as asserted next.
        Steps.loadMoreAfterAFailure("base/mapAccidentSpotMark/getAccidentByPage", rv, list.findViewById(R.id.mrl))
        val all = rv.adapter!!.itemCount
        assertTrue(all > 20)

        // a new accident, added after loading more, shows on top of the first page
        Steps.tap(list.findViewById(R.id.fab))
        val add = Steps.next(list)
        Steps.tap(add.findViewById(R.id.il_accident_type))
        Steps.idleWhileLoading()
        Steps.pick("较大事故")
        add.findViewById<InputLayout>(R.id.il_phone).setText("13900000007")
        Steps.tap(add.findViewById(R.id.il_address))
        Steps.answer(add, Intent().putExtra("result_model", LocationEntity(121.5, 31.2)))
        add.findViewById<EditText>(R.id.et_details).setText("锚链断裂。")
        val photos = add.findViewById<RecyclerView>(R.id.rv)
        Steps.tap(photos.getChildAt(0))
        Steps.answer(add, Intent().setData(Uri.fromFile(photo("n1.png", Color.GRAY))))
        Steps.idleWhileLoading()
        Steps.tap(add.findViewById(R.id.btn))
        // Saving makes the list reload. Waiting for the count to move away from the extended size,
        // then checking for 20, shows that the list went back to the first page.
        Steps.idleUntil { rv.adapter!!.itemCount != all }
        assertEquals(20, rv.adapter!!.itemCount)
        rv.scrollToPosition(0)
        // Waits out 300 ms for the scroll, so row 0 is laid out before it is read.
        Steps.idleUntil(300) { false }
        assertTrue(show(rows(list)[0]).startsWith("较大事故 $today "))

        // so does a search after loading more
        more()
        // Loading more now gives one row more than before, because the new accident was added.
        assertEquals(all + 1, rv.adapter!!.itemCount)
        search(list)
        // A search after loading more also resets the list to the first page.
        assertEquals(20, rv.adapter!!.itemCount)
    }
}
