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

    /** From the launcher through the welcome pages and the login with [phone] / [password] to the main screen. */
    fun mainScreen(phone: String = "13800000001", password: String = "123456"): Activity {
        val welcome = launch()
        val pager = welcome.findViewById<android.support.v4.view.ViewPager>(R.id.vp)
        repeat(pager.adapter!!.count - 1) { swipeLeft(pager) }
        tap(welcome.findViewById(R.id.tv_click))
        val login = next(welcome)
        login(login, phone, password)
        return next(login)
    }

    /** On the main screen, taps the data-query tab, then its tile [title]; the activity the tile starts. */
    fun dataQuery(main: Activity, title: String): Activity {
        tap(main.findViewById<android.view.ViewGroup>(R.id.bbl).getChildAt(3))
        val page = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<com.quaroren.maritime.ui.fragment.MainDataQueryFragment>().single()
        val rv = page.view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.rv)
        rv.scrollToPosition((rv.adapter as com.jalravex.fast.frame.fastlib.base.BaseAdapter<*>).data.indexOfFirst { (it as com.quaroren.maritime.entity.ImageTitleEntity).name == title })
        idleUntil(300) { false }
        tap((0 until rv.childCount).map { rv.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tv).text == title })
        return next(main)
    }

    /** Hands what [picker] finished with back to [caller], as the platform does with a result. */
    fun returnResult(caller: Activity, picker: Activity) {
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idleUntil(300) { false }
    }

    /** A finger drawn down across [view], as to refresh a list from its top. */
    fun pullDown(view: View) = drag(view, 0.1f, 0.9f)

    /** A finger drawn up across [view], as to load more at the end of a list. */
    fun pullUp(view: View) = drag(view, 0.9f, 0.1f)

    private fun drag(view: View, from: Float, to: Float) {
        val down = SystemClock.uptimeMillis()
        val x = view.width / 2f
        touch(view, MotionEvent.ACTION_DOWN, x, view.height * from, down)
        for (i in 1..8) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            touch(view, MotionEvent.ACTION_MOVE, x, view.height * (from + (to - from) * i / 8), down)
        }
        touch(view, MotionEvent.ACTION_UP, x, view.height * to, down)
        idleUntil(300) { false }
    }
}
