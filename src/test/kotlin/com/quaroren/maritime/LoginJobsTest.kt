/*
 * Covers getting into the app: the three-page welcome pager and its permission request, the
 * password, code and fingerprint login pages, and ForgetPwdActivity's code-and-new-password flow.
 * Tests that need MaritimeServer start it themselves; the welcome test and the code and
 * fingerprint test do not. The two countdown tests run inside onTestClock, so the code button's
 * count moves only when the test advances its TestScheduler. The toast property reads the latest
 * toast each time, so every check sees the message left by the step just before it.
 */
package com.quaroren.maritime

import android.Manifest
import android.app.Activity
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.jalravex.fast.frame.fastlib.retrofit.Api
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.ForgetPwdActivity
import com.quaroren.maritime.ui.activity.LoginActivity
import com.quaroren.maritime.ui.activity.MainActivity
import com.quaroren.maritime.ui.fragment.LoginAuthCodeFragment
import com.quaroren.maritime.ui.fragment.LoginZhiwenFragment
import com.quaroren.maritime.ui.weight.InputLayout
import com.quaroren.maritime.util.UserManager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl

/** Welcome pages, the three login pages and the forgotten password (account 13800000077 is this class's own). */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    /**
     * A getter, so each read fetches the latest toast rather than a value fixed when the class was
     * created.
     */
    private val toast get() = ShadowToast.getTextOfLatestToast()

    /**
     * Generic, so the caller chooses the view type at the call site, as in view<ViewPager>.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    @Test
    fun welcomeLastPageTapAsksForPermissionsAndOpensLogin() {
        val welcome = Steps.launchFresh()
        val pager = welcome.view<ViewPager>(R.id.vp)
        val button = welcome.view<View>(R.id.tv_click)
        // Three pages, so index 2 is the last one.
        assertEquals(3, pager.adapter!!.count)
        Steps.tap(pager)
        Steps.swipeLeft(pager)
        // On the middle page tv_click is still GONE; it shows only on the last page.
        assertEquals(View.GONE, button.visibility)
        Steps.swipeLeft(pager)
        // a tap on the first pages and the swipe that ends on the last one do not leave the welcome
        assertEquals(2, pager.currentItem)
        assertEquals(View.VISIBLE, button.visibility)
        assertNull(shadowOf(welcome).peekNextStartedActivity())

        // Only a tap on the last page requests the permissions: three of them, in the order
        // compared here.
        Steps.tap(pager)
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE), shadowOf(welcome).lastRequestedPermission.requestedPermissions.toList())
        // denied: the login screen opens all the same
        Steps.answerPermissions(welcome, false)
        val login = Steps.next(welcome)
        // Login opens and the welcome screen finishes, even with every permission denied.
        assertTrue(login is LoginActivity && welcome.isFinishing)
    }

    @Test
    fun passwordLoginChecksItsFieldsAndStoresTheUser() {
        MaritimeServer.start()
        val login = Steps.open { LoginActivity.start(it) }
        // Empty fields are refused at once with a toast, the account checked before the password;
        // no wait is needed.
        Steps.login(login, "", "654321")
        assertEquals("请输入登录账号", toast)
        Steps.login(login, "13800000002", "")
        assertEquals("请输入密码", toast)
        Steps.login(login, "13800000002", "123456")
        // The wrong-password answer comes asynchronously, hence the wait; the login screen starts
        // no activity.
        Steps.idleUntil { toast == "手机号或密码错误" }
        assertEquals("手机号或密码错误", toast)
        assertNull(shadowOf(login).peekNextStartedActivity())

        Steps.login(login, "13800000002", "654321")
        val main = Steps.next(login)
        assertTrue(main is MainActivity && login.isFinishing)
        assertEquals("登录成功", toast)
        // the server replacement speaks HTTPS only: the phone number and password went over TLS
        assertTrue(HttpUrl.get(Api.BASE_URL).isHttps)
        assertEquals("李四", UserManager.getUserInfo()!!.realName)
        // the next login screen offers the stored account, and it logs in
        val again = Steps.open { LoginActivity.start(it) }
        val account = again.view<TextView>(R.id.et_phone).text.toString()
        // The stored account offered is 'lisi', not the phone number that was typed, and logging
        // in with it opens the main screen.
        assertEquals("lisi", account)
        Steps.login(again, account, "654321")
        assertTrue(Steps.next(again) is MainActivity)
    }

    @Test
    fun codeAndFingerprintPagesDoWhatTheirCodeDoes() {
        val login = Steps.open { LoginActivity.start(it) }
        val tabs = login.view<ViewGroup>(R.id.bbl)
        val pager = login.view<ViewPager>(R.id.vp)
        Steps.tap(tabs.getChildAt(2))
        assertEquals(2, pager.currentItem)
        // Both fragments are looked up in the activity's fragment manager after the pager has been
        // moved to their tabs.
        val pages = (login as FragmentActivity).supportFragmentManager.fragments
        // The fingerprint page's root view is itself a TextView holding its prompt.
        val fingerprint = pages.filterIsInstance<LoginZhiwenFragment>().single().view as TextView
        assertTrue(fingerprint.isShown && fingerprint.text == "请按压指纹完成登录")
        Steps.tap(tabs.getChildAt(1))
        assertEquals(1, pager.currentItem)
        val code = pages.filterIsInstance<LoginAuthCodeFragment>().single()
        Steps.tap(code.view!!.findViewById(R.id.btn))
        // the code page's button opens the main screen without any request
        assertTrue(Steps.next(login) is MainActivity)
    }

    /** Runs [steps] on a clock that the test moves, so that no countdown of the code button goes on into later tests. */
    private fun onTestClock(steps: (TestScheduler) -> Unit) {
        val clock = TestScheduler()
        // Every request for the computation scheduler gets this same clock until reset, so timed
        // work advances only through advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            steps(clock)
        } finally {
            // Placed in finally, so the default schedulers come back even when an assertion in
            // steps throws.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun forgottenPasswordIsChangedWithTheTextedCode() = onTestClock { clock ->
        MaritimeServer.start()
        val login = Steps.open { LoginActivity.start(it) }
        Steps.tap(login.view(R.id.tv_forget))
        val forget = Steps.next(login) as ForgetPwdActivity
        val phone = forget.view<InputLayout>(R.id.il_phone)
        val code = forget.view<InputLayout>(R.id.il_auth_code)
        val pwd = forget.view<InputLayout>(R.id.il_pwd)
        val again = forget.view<InputLayout>(R.id.il_re_pwd)
        val ok = forget.view<View>(R.id.btn)
        assertEquals("修改密码", forget.title)
        // the keyboard is told that the new password is text to hide
        val keyboard = EditorInfo().also { pwd.etInput.onCreateInputConnection(it) }
        // Both the text class and the password variation flag must be set, and nothing else.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, keyboard.inputType)

        // The empty form is refused for the phone first; each later tap reports the next missing
        // check in order: code, new password, repeat, then mismatch.
        Steps.tap(ok)
        assertEquals("请输入手机号", toast)
        phone.setText("13800000077")
        Steps.tap(code.btnRight)
        Steps.idleUntil { toast == "短信发送成功" }
        // One second on the test clock is the first tick, which turns the button's text to 59.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        Steps.idleUntil { code.btnRight.text == "59" }
        assertEquals("59", code.btnRight.text.toString())
        assertEquals("短信发送成功", toast)
        Steps.tap(ok)
        assertEquals("请输入验证码", toast)
        code.setText("135790")
        Steps.tap(ok)
        assertEquals("请输入新密码", toast)
        pwd.setText("888888")
        Steps.tap(ok)
        assertEquals("请再次输入新密码", toast)
        // 888880 differs from 888888 in its last digit, so the two passwords do not match.
        again.setText("888880")
        Steps.tap(ok)
        assertEquals("两次密码必须一致", toast)
        again.setText("888888")
        Steps.tap(ok)
        // Code 135790 is refused by the server and the screen stays open; with 246810 the change
        // succeeds.
        Steps.idleUntil { toast == "验证码错误" }
        assertFalse(forget.isFinishing)
        code.setText("246810")
        Steps.tap(ok)
        Steps.idleUntil { forget.isFinishing }
        assertEquals("修改密码成功", toast)

        // After the change, 777777 is refused and 888888 logs in as 王五.
        Steps.login(login, "13800000077", "777777")
        Steps.idleUntil { toast == "手机号或密码错误" }
        assertNull(shadowOf(login).peekNextStartedActivity())
        Steps.login(login, "13800000077", "888888")
        assertTrue(Steps.next(login) is MainActivity)
        assertEquals("王五", UserManager.getUserInfo()!!.realName)
    }

    @Test
    fun codeCountdownRunsOnceAtATimeAndEndsOnAFailedSend() = onTestClock { clock ->
        MaritimeServer.start()
        val forget = Steps.open { ForgetPwdActivity.start(it) }
        val phone = forget.view<InputLayout>(R.id.il_phone)
        val button = forget.view<InputLayout>(R.id.il_auth_code).btnRight
        phone.setText("13800000077")
        Steps.tap(button)
        Steps.idleUntil { toast == "短信发送成功" }
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        Steps.idleUntil { button.text == "59" }
        // a second tap while it runs starts no second count
        Steps.tap(button)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        Steps.idleUntil { button.text == "58" }
        assertEquals("58", button.text.toString())
        // 58 more seconds bring the total to 60, and the button shows 获取 again.
        clock.advanceTimeBy(58, TimeUnit.SECONDS)
        Steps.idleUntil { button.text == "获取" }
        assertEquals("获取", button.text.toString())

        // an unregistered phone: the server's message, and the button is free again
        phone.setText("13900000000")
        Steps.tap(button)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        Steps.idleUntil { toast == "该手机号未注册" }
        assertEquals("获取", button.text.toString())
        // Five more seconds on the clock still leave 获取, so no count was started by the failed
        // send.
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        Steps.idleUntil(500) { false }
        assertEquals("获取", button.text.toString())
    }
}
