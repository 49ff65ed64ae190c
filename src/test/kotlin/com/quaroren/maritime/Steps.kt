package com.quaroren.maritime

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.support.v4.app.FragmentActivity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.quaroren.maritime.ui.fragment.LoginPwdFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What a user does with the app, shared by the start and the start test; the app runs against the server replacement. */
object Steps {
    /** Runs the main looper, with the clock, while replies and images come, until [done] or the timeout. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(50)
        }
    }

    /** The launcher activity of the manifest, with the permissions the app asks for granted up front. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions)
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    /** The activity that [from] starts, once it has started one. */
    fun next(from: Activity): Activity {
        idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        return start(shadowOf(from).nextStartedActivity)
    }

    fun touch(view: View, action: Int, x: Float, y: Float, downTime: Long) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }

    fun tap(view: View) {
        val down = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, down)
        touch(view, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, down)
        idleUntil(500) { false }
    }

    /** A finger drawn from right to left across [view]. */
    fun swipeLeft(view: View) {
        val down = SystemClock.uptimeMillis()
        val y = view.height / 2f
        touch(view, MotionEvent.ACTION_DOWN, view.width * 0.9f, y, down)
        for (i in 1..8) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            touch(view, MotionEvent.ACTION_MOVE, view.width * (0.9f - i * 0.1f), y, down)
        }
        touch(view, MotionEvent.ACTION_UP, view.width * 0.1f, y, down)
        idleUntil(1000) { false }
    }

    /** Types the account into the password tab's fields and taps its login button ([typed] runs in between). */
    fun login(activity: Activity, phone: String, password: String, typed: () -> Unit = {}) {
        val tab = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<LoginPwdFragment>().single().view!!
        tab.findViewById<TextView>(R.id.et_phone).text = phone
        tab.findViewById<TextView>(R.id.et_pwd).text = password
        typed()
        tap(tab.findViewById(R.id.btn))
    }
}

/** From the launcher through the welcome pages and the login with the data file's account to the main screen. */
fun Steps.mainScreen(): Activity {
    val welcome = launch()
    val pager = welcome.findViewById<android.support.v4.view.ViewPager>(R.id.vp)
    repeat(pager.adapter!!.count - 1) { swipeLeft(pager) }
    tap(welcome.findViewById(R.id.tv_click))
    val login = next(welcome)
    login(login, "13800000001", "123456")
    return next(login)
}

/** Taps the entry of the open menu or list dialog that reads [text]. */
fun Steps.pick(text: String) {
    val list = (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog).listView
    tap((0 until list.childCount).map { list.getChildAt(it) as TextView }.single { it.text == text })
}

/** The user leaves [activity] for another screen and comes back to it. */
fun Steps.comeBack(activity: Activity) {
    val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
    instrumentation.callActivityOnPause(activity)
    instrumentation.callActivityOnResume(activity)
    idleUntil(200) { false }
}

/**
 * The platform WebView as Robolectric shadows it, keeping every `javascript:` call the app makes in [scripts] instead of
 * loading it (Robolectric runs no page script). Tests that read them name it in `@Config(shadows = [PageScripts::class])`.
 */
@org.robolectric.annotation.Implements(android.webkit.WebView::class)
class PageScripts : org.robolectric.shadows.ShadowWebView() {
    @org.robolectric.annotation.Implementation
    override fun loadUrl(url: String) {
        if (url.startsWith("javascript:")) scripts += url.removePrefix("javascript:") else super.loadUrl(url)
    }

    companion object {
        val scripts = mutableListOf<String>()

        /** The page in the X5 WebView [view] has loaded: the platform tells the app's WebViewClient. */
        fun loaded(view: com.tencent.smtt.sdk.WebView) {
            val web = view.view as android.webkit.WebView
            web.webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        }
    }
}

/** Lets the animations of [activity] run for [ms]: the clock moves on and the window draws its frames. */
fun Steps.animate(activity: Activity, ms: Long = 600) {
    val decor = activity.window.decorView
    val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.width, decor.height, android.graphics.Bitmap.Config.ARGB_8888))
    repeat((ms / 16).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        decor.draw(canvas)
    }
}

/** The view under [root] that shows [text] (a TextView, or a button). */
fun Steps.viewWithText(root: View, text: String): TextView? =
    if (root is TextView && root.isShown && root.text.toString() == text) root
    else (root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { viewWithText(g.getChildAt(it), text) }.firstOrNull() }

/** The device's GPS reports [lon], [lat] once a second (a second of the clock each) until [done], 30 s at most. */
fun Steps.gpsFix(lon: Double, lat: Double, done: () -> Boolean) {
    val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager::class.java))
    for (second in 1..30) {
        manager.simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
            longitude = lon; latitude = lat; accuracy = 5f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        idleUntil(1000) { false }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        if (done()) return
    }
}

/** A finger drawn down across most of [view] (up where [down] is false): pulls a list to refresh, or to load more. */
fun Steps.pull(view: View, down: Boolean = true) {
    val downTime = SystemClock.uptimeMillis()
    val (from, to) = if (down) 0.1f to 0.9f else 0.9f to 0.1f
    touch(view, MotionEvent.ACTION_DOWN, view.width / 2f, view.height * from, downTime)
    for (i in 1..8) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        touch(view, MotionEvent.ACTION_MOVE, view.width / 2f, view.height * (from + (to - from) * i / 8), downTime)
    }
    touch(view, MotionEvent.ACTION_UP, view.width / 2f, view.height * to, downTime)
    idleUntil(1000) { false }
}

/** Sets the open date picker to [date] and confirms it. */
fun Steps.pickDate(date: java.time.LocalDate) {
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
    dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
    tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
}
