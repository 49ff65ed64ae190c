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

    private fun touch(view: View, action: Int, x: Float, y: Float, downTime: Long) {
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

    /** From the launcher through the welcome pages and the login with the data file's account, to the main screen. */
    fun mainScreen(): Activity {
        val welcome = launch()
        val pager = welcome.findViewById<android.support.v4.view.ViewPager>(R.id.vp)
        repeat(pager.adapter!!.count - 1) { swipeLeft(pager) }
        tap(welcome.findViewById(R.id.tv_click))
        val login = next(welcome)
        login(login, "13800000001", "123456")
        return next(login)
    }

    /** Hands the result that [picker] finished with back to [from], which started it for a result. */
    fun returnResult(from: Activity, picker: Activity) {
        shadowOf(from).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idleUntil(500) { false }
    }

    /** The platform WebView under an X5 WebView: Robolectric records there what the app loads into the page. */
    fun page(view: com.tencent.smtt.sdk.WebView) = shadowOf(view.view as android.webkit.WebView)

    /** The page in [view] has finished loading, as the platform reports it (Robolectric loads no page by itself). */
    fun pageFinished(view: com.tencent.smtt.sdk.WebView) {
        val web = view.view as android.webkit.WebView
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        idleUntil(200) { false }
    }

    /** The argument of the last `javascript:name(...)` call the app made on the page in [view], or null. */
    fun script(view: com.tencent.smtt.sdk.WebView, name: String): String? =
        page(view).lastLoadedUrl?.removePrefix("javascript:$name(")?.takeIf { it != page(view).lastLoadedUrl }?.removeSuffix(")")

    /** The device's GPS reports [lon], [lat] through the platform's LocationManager, where the app's location client reads it, until [done]. */
    fun gpsAt(lon: Double, lat: Double, done: () -> Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        idleUntil {
            shadowOf(manager).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
                longitude = lon
                latitude = lat
                accuracy = 5f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            done()
        }
    }

    /** A finger drawn upwards by [dy] pixels from the top of [view]. */
    fun dragUp(view: View, dy: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        for (i in 0..11) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 11) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + view.width / 2f, at[1] + 10f - dy * minOf(i, 10) / 10, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        idleUntil(500) { false }
    }
}
