/*
 * Opens each entry of the main screen's data-query page against the local server and checks what
 * it lists and where it leads. Private helpers turn list rows into space-joined text and read the
 * adapter's full count, so assertions compare plain strings and sizes. Lists arrive
 * asynchronously, so each check first waits with Steps.idleUntil on the same condition it then
 * asserts. Paging is checked by a full first page, one more item after pulling up at the end, and
 * a pull down at the top that returns to the first page. A server failure can be set for the next
 * request, to check that the same page comes back on retry.
 */
package com.quaroren.maritime

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import com.cjj.MaterialRefreshLayout
import com.jalravex.fast.frame.fastlib.retrofit.Api
import com.jalravex.fast.frame.fastlib.ui.activity.VideoPlayerActivity
import com.jalravex.fast.frame.fastlib.util.PreferenceUtil
import com.quaroren.maritime.app.LocationService
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.AreaShipListActivity
import com.quaroren.maritime.ui.activity.BlackListActivity
import com.quaroren.maritime.ui.activity.DangerousDataQueryActivity
import com.quaroren.maritime.ui.activity.ISSeamanActivity
import com.quaroren.maritime.ui.activity.ISShipActivity
import com.quaroren.maritime.ui.activity.SeamanDataActivity
import com.quaroren.maritime.ui.activity.ShipDataActivity
import com.quaroren.maritime.ui.activity.VideoBureauListActivity
import com.quaroren.maritime.ui.activity.VideoListActivity
import com.quaroren.maritime.ui.activity.WeatherActivity
import com.quaroren.maritime.util.LocationUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.LocalDate

/** The data-query page's jobs: ships, seamen, weather, video monitors, black list, ships by area, dangerous goods. */
@RunWith(RobolectricTestRunner::class)
class QueryJobsTest {
    @Before
    fun server() {
        MaritimeServer.start()
    }

    /**
     * Walks depth-first in child order. Any TextView subclass, buttons included, gives its text,
     * and other views give nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun list(a: Activity) = a.findViewById<RecyclerView>(R.id.rv)

    /** The texts of each row on screen, joined by spaces. */
    private fun rows(a: Activity) = list(a).let { rv -> (0 until rv.childCount).map { texts(rv.getChildAt(it)).joinToString(" ") } }

    /**
     * The adapter's full size, unlike rows, which sees only rows laid out on screen, so it can
     * exceed rows(a).size on long lists.
     */
    private fun count(a: Activity) = list(a).adapter!!.itemCount

