/*
 * Robolectric tests drive the app's resource search against MaritimeServer, which each test starts
 * before anything else. Screens are reached either through the Steps helpers (taps, waiting,
 * following started activities) or through the local open, which builds whatever activity the
 * app's own start function asked for. The device position comes from Steps.gpsAt. Assertions read
 * only the rows and texts currently shown, plus the last JavaScript call the app sent to the map
 * page after Steps.pageFinished has reported that page as loaded.
 */
package com.quaroren.maritime

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.content.pm.PackageManager
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.SearchMainActivity
import com.quaroren.maritime.ui.activity.SearchMainMoreActivity
import com.quaroren.maritime.ui.activity.SearchResultActivity
import com.quaroren.maritime.ui.activity.SearchResultDetailActivity
import com.quaroren.maritime.ui.fragment.MainMapFragment
import com.jalravex.fast.frame.fastlib.ui.activity.VideoPlayerActivity
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** A tall screen, so that the result panel lays out all its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SearchJobsTest {
    /**
     * Only children that the list has laid out are returned, so rows below the screen's bottom are
     * missing; the tall qualifier on the class and the drags in the tests depend on this.
     */
    private fun rows(list: ViewGroup) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * Yields null both when the row has no view with that id and when the view is hidden, so
     * callers can fall back to another id with the elvis operator.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    /** The titles of the history rows (header and footer have none). */
    private fun history(search: Activity) = rows(search.findViewById<ListView>(R.id.lv)).mapNotNull { text(it, R.id.tv_title) }

    /** The names of the result rows; the trailing "load more" row shows as its text. */
    private fun results(result: Activity) =
        rows(result.findViewById<RecyclerView>(R.id.mrv)).map { text(it, R.id.tv_title) ?: text(it, R.id.tv_more) }

    /**
     * single throws when no row or more than one row shows the name, so the row must be laid out
     * and its text shown before this is called.
     */
    private fun row(result: Activity, name: String) =
        rows(result.findViewById<RecyclerView>(R.id.mrv)).single { text(it, R.id.tv_title) == name || text(it, R.id.tv_more) == name }

    /** The argument of the app's last call of [name] on the map page of [activity], as JSON. */
    private fun onMap(activity: Activity, name: String): JsonObject =
        JsonParser.parseString(Steps.script(activity.findViewById<WebView>(R.id.wv), name)!!).asJsonObject

    /** The screen that the app's [start] opens from the application, with the location permissions as [granted]. */
    private fun open(granted: Boolean = true, start: (Context) -> Unit): Activity {
        // Permissions are set on the application shadow before the start function runs, so the
        // activity sees them from its first lifecycle call.
        val app = RuntimeEnvironment.getApplication()
        val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (granted) shadowOf(app).grantPermissions(*location) else shadowOf(app).denyPermissions(*location)
        // The start function is given the application context, so the intent it fires is queued on
        // the application's shadow and not on any activity's.
        start(app)
        val intent = shadowOf(app).nextStartedActivity
        // The class is loaded by name from the intent and driven through setup; unlike Steps.open,
        // the activity is not recorded in the controller map that Steps.back uses.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }

    @Test
    fun searchesAroundTheDeviceFromTheMapPageAndRecordsTheOpenedResultInTheHistory() {
        // The server is started before the main screen is built, so the screen's first requests
        // already reach it.
        MaritimeServer.start()
        val main = Steps.mainScreen() as FragmentActivity
        val map = main.supportFragmentManager.fragments.filterIsInstance<MainMapFragment>().single().view!!
        Steps.tap(map.findViewById(R.id.tv_search))
        val search = Steps.next(main)
        // History arrives from the server asynchronously; the wait ends as soon as any titled row
        // is shown, or after the default timeout.
        Steps.idleUntil { history(search).isNotEmpty() }
        assertTrue(history(search).containsAll(listOf("吴淞口锚地", "外高桥码头")))
        assertFalse("another user's search", history(search).contains("洋山港码头"))

        // Searching with an empty field only shows a toast; the null peek below proves that no
        // result screen was queued.
        Steps.tap(search.findViewById(R.id.iv_search))
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(search).peekNextStartedActivity())
        search.findViewById<TextView>(R.id.et).text = "码头"
        Steps.tap(search.findViewById(R.id.iv_search))

        // the five wharves nearest to the device, nearest first, then the row that loads the next ones
        val result = Steps.next(search)
        // Fixes are simulated on every idle round until rows appear, since the app's location
        // client may only be listening after the looper has run a while.
        Steps.gpsAt(121.50, 31.38) { results(result).isNotEmpty() }
        assertEquals(listOf("宝山码头", "高桥石化码头", "外高桥码头", "军工路码头", "罗泾码头", "加载更多"), results(result))
        assertEquals("3.47km", text(row(result, "宝山码头"), R.id.tv_distance))
        Steps.pageFinished(result.findViewById(R.id.wv))
        // mapNotNull drops list entries that carry no id, so only id'd markers are compared, in
        // the order the app sent them.
        assertEquals(listOf("r9", "r7", "r2", "r8", "r10"), onMap(result, "addMaritimeResources")["list"].asJsonArray.mapNotNull { it.asJsonObject["id"]?.asString })
        // five rows show above the bottom of the screen: the user draws the panel up to reach the last one
        val panel = result.findViewById<View>(R.id.mrv)
        // Drawing the panel up by 300 pixels brings the "load more" row into view; without this,
        // row() finds no shown tv_more and throws.
        Steps.dragUp(panel, 300f)
        Steps.tap(row(result, "加载更多"))
        // The wait ends once the next page's first resource is laid out; it also returns on
        // timeout, and then the assertion below fails.
        Steps.idleUntil { results(result).contains("洋山港码头") }
        assertEquals(listOf("宝山码头", "高桥石化码头", "外高桥码头", "军工路码头", "罗泾码头", "洋山港码头", "加载更多"), results(result))
        assertEquals("99.95km", text(row(result, "洋山港码头"), R.id.tv_distance))
        // After the second page the map call holds six id'd entries, which shows that the app
        // sends the markers of both pages together.
        assertEquals(6, onMap(result, "addMaritimeResources")["list"].asJsonArray.count { it.asJsonObject.has("id") })

        // The distance is read from the row before the tap, so the detail text below is checked
        // against whatever the list showed, whichever value it computed.
        val distance = text(row(result, "高桥石化码头"), R.id.tv_distance)
        Steps.tap(row(result, "高桥石化码头"))
        val detail = Steps.next(result)
        // The detail image loading last serves as the sign that the detail screen has received its
        // data.
        Steps.idleUntil { detail.findViewById<ImageView>(R.id.iv).drawable != null }
        assertEquals("高桥石化码头", detail.findViewById<TextView>(R.id.tv_name).text)
        // The detail line joins the list's distance and the district with " | ", for example
        // "3.47km | ..." for a row showing 3.47km.
        assertEquals("$distance | 浦东新区高桥镇", detail.findViewById<TextView>(R.id.tv_content).text)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.iv_video).visibility)
        Steps.pageFinished(detail.findViewById(R.id.wv))
        assertEquals("高桥石化码头", onMap(detail, "addMaritimeResourcesDetails")["name"].asString)

        // the next search from the map page lists it first in the history
        Steps.tap(map.findViewById(R.id.tv_search))
        // The earlier search screen was already taken off main's started-activity queue by
        // Steps.next, so this picks up the new one.
        val again = Steps.next(main)
        Steps.idleUntil { history(again).isNotEmpty() }
        assertEquals("高桥石化码头", history(again).first())
    }

    @Test
    fun opensAResourceTypeAndItsVideoFromTheListOrFromTheMarkerOnTheMapPage() {
        MaritimeServer.start()
        // With open's default, both location permissions are granted before the search screen is
        // created.
        val search = open { SearchMainActivity.start(it) }
        Steps.tap(search.findViewById(R.id.tv_tb_more))
        val more = Steps.next(search)
        val types = more.findViewById<RecyclerView>(R.id.rv)
        Steps.idleUntil { types.childCount > 0 }
        assertEquals(listOf("锚地", "码头", "视频监控", "海事处"), rows(types).map { text(it, R.id.tv) })
        assertEquals(listOf("禁航区", "禁泊区", "浅滩", "停泊区", "限速区"), rows(more.findViewById(R.id.rv_qu)).map { text(it, R.id.tv) })
        Steps.tap(more.findViewById(R.id.iv_search))
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())

        // Index 2 is the third type row, which the assertion above fixes as "视频监控".
        Steps.tap(rows(types)[2])
        val result = Steps.next(more)
        assertEquals("视频监控", result.findViewById<TextView>(R.id.tv_label).text)
        Steps.gpsAt(121.50, 31.38) { results(result).isNotEmpty() }
        assertEquals(listOf("吴淞口视频监控", "黄浦江视频监控", "加载更多"), results(result))
        Steps.tap(row(result, "吴淞口视频监控"))
        val camera = Steps.next(result)
        Steps.idleUntil { camera.findViewById<View>(R.id.iv_video).isShown }
        Steps.tap(camera.findViewById(R.id.iv_video))
        // Only the intent is inspected; the player activity is never built.
        val player = shadowOf(camera).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        assertEquals("http://127.0.0.1:8888/video/monitor.mp4", player.getStringExtra("data"))
        assertEquals("吴淞口视频监控", player.getStringExtra("name"))

        // the other camera's marker on the map page: its script calls android.showDetails(id) from the page's thread
        Steps.pageFinished(result.findViewById(R.id.wv))
        // The marker id is looked up by name in the map call, so the test does not depend on the
        // order of the markers.
        val marker = onMap(result, "addMaritimeResources")["list"].asJsonArray.map { it.asJsonObject }
            .single { it["name"]?.asString == "黄浦江视频监控" }["id"].asString
        // The object registered on the page under "android" is the result activity itself.
        val android = Steps.page(result.findViewById(R.id.wv)).getJavascriptInterface("android") as SearchResultActivity
        // The bridge call runs on a separate thread that is joined before the test goes on, as a
        // page script would call it off the main thread; Steps.next then idles the main looper
        // until the activity has started.
        Thread { android.showDetails(marker) }.apply { start(); join() }
        val other = Steps.next(result)
        Steps.idleUntil { other.findViewById<View>(R.id.iv_video).isShown }
        assertEquals("黄浦江视频监控", other.findViewById<TextView>(R.id.tv_name).text)
        Steps.tap(other.findViewById(R.id.iv_video))
        // For this camera, tapping the video only toasts and queues no player.
        assertEquals("影像资源获取失败", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(other).peekNextStartedActivity())
    }

    @Test
    fun historyPagesAShortcutWithNoResourcesTypedWordsWithoutTheTypeAndThePanelStaysBelowTheSearchBar() {
        MaritimeServer.start()
        val search = open { SearchMainActivity.start(it) }
        Steps.idleUntil { history(search).isNotEmpty() }
        val first = history(search)
        // no second page: the list keeps the first; folding back reloads the first page in place
        Steps.tap(search.findViewById(R.id.tv_more_history))
        assertEquals(first, history(search))
        Steps.tap(search.findViewById(R.id.tv_clean_history))
        assertEquals(first, history(search))

        Steps.tap(search.findViewById(R.id.tv_tb_1))
        val result = Steps.next(search)
        assertEquals("禁航区", result.findViewById<TextView>(R.id.tv_label).text)
        Steps.gpsAt(121.50, 31.38) { results(result).isNotEmpty() }
        // Only the "load more" row shows, so this type has no resources near the device.
        assertEquals(listOf("加载更多"), results(result))
        Steps.tap(result.findViewById(R.id.iv_close_label))
        assertEquals(View.GONE, result.findViewById<View>(R.id.fl_label).visibility)
        result.findViewById<TextView>(R.id.et_search).text = "锚地"
        Steps.tap(result.findViewById(R.id.iv_search))
        Steps.idleUntil { results(result).size > 1 }
        assertEquals(listOf("吴淞口锚地", "加载更多"), results(result))

        val panel = result.findViewById<View>(R.id.mrv)
        Steps.dragUp(panel, 2000f)
        // Even a 2000-pixel drag leaves the panel's translated y equal to its layout top, so it
        // never moves above its laid-out place.
        assertEquals(panel.top.toFloat(), panel.y)

        // with a keyboard: down the history to the footer row, and enter there opens nothing
        val lv = search.findViewById<ListView>(R.id.lv)
        // In touch mode a ListView keeps no selection; leaving it lets D-pad keys move the
        // selected position.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        lv.requestFocus()
        fun key(code: Int) = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { search.dispatchKeyEvent(KeyEvent(it, code)) }
        // Pressing down count times runs the selection to the last position, the footer, whatever
        // position it starts from.
        repeat(lv.count) { key(KeyEvent.KEYCODE_DPAD_DOWN) }
        assertEquals(lv.count - 1, lv.selectedItemPosition)
        key(KeyEvent.KEYCODE_ENTER)
        assertNull(shadowOf(search).peekNextStartedActivity())
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
    }

    @Test
    fun withoutTheLocationPermissionOrAFixNothingIsSearched() {
        MaritimeServer.start()
        val refused = open(granted = false) { SearchResultActivity.start(it, "码头") }
        // The request the activity raised on its own is answered with a denial for each permission
        // it asked for.
        val ask = shadowOf(refused).lastRequestedPermission
        refused.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // An always-false condition just runs the looper for the full 500 ms.
        Steps.idleUntil(500) { false }
        assertEquals("定位需要使用该权限,请允许或手动开启", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), results(refused))
        // getLatestDialog must return a dialog here, so a loading dialog was shown and then
        // closed.
        assertFalse("the loading dialog is gone", ShadowDialog.getLatestDialog().isShowing)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The permissions are granted again by open, so only the disabled location service keeps a
        // fix from arriving.
        shadowOf(manager).setLocationEnabled(false)
        val noFix = open { SearchResultActivity.start(it, "码头") }
        // idleUntil also returns on timeout, so the assertion below is what fails when the toast
        // never appears.
        Steps.idleUntil { ShadowToast.getTextOfLatestToast() == "定位失败,请重试" }
        assertEquals("定位失败,请重试", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), results(noFix))
    }
}
