/*
 * Tests the map page, a WebView on a local asset page. Each JavaScript call sent to it is recorded
 * in PageScripts.scripts through the PageScripts shadow, so assertions compare exact script
 * strings. Before each test, the server starts, the recorded scripts are cleared and
 * Steps.mainScreen opens the main screen. After each test, the saved lon and lat are blanked. The
 * tests cover: the map switch (changeWMS), the drawer's layer toggles (changeLayer), the ship
 * picker's result (setView), the video player opened through the page's javascript interface, and
 * LocationService saving a fix, scheduling its next run and the page drawing the point (addPoint).
 */
package com.quaroren.maritime

import android.app.Activity
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.VideoView
import android.widget.TextView
import com.jalravex.daolib.entity.DaoEntity
import android.app.AlarmManager
import android.os.SystemClock
import com.jalravex.fast.frame.fastlib.util.PreferenceUtil
import com.quaroren.maritime.app.LocationService
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.AccidentListActivity
import com.quaroren.maritime.ui.activity.ISShipActivity
import com.quaroren.maritime.ui.activity.SearchMainActivity
import com.quaroren.maritime.ui.fragment.MainDrawerFragment
import com.quaroren.maritime.ui.fragment.MainMapFragment
import com.quaroren.maritime.util.UserManager
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The map page of the main screen, its drawer, and the location service that feeds it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageScripts::class], qualifiers = "w360dp-h640dp")
class MapJobsTest {
    private lateinit var main: Activity
    /**
     * Cleared before the screen opens, so the scripts the main screen sends on opening are kept,
     * and nothing from an earlier test is.
     */
    private val scripts = PageScripts.scripts

    @Before
    fun mainScreen() {
        MaritimeServer.start()
        scripts.clear()
        main = Steps.mainScreen()
    }

    /** PreferenceUtil keeps the first test's preferences for the whole JVM: the position saved here is not left to later tests. */
    @After
    fun forgetThePosition() {
        // Blank strings rather than removal: the location test detects a saved fix by lat being
        // non-empty.
        PreferenceUtil.saveString("lon", "")
        PreferenceUtil.saveString("lat", "")
    }

    /**
     * Saves the switch on the stored entity of the logged-in user. The page reads it when its load
     * finishes and when the screen comes back, as the changeWMS checks below show.
     */
    private fun setMapSwitch(on: Boolean) =
        DaoEntity.saveEntity(DaoEntity.getEntity(UserManager.loginName).apply { mdt = on })

