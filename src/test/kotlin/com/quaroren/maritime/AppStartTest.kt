/*
 * Launches the app from its launcher entry with the server running, swipes to the last welcome
 * page and taps through to login. It then logs in and checks the main screen and the stored user.
 * Each step asserts that the previous screen has finished, so back cannot return to it.
 */
package com.quaroren.maritime

import android.support.v4.view.ViewPager
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.LoginActivity
import com.quaroren.maritime.ui.activity.MainActivity
import com.quaroren.maritime.util.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsFromTheLauncherLogsInAndReachesTheMainScreen() {
        MaritimeServer.start()
        val welcome = Steps.launch()
        val pager = welcome.findViewById<ViewPager>(R.id.vp)
        // count - 1 swipes reach the last page from the first; for example, three pages need two
        // swipes.
        repeat(pager.adapter!!.count - 1) { Steps.swipeLeft(pager) }
        Steps.tap(welcome.findViewById(R.id.tv_click))
        val login = Steps.next(welcome)
        assertTrue(login is LoginActivity && welcome.isFinishing)

        Steps.login(login, "13800000001", "123456")
        val main = Steps.next(login)
        assertTrue(main is MainActivity && login.isFinishing)
        assertEquals(5, main.findViewById<ViewPager>(R.id.vp).adapter!!.count)
        // The stored user is filled from the login response, so the name matches the account that
        // logged in.
        assertEquals("张三", UserManager.getUserInfo()!!.realName)
    }
}
