/*
 * Logs a user in on the login screen against the local server and opens the fifth bottom tab, the
 * Mine page. The tests check what the page shows and where its rows lead: password change, dialing
 * 12395, support, and the version page with its update offer. Logout is checked both normally and
 * with its request made to fail, and in each case the login flag must be cleared. The settings
 * screen must keep the map and push switches between visits, and the map page must follow the map
 * switch through the changeWMS URLs its WebView loads.
 */
package com.quaroren.maritime

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.jalravex.fast.frame.fastlib.retrofit.Api
import com.jalravex.fast.frame.fastlib.retrofit.cookie.CustomCookieStore
import com.jalravex.fast.frame.fastlib.util.PreferenceUtil
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.ForgetPwdActivity
import com.quaroren.maritime.ui.activity.LoginActivity
import com.quaroren.maritime.ui.activity.TechnologySupportActivity
import com.quaroren.maritime.ui.activity.UpdateInfoActivity
import com.tencent.smtt.sdk.WebView
import okhttp3.HttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Mine page: the stored user, its entries, log out and the settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MineJobsTest {
    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /** Logs in on the login screen and shows the main screen's Mine page. */
    private fun mine(phone: String, password: String): Activity {
        MaritimeServer.start()
        val login = Steps.open { LoginActivity.start(it) }
        Steps.login(login, phone, password)
        val main = Steps.next(login)
        // Child 4 is the Mine page, the last of the bar's five.
        Steps.tap(main.view<ViewGroup>(R.id.bbl).getChildAt(4))
        return main
    }

    @Test
    fun minePageShowsTheUserAndOpensItsEntries() {
        val main = mine("13800000002", "654321")
        assertEquals("李四", main.view<TextView>(R.id.tv_name).text.toString())
        assertEquals("13800000002", main.view<TextView>(R.id.tv_phone).text.toString())
        assertEquals("1.0.0", main.view<TextView>(R.id.tv_version).text.toString())

        Steps.tap(main.view(R.id.ll_alter_pwd))
        assertTrue(Steps.next(main) is ForgetPwdActivity)
        Steps.tap(main.view(R.id.ll_call))
        val dial = shadowOf(main).nextStartedActivity
        // The call row only dials: ACTION_DIAL with the tel: number opens the dialer and needs no
        // call permission.
        assertEquals(Intent.ACTION_DIAL to "tel:12395", dial.action to dial.dataString)
        Steps.tap(main.view(R.id.ll_support))
        val support = Steps.next(main)
        assertTrue(support is TechnologySupportActivity && support.title == "技术支持")

        Steps.tap(main.view(R.id.ll_version))
        val info = Steps.next(main) as UpdateInfoActivity
        val text = info.view<TextView>(R.id.tv)
        // The version info comes from the server, so the test waits until the newer version is in
        // the text.
        Steps.idleUntil { text.text.contains("最新版本") }
        assertEquals("当前版本:1.0.0\n最新版本:1.1.0\n更新内容:\n1. 新增船检受理\n2. 修复已知问题", text.text.toString())
        val update = info.view<Button>(R.id.btn)
        assertTrue(update.isEnabled && update.text == "更新")
        // Any 程序更新 dialog already raised, possibly null, is kept so the dialog the 更新 button
        // raises can be told apart by identity.
        val offered = Steps.dialog("程序更新")
        Steps.tap(update)
        val offer = Steps.dialog("程序更新")!!
        assertTrue(offer !== offered && offer.isShowing)
    }

    @Test
    fun logoutClearsTheLoginAndOpensTheLoginScreen() {
        val main = mine("13800000002", "654321")
        val url = HttpUrl.get(Api.BASE_URL)
        // Cookies for the server's base address must exist after login and be gone after logout.
        assertFalse(CustomCookieStore().loadForRequest(url).isEmpty())
        Steps.tap(main.view(R.id.tv_logout))
        val login = Steps.next(main)
        assertTrue(login is LoginActivity && main.isFinishing)
        // The lookup defaults to true, so the assertion passes only if is_login was saved as
        // false.
        assertFalse(PreferenceUtil.getBoolean("is_login", true))
        assertTrue(CustomCookieStore().loadForRequest(url).isEmpty())

        // another user logs in there and the Mine page is theirs
        Steps.login(login, "13800000001", "123456")
        val next = Steps.next(login)
        Steps.tap(next.view<ViewGroup>(R.id.bbl).getChildAt(4))
        assertEquals("张三", next.view<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun logoutWithTheServerDownStillLogsOutAndTheAppGoesOn() {
        val main = mine("13800000002", "654321")
        // The running server is made to fail the next logout.json request.
        MaritimeServer.start()!!.failNext("logout.json")
        // Steps.crashes returns the throwables caught while the block runs. The 3 s idle keeps the
        // failed reply inside the block.
        val crashes = Steps.crashes {
            Steps.tap(main.view(R.id.tv_logout))
            assertTrue(Steps.next(main) is LoginActivity)
            Steps.idleUntil(3_000) { false }
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertFalse(PreferenceUtil.getBoolean("is_login", true))
    }

    @Test
    fun settingsAreKeptForTheUserAndTheMapFollowsTheMapSwitch() {
        val main = mine("13800000002", "654321")
        // The shadow of the underlying platform WebView records the last javascript: URL loaded,
        // which is how changeWMS calls are read.
        val map = shadowOf(main.view<WebView>(R.id.wv).view as android.webkit.WebView)
        Steps.pageFinished(main.view(R.id.wv))
        assertEquals("javascript:changeWMS(1)", map.lastLoadedUrl)

        Steps.tap(main.view(R.id.ll_set))
        val set = Steps.next(main)
        assertEquals("系统设置", set.title)
        // Both switches start on for this user.
        assertTrue(set.view<SwitchCompat>(R.id.sw_mdt).isChecked && set.view<SwitchCompat>(R.id.sw_push).isChecked)
        Steps.tap(set.view(R.id.sw_mdt))
        Steps.tap(set.view(R.id.sw_push))
        // Going back to main re-sends changeWMS with the map switch now off.
        Steps.back(set, main)
        assertEquals("javascript:changeWMS(0)", map.lastLoadedUrl)

        Steps.tap(main.view(R.id.ll_set))
        val again = Steps.next(main)
        // Both switches off on the second visit shows the taps were saved, not only shown.
        assertFalse(again.view<SwitchCompat>(R.id.sw_mdt).isChecked || again.view<SwitchCompat>(R.id.sw_push).isChecked)
        Steps.tap(again.view(R.id.sw_mdt))
        Steps.back(again, main)
        assertEquals("javascript:changeWMS(1)", map.lastLoadedUrl)
        Steps.tap(main.view(R.id.ll_set))
        val third = Steps.next(main)
        // Only the map switch was turned back on, so the third visit shows it on and push off.
        assertTrue(third.view<SwitchCompat>(R.id.sw_mdt).isChecked && !third.view<SwitchCompat>(R.id.sw_push).isChecked)
    }
}
