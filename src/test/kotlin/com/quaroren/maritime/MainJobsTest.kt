/*
 * Drives the main screen under Robolectric, with each test opening MainActivity through Steps and
 * checking one job: the bottom bar's five pages, the notification prompt, the version offer and
 * the download it starts, the location service it launches, and the drawer and back handling. The
 * update tests follow one path. The local server's version reply raises the 程序更新 dialog, its
 * positive button opens the fastlib download dialog, and a finished download hands the apk to the
 * installer as a VIEW intent. The static UpdateUtil.dialog must be null once a download ends or is
 * cancelled. Tests that wait for the version offer start MaritimeServer first.
 */
package com.quaroren.maritime

import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.jalravex.fast.frame.fastlib.util.DownloadUtil
import com.jalravex.fast.frame.fastlib.util.dialog.UpdateUtil
import com.quaroren.maritime.app.LocationService
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.activity.LoginActivity
import com.quaroren.maritime.ui.activity.MainActivity
import com.quaroren.maritime.ui.fragment.MainBusinessMgrFragment
import com.quaroren.maritime.ui.fragment.MainCruiseMgrFragment
import com.quaroren.maritime.ui.fragment.MainDataQueryFragment
import com.quaroren.maritime.ui.fragment.MainMapFragment
import com.quaroren.maritime.ui.fragment.MainMineFragment
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The main screen: its bottom bar, notification prompt, version check and update, location service, drawer and back
 * (UpdateUtilTest has the version rule). */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    /**
     * Lets the declared type pick the view class, as in main.view<ViewPager>(R.id.vp).
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    @Test
    fun bottomBarSwitchesTheFivePagesAndTheLocationServiceStarts() {
        MaritimeServer.start()
        val main = Steps.open { MainActivity.start(it) }
        // nextStartedService takes the oldest queued service start from the shadow, so the
        // location service must be among the first things MainActivity starts.
        assertEquals(LocationService::class.java.name, shadowOf(main).nextStartedService.component!!.className)
        // The version check answers asynchronously, so the test waits for the dialog before
        // declining it.
        Steps.idleUntil { Steps.dialog("程序更新") != null }
        Steps.tapDialog(DialogInterface.BUTTON_NEGATIVE, Steps.dialog("程序更新")!!)
        // Steps.dialog still returns the dialog after it is dismissed, which is why the non-null
        // assertion holds while isShowing is false.
        assertFalse(Steps.dialog("程序更新")!!.isShowing)

        val pager = main.view<ViewPager>(R.id.vp)
        val tabs = main.view<ViewGroup>(R.id.bbl)
        val pages = listOf(MainMapFragment::class, MainCruiseMgrFragment::class, MainBusinessMgrFragment::class,
                MainDataQueryFragment::class, MainMineFragment::class)
        // Tabs are tapped out of order, so most switches skip over neighbours and none repeats the
        // pager's starting page 0. Index i must mean the same page in the bar, the adapter and the
        // pages list.
        for (i in listOf(4, 2, 0, 3, 1)) {
            Steps.tap(tabs.getChildAt(i))
            // page.view!! below throws if getItem builds a fresh, unattached fragment, so the test
            // needs the adapter to return the instance the pager shows.
            val page = (pager.adapter as FragmentPagerAdapter).getItem(i)
            // One assertion: the pager position, the selected tab, the fragment class and its
            // visible view must all agree for index i.
            assertTrue(pager.currentItem == i && tabs.getChildAt(i).isSelected && pages[i].isInstance(page) && page.view!!.isShown)
        }
    }

    @Test
    fun notificationPromptOpensTheSettingsWhenNotificationsAreOff() {
        val app = RuntimeEnvironment.getApplication()
        // Notifications are turned off on the shadow NotificationManager before any screen opens,
        // so both screens below find them off.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = Steps.open { MainActivity.start(it) }
        // Only the prompt's presence is checked here.
        assertNotNull(Steps.dialog("请打开通知权限"))
        // the login screen asks the same, with no version check that could put its own dialog in its place
        val login = Steps.open { LoginActivity.start(it) }
        // The lookup is repeated after the login screen opens, and the prompt it returns must be
        // showing there.
        val prompt = Steps.dialog("请打开通知权限")!!
        assertTrue(prompt.isShowing)
        // The positive button must open the app-notification settings for this package and dismiss
        // the prompt.
        Steps.tapDialog(DialogInterface.BUTTON_POSITIVE, prompt)
        val settings = shadowOf(login).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertFalse(prompt.isShowing)
    }

    @Test
    fun newerVersionIsDownloadedWithItsProgressAndHandedToTheInstaller() {
        MaritimeServer.start()
        val main = Steps.open { MainActivity.start(it) }
        Steps.idleUntil { Steps.dialog("程序更新") != null }
        val offer = Steps.dialog("程序更新")!!
        // The message shows the installed version 1.0.0, the server's 1.1.0 and the change notes,
        // one per line.
        assertEquals("当前版本:1.0.0\n最新版本:1.1.0\n更新内容:\n1. 新增船检受理\n2. 修复已知问题",
                offer.findViewById<TextView>(android.R.id.message).text.toString())
        Steps.tapDialog(DialogInterface.BUTTON_POSITIVE, offer)
        // The download dialog is the latest dialog after the tap, and its ProgressBar id comes
        // from the fastlib's resources.
        val progress = ShadowDialog.getLatestDialog().findViewById<ProgressBar>(com.jalravex.fast.frame.fastlib.R.id.pb)
        // The download runs asynchronously, and the queued activity start it ends with is the
        // installer intent.
        Steps.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val install = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // Progress is read after the install has started, so it must already be 100.
        assertEquals(100, progress.progress)
        assertNull(UpdateUtil.dialog)
        // The apk is shared as a content URI under the app's provider authority, and its last path
        // segment is the file name.
        assertEquals("com.quaroren.maritime.provider" to "maritime.apk", install.data!!.authority to install.data!!.lastPathSegment)
        // The saved file must match, byte for byte, the stub the local server serves; the path is
        // relative to the test's working directory.
        val apk = File("stubs/server/media/apk/maritime.apk").readBytes()
        assertArrayEquals(apk, File(DownloadUtil.dirPath, "maritime.apk").readBytes())
    }

    @Test
    fun cancelInTheDownloadDialogStopsTheUpdate() {
        MaritimeServer.start()
        val main = Steps.open { MainActivity.start(it) }
        Steps.idleUntil { Steps.dialog("程序更新") != null }
        // the cancel is queued right behind the update tap, so the download's reply cannot come before it
        (Steps.dialog("程序更新") as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Handler(Looper.getMainLooper()).post {
            ShadowDialog.getLatestDialog().findViewById<View>(com.jalravex.fast.frame.fastlib.R.id.btn_cancel).performClick()
        }
        // The condition must stay false until the 2000 ms timeout. idleUntil returns without
        // failing on timeout, and the next line checks that no install was started.
        Steps.idleUntil(2000) { shadowOf(main).peekNextStartedActivity() != null }
        assertNull(shadowOf(main).peekNextStartedActivity())
        assertNull(UpdateUtil.dialog)
    }

    @Test
    fun updateAddressWithASlashInItsQueryIsDownloaded() {
        MaritimeServer.start()
        val main = Steps.open { MainActivity.start(it) }
        // The query holds a slash, yet the saved name must come from the path, maritime.apk, and
        // not from the text after the last slash, main.
        UpdateUtil.showDownloadDialog(main, "http://127.0.0.1:8888/apk/maritime.apk?from=app/main")
        Steps.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("maritime.apk", shadowOf(main).nextStartedActivity.data!!.lastPathSegment)
    }

    @Test
    fun failedCancelableDownloadIsNoCrash() {
        MaritimeServer.start()
        val main = Steps.open { MainActivity.start(it) }
        val errors = mutableListOf<Throwable>()
        // Errors that reach RxJava's global handler are collected instead of thrown. The finally
        // block resets the handler so later tests in the same JVM get the default.
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            DownloadUtil.downloadCancelable("http://127.0.0.1:8888/apk/missing.apk", main)
            // The wait ends at the first error or after 2000 ms, and the list must then be empty:
            // the failed download's error never reached the global handler.
            Steps.idleUntil(2000) { errors.isNotEmpty() }
            assertEquals(listOf<Throwable>(), errors)
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    @Test
    fun backClosesTheDrawerElseGoesHome() {
        val main = Steps.open { MainActivity.start(it) }
        val drawer = main.view<DrawerLayout>(R.id.dl)
        // tv_filter opens the right-hand drawer.
        Steps.tap(main.view(R.id.tv_filter))
        // (nothing draws here: the drawer slides as the platform's frames would move it)
        Steps.idleUntil(3000) { drawer.computeScroll(); drawer.isDrawerOpen(Gravity.RIGHT) }
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT))
        // With the drawer open, back only closes it and starts no activity.
        main.onBackPressed()
        Steps.idleUntil(3000) { drawer.computeScroll(); !drawer.isDrawerOpen(Gravity.RIGHT) }
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT))
        assertNull(shadowOf(main).peekNextStartedActivity())

        // With the drawer closed, back starts the home screen instead of finishing, so the
        // activity stays alive.
        main.onBackPressed()
        val home = shadowOf(main).nextStartedActivity
        assertTrue(home.action == Intent.ACTION_MAIN && home.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(main.isFinishing)
    }
}