    @Test
    fun mapPageFollowsTheSettingOpensDrawerAccidentsSearchAndShipPicker() {
        val web = main.findViewById<WebView>(R.id.wv)
        assertEquals("file:///android_asset/index.html", web.url)
        setMapSwitch(false)
        // With the switch off, finishing the load sends changeWMS(0). single fails if there is no
        // changeWMS call or more than one.
        Steps.pageFinished(web)
        assertEquals("changeWMS(0)", scripts.single { it.startsWith("changeWMS") })
        setMapSwitch(true)
        // Coming back re-reads the switch, so changeWMS(1) is appended after changeWMS(0).
        Steps.comeBack(main)
        assertEquals(listOf("changeWMS(0)", "changeWMS(1)"), scripts.filter { it.startsWith("changeWMS") })

        Steps.tap(main.findViewById(R.id.tv_filter))
        Steps.animate(main)
        val drawer = main.findViewById<DrawerLayout>(R.id.dl)
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT))
        main.onBackPressed()
        Steps.animate(main)
        // isDrawerVisible stays true while any part of the drawer is on screen, so false here
        // proves the close finished.
        assertFalse(drawer.isDrawerVisible(Gravity.RIGHT))

        Steps.tap(main.findViewById(R.id.iv_accident))
        assertEquals(AccidentListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        Steps.tap(main.findViewById(R.id.tv_search))
        assertEquals(SearchMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The search type picked here decides where iv_search leads: with 船舶 it opens the ship
        // picker, while with 海事资源 the last test sees it open SearchMainActivity.
        Steps.tap(main.findViewById(R.id.tv_select_search_type))
        Steps.pick("船舶")
        assertEquals("船舶", main.findViewById<TextView>(R.id.tv_select_search_type).text)
        Steps.tap(main.findViewById(R.id.iv_search))
        val picker = Steps.next(main)
        assertEquals(ISShipActivity::class.java, picker.javaClass)
        // The picker's list fills from the server asynchronously.
        Steps.idleUntil { picker.findViewById<RecyclerView>(R.id.rv).childCount > 0 }
        // single fails if the wanted ship is in no visible row or in more than one.
        val ship = picker.findViewById<RecyclerView>(R.id.rv).let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) as TextView }.single { it.text == "苏通达6(CN20150002)" }
        }
        Steps.tap(ship)
        // Robolectric does not pass a result back by itself, so the picker's intent, result code
        // and data are delivered to main by hand.
        shadowOf(main).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The map gets the ship's id, sh2, not its displayed name.
        assertEquals("setView('sh2')", scripts.last())
    }

    @Test
    fun drawerSwitchesReachTheMapPageAndAVideoTappedOnThePageOpensThePlayer() {
        Steps.tap(main.findViewById(R.id.tv_filter))
        Steps.animate(main)
        val drawer = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MainDrawerFragment>().single().view!!
        // Entries come from the server. Steps.find throws until 码头 is on screen, and runCatching
        // turns that into false so the wait goes on.
        Steps.idleUntil { runCatching { Steps.find(drawer, "码头") }.isSuccess }
        assertEquals("港口设施", drawer.findViewById<RecyclerView>(R.id.rv).getChildAt(0).findViewById<TextView>(R.id.tv_title).text)
        // Eight taps give nine scripts. The first tap on 影像 sends three calls: 海图 off, 影像 on, 矢量
        // off. The second tap on 禁航区 turns it off (0), and the second tap on 影像 sends nothing.
        for (text in listOf("禁航区", "限速区", "影像", "事故", "码头", "视频监控", "禁航区", "影像")) Steps.tap(Steps.find(drawer, text))
        assertEquals(listOf("changeLayer('禁航区',1)", "changeLayer('限速区',1)",
            "changeLayer('海图',0)", "changeLayer('影像',1)", "changeLayer('矢量',0)",
            "changeLayer('事故',1)", "changeLayer('码头',1)", "changeLayer('视频监控',1)", "changeLayer('禁航区',0)"), scripts)

        // The object registered on the underlying platform WebView as the interface named android
        // is the MainMapFragment, so showVideo is called as the page's script would call it.
        val page = shadowOf(main.findViewById<WebView>(R.id.wv).view as android.webkit.WebView).getJavascriptInterface("android") as MainMapFragment
        page.showVideo("video/monitor.mp4")
        val player = Steps.next(main)
        val video = player.findViewById<ViewGroup>(R.id.videoPlayer).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.filterIsInstance<VideoView>().single()
        // The relative path is joined to the local media server's base address.
        assertEquals("http://127.0.0.1:8888/video/monitor.mp4", shadowOf(video).videoURIString)
    }

    @Test
    fun locationServiceSavesTheFixSchedulesItsNextRunAndTheMapPageShowsThePosition() {
        val app = RuntimeEnvironment.getApplication()
        // The main screen has already started LocationService. Its queued intent is used to build
        // and run the service by hand.
        val intent = shadowOf(app).nextStartedService
        assertEquals(LocationService::class.java.name, intent.component!!.className)
        Steps.pageFinished(main.findViewById(R.id.wv))
        // Before any fix only changeWMS(1) is sent, since no position is saved.
        assertEquals(listOf("changeWMS(1)"), scripts)

        val service = Robolectric.buildService(LocationService::class.java, intent).create().startCommand(0, 1).get()
        // Steps.gpsAt reports a fix at lon 121.50, lat 31.38 and waits until lat has been saved.
        Steps.gpsAt(121.50, 31.38) { PreferenceUtil.getString("lat", "") != "" }
        assertEquals(121.50, PreferenceUtil.getString("lon", "")!!.toDouble(), 1e-4)
        assertEquals(31.38, PreferenceUtil.getString("lat", "")!!.toDouble(), 1e-4)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // The next run must fall within one minute of now plus 15 × 60000 ms, on the
        // elapsed-realtime clock.
        assertEquals(SystemClock.elapsedRealtime() + 15 * 60_000.0, alarm.triggerAtTime.toDouble(), 60_000.0)
        assertEquals(LocationService::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        // After saving and scheduling, the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf)

        Steps.comeBack(main)
        // Coming back draws the saved position as the last script. The greedy groups split
        // addPoint's arguments at the last comma.
        val (lon, lat) = Regex("addPoint\\((.+),(.+)\\)").matchEntire(scripts.last())!!.destructured
        assertEquals(121.50, lon.toDouble(), 1e-4)
        assertEquals(31.38, lat.toDouble(), 1e-4)
    }

    @Test
    fun shipPickerLeftWithoutAChoiceSendsNothingAndTheResourceSearchComesBack() {
        Steps.tap(main.findViewById(R.id.tv_select_search_type))
        Steps.pick("船舶")
        Steps.tap(main.findViewById(R.id.tv_search))
        val picker = Steps.next(main)
        // Back leaves the picker without a choice. Its result is still delivered, and no setView
        // may follow.
        picker.onBackPressed()
        shadowOf(main).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(scripts.none { it.startsWith("setView") })

        Steps.tap(main.findViewById(R.id.tv_select_search_type))
        // With 海事资源 chosen, iv_search opens the resource search instead of the ship picker.
        Steps.pick("海事资源")
        Steps.tap(main.findViewById(R.id.iv_search))
        assertEquals(SearchMainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