    /**
     * first throws if no visible row has a TextView whose whole text equals the given text.
     */
    private fun row(a: Activity, text: String) = list(a).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains(text) } }

    /**
     * Only direct children of mrl are checked, and a visible ProgressBar there counts as the
     * refresh still running.
     */
    private fun spinning(a: Activity) = a.findViewById<ViewGroup>(R.id.mrl).let { m -> (0 until m.childCount).any { (m.getChildAt(it) as? ProgressBar)?.visibility == View.VISIBLE } }

    /** Types [query] into the picker's search field and taps 搜索. */
    private fun search(picker: Activity, query: String) {
        // submit is false: the query is only set, and the screen's own 搜索 button starts the
        // search.
        picker.findViewById<SearchView>(R.id.search_view).setQuery(query, false)
        Steps.tap(picker.findViewById(R.id.tv_search))
    }

    /** Scrolls to the end of the list as a user does, then pulls up for more. */
    private fun loadMore(a: Activity) {
        list(a).scrollToPosition(count(a) - 1)
        // The 300 ms idle lets the scroll settle before the pull up.
        Steps.idleUntil(300) { false }
        Steps.pull(a.findViewById(R.id.mrl), up = true)
    }

    private fun typed(a: Activity, text: String) {
        // Sets the text directly, with no key events; the screen reads it only when a search is
        // started.
        a.findViewById<TextView>(R.id.et_search).text = text
    }

    @Test
    fun shipData_aShipPickedBySearchShowsItsFields() {
        val main = Steps.mainScreen()
        val picker = Steps.dataQuery(main, "船舶信息")
        assertTrue(picker is ISShipActivity)
        Steps.idleUntil { rows(picker).contains("苏通达6(CN20150002)") }
        assertTrue(rows(picker).contains("沪航运18(CN20180001)"))

        // CN2015 must match only 苏通达6's id.
        search(picker, "CN2015")
        Steps.idleUntil { rows(picker) == listOf("苏通达6(CN20150002)") }
        assertEquals(listOf("苏通达6(CN20150002)"), rows(picker))
        Steps.tap(row(picker, "苏通达6(CN20150002)"))
        assertTrue(picker.isFinishing)

        // After Steps.answer, the next activity main starts must be the ship's data screen.
        Steps.answer(main, picker)
        val ship = Steps.next(main)
        assertTrue(ship is ShipDataActivity)
        Steps.idleUntil { rows(ship).size > 4 }
        // Each row is a label and its value joined by a space; 曾用名 shows 暂无信息.
        assertEquals(listOf("船舶登记号 320615000002", "船舶识别号 CN20150002", "中文船名 苏通达6", "英文船名 SU TONG DA 6", "曾用名 暂无信息"),
            rows(ship).take(5))
    }

    @Test
    fun seamanData_aSeamanPickedBySearchShowsHisData() {
        val main = Steps.mainScreen()
        val picker = Steps.dataQuery(main, "船员信息")
        assertTrue(picker is ISSeamanActivity)
        Steps.idleUntil { rows(picker).contains("赵六 (13900000012)") }
        assertTrue(rows(picker).contains("王五 (13900000011)"))

        search(picker, "赵六")
        Steps.idleUntil { rows(picker) == listOf("赵六 (13900000012)") }
        Steps.tap(row(picker, "赵六 (13900000012)"))
        Steps.answer(main, picker)
        val seaman = Steps.next(main)
        assertTrue(seaman is SeamanDataActivity)
        val data = listOf("船东名称 赵六", "手机号 13900000012", "身份证号 320601199205052345", "是否随船 否", "船东身份 船员",
            "隶属公司 上海长江航运公司", "身份核认状态 未审核")
        Steps.idleUntil { rows(seaman) == data }
        assertEquals(data, rows(seaman))

        // A pull down reloads the same seaman, and once the spinner is gone the data must be
        // unchanged.
        Steps.pull(seaman.findViewById(R.id.mrl))
        Steps.idleUntil { !spinning(seaman) }
        assertFalse(spinning(seaman))
        assertEquals(data, rows(seaman))
    }

    @Test
    fun weather_forTheCityOfTheDevicesLocationThenTheHydrologyPage() {
        val main = Steps.mainScreen()
        val before = Steps.dataQuery(main, "气象水文")
        assertTrue(before is WeatherActivity)
        // no city saved yet: the weather follows the fix, and a fix taken offline names no city
        Steps.gpsAt(121.50, 31.38) { before.findViewById<TextView>(R.id.tv_wendu).text.isNotEmpty() }
        // tv_city stays empty for a fix taken offline.
        assertEquals("", before.findViewById<TextView>(R.id.tv_city).text.toString())
        Steps.tap(before.findViewById(R.id.iv_back))
        assertTrue(before.isFinishing)

        PreferenceUtil.saveString("city", "南通市") // what LocationService saves from a fix
        val weather = Steps.dataQuery(main, "气象水文")
        // With a city saved, the weather arrives without any fix being sent.
        Steps.idleUntil { weather.findViewById<TextView>(R.id.tv_wendu).text == "16℃" }
        // tv_date must be today in ISO form, as LocalDate.toString gives it, and tv_week must read
        // 今天.
        assertEquals(listOf("南通市", "16℃", "小雨", "东风4级", "湿度70%", LocalDate.now().toString(), "今天"),
            listOf(R.id.tv_city, R.id.tv_wendu, R.id.tv_weather, R.id.tv_feng, R.id.tv_shidu, R.id.tv_date, R.id.tv_week)
                .map { weather.findViewById<TextView>(it).text.toString() })

        val pages = weather.findViewById<android.support.v4.view.ViewPager>(R.id.vp)
        // tv_swcx moves the pager to page 1, which shows 暂无水文信息; tv_tqcx moves it back to page 0.
        Steps.tap(weather.findViewById(R.id.tv_swcx))
        assertEquals(1, pages.currentItem)
        assertTrue(texts(pages).contains("暂无水文信息"))
        Steps.tap(weather.findViewById(R.id.tv_tqcx))
        assertEquals(0, pages.currentItem)
    }

    @Test
    fun weather_leftBeforeTheFixCame() {
        PreferenceUtil.saveString("city", "") // no city saved yet: the weather waits for a fix
        val main = Steps.mainScreen()
        val left = Steps.dataQuery(main, "气象水文")
        val crashes = Steps.crashes {
            Steps.back(left, main)
            // The wait ends when the static LocationUtil.mlocationClient is null. The extra 500 ms
            // lets late callbacks run inside the crash catcher.
            Steps.gpsAt(121.50, 31.38) { LocationUtil.mlocationClient == null }
            Steps.idleUntil(500) { false }
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun weather_andTheLocationServiceThatTheMainScreenStartedEachGetTheFix() {
        PreferenceUtil.saveString("city", "")
        val main = Steps.mainScreen()
        // the weather is opened as the service starts, while it waits for its fix
        val service = Robolectric.buildService(LocationService::class.java, shadowOf(main).nextStartedService).create().startCommand(0, 1).get()
        val weather = Steps.open { WeatherActivity.start(it) }
        // One fix must reach both: the wait holds until the temperature is filled and the service
        // has stopped itself.
        Steps.gpsAt(121.50, 31.38) { weather.findViewById<TextView>(R.id.tv_wendu).text.isNotEmpty() && shadowOf(service).isStoppedBySelf }
        assertTrue(weather.findViewById<TextView>(R.id.tv_wendu).text.isNotEmpty())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun videoMonitoring_bureausThenTheirVideosThenThePlayer() {
        val main = Steps.mainScreen()
        val bureaus = Steps.dataQuery(main, "视频监控")
        assertTrue(bureaus is VideoBureauListActivity)
        Steps.idleUntil { rows(bureaus).containsAll(listOf("吴淞海事处", "浦东海事处")) }
        // Pulling down reloads the bureaus; after the spinner stops both must still be listed.
        Steps.pull(bureaus.findViewById(R.id.mrl))
        Steps.idleUntil(3_000) { !spinning(bureaus) }
        assertFalse(spinning(bureaus))
        assertTrue(rows(bureaus).containsAll(listOf("吴淞海事处", "浦东海事处")))

        Steps.tap(row(bureaus, "浦东海事处"))
        val videos = Steps.next(bureaus)
        assertTrue(videos is VideoListActivity)
        Steps.idleUntil { rows(videos) == listOf("外高桥监控", "黄浦江监控") }
        Steps.tap(row(videos, "外高桥监控"))
        // A monitor without a usable address only shows a toast and starts nothing.
        assertEquals("摄像头播放地址无效", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(videos).peekNextStartedActivity())

        Steps.tap(row(videos, "黄浦江监控"))
        val player = shadowOf(videos).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        val url = player.getStringExtra("data")!!
        // The player gets BASE_MEDIA plus the relative path, here the local server's address, and
        // fetching it must return bytes.
        assertEquals(Api.BASE_MEDIA + "video/monitor.mp4", url)
        assertEquals("http://127.0.0.1:8888/video/monitor.mp4", url)
        assertTrue(URL(url).readBytes().isNotEmpty())

        // more than a page of videos: a search typed after the second page lists from the first
        Steps.tap(row(bureaus, "洋山海事处"))
        val many = Steps.next(bureaus)
        // 50 is a full first page here, and one more after loadMore means the list holds 51.
        Steps.idleUntil { count(many) == 50 }
        loadMore(many)
        Steps.idleUntil { count(many) == 51 }
        typed(many, "监控07")
        Steps.tapAt(many.findViewById(R.id.et_search), 0.98f) // the search icon at its end
        // The search restarts from the first page, so the count falls to its single match although
        // two pages were loaded.
        Steps.idleUntil { count(many) == 1 }
        assertEquals(listOf("洋山监控07"), rows(many))
    }

    @Test
    fun blackList_searchByKeyWordAndPages() {
        val main = Steps.mainScreen()
        val black = Steps.dataQuery(main, "黑名单船舶")
        assertTrue(black is BlackListActivity)
        Steps.idleUntil { rows(black).any { it.startsWith("皖货8899") } }

        typed(black, "皖货")
        Steps.tap(black.findViewById(R.id.tv_search))
        Steps.idleUntil { rows(black).size == 1 }
        // The added date must be 30 days before today.
        assertEquals(listOf("皖货8899 添加单位: 浦东海事处 添加时间: ${LocalDate.now().minusDays(30)} 加入原因: 超载运输 如何处理: 卸载后放行 解除黑名单"), rows(black))

        typed(black, "台渔冷")
        Steps.tap(black.findViewById(R.id.tv_search))
        Steps.idleUntil { count(black) == 20 }
        val refresh = black.findViewById<MaterialRefreshLayout>(R.id.mrl)
        // isLoadMore is on while more pages may come, and turns off once the 21st item arrives.
        assertTrue(refresh.isLoadMore)
        loadMore(black)
        Steps.idleUntil { count(black) == 21 }
        assertEquals(21, count(black))
        assertFalse(refresh.isLoadMore) // the last page
        list(black).scrollToPosition(0)
        Steps.idleUntil(300) { false }
        // Back at the top, a pull down reloads page one, taking the count from 21 to 20.
        Steps.pull(refresh)
        Steps.idleUntil { count(black) == 20 }
        assertEquals(20, count(black))
    }

    @Test
    fun shipsByArea_areaFromTheServerDateFilterAndPages() {
        val main = Steps.mainScreen()
        val area = Steps.dataQuery(main, "辖区船舶")
        assertTrue(area is AreaShipListActivity)
        // The area menu is an AlertDialog raised once the areas arrive from the server.
        Steps.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val menu = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val areas = (0 until menu.adapter.count).map { menu.adapter.getItem(it).toString() }
        assertTrue(areas.containsAll(listOf("上海", "南通", "宁波", "舟山")))
        // Clicking the item at 上海's index in the adapter picks it as a tap would.
        menu.performItemClick(null, areas.indexOf("上海"), 0)
        Steps.idleUntil { count(area) > 0 }
        assertEquals("上海", area.findViewById<TextView>(R.id.tv_area_name).text.toString())
        assertEquals(listOf("沪航运18 ${LocalDate.now()} 07:45:00"), rows(area))

        Steps.tap(area.findViewById(R.id.ll_start_time))
        val from = LocalDate.now().minusDays(20)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, hence monthValue - 1.
        picker.updateDate(from.year, from.monthValue - 1, from.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Steps.idleUntil(300) { false }
        assertEquals(from.toString(), area.findViewById<TextView>(R.id.tv_start_time).text.toString())
        Steps.tap(area.findViewById(R.id.tv_search))
        Steps.idleUntil { count(area) == 2 }
        // With the start 20 days back, the ship seen 15 days ago now falls in range, giving two
        // rows.
        assertEquals(listOf("沪航运18 ${LocalDate.now()} 07:45:00", "沪航运28 ${LocalDate.now().minusDays(15)} 11:00:00"), rows(area))

        Steps.tap(area.findViewById(R.id.tv_area_name))
        Steps.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val again = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // 舟山 has more than one page: 20 rows first, 21 after loading more.
        again.performItemClick(null, (0 until again.adapter.count).first { again.adapter.getItem(it) == "舟山" }, 0)
        Steps.idleUntil { count(area) == 20 }
        assertEquals(20, count(area))
        loadMore(area)
        Steps.idleUntil { count(area) == 21 }
        assertEquals(21, count(area))
    }

    @Test
    fun dangerousGoods_searchByKeyWordAndPages() {
        val main = Steps.mainScreen()
        val goods = Steps.dataQuery(main, "危化品查询")
        assertTrue(goods is DangerousDataQueryActivity)
        Steps.idleUntil { rows(goods).any { it.startsWith("苯 ") } }

        typed(goods, "甲醇")
        // Here a pull down, not a search button, runs the search with the typed word.
        Steps.pull(goods.findViewById(R.id.mrl))
        Steps.idleUntil { count(goods) == 1 }
        assertEquals(listOf("甲醇 危化品编号: UN1230 别名: 木醇 英文名称: Methanol 规格: 99.9% 物化性质: 无色澄清液体 危险特性: 易燃，有毒 " +
            "紧急处理方法: 脱离现场至空气新鲜处 泄露处置方法: 用砂土吸收，防止流入下水道"), rows(goods))

        typed(goods, "工业气体")
        Steps.pull(goods.findViewById(R.id.mrl))
        Steps.idleUntil { count(goods) == 20 }
        assertEquals(20, count(goods))
        // Only the next request to this page path fails.
        MaritimeServer.start()!!.failNext("base/orgDangerousGoodsType/findByPage")
        loadMore(goods) // fails: the same page comes with the next pull
        // Steps.idleWhileLoading lets the failed request finish before the retry.
        Steps.idleWhileLoading()
        // The second pull up asks for the same page again, and this time brings the 21st item and
        // stops the spinner.
        Steps.pull(goods.findViewById(R.id.mrl), up = true)
        Steps.idleUntil { count(goods) == 21 }
        assertEquals(21, count(goods))
        assertFalse(spinning(goods))
    }
}
