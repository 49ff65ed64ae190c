package com.quaroren.maritime

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaroren.maritime.ui.fragment.LoginPwdFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate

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

    /** From the launcher through the welcome pages and the login (first account of the data file) to the main screen. */
    fun mainScreen(): Activity {
        val welcome = launch()
        val pager = welcome.findViewById<ViewPager>(R.id.vp)
        repeat(pager.adapter!!.count - 1) { swipeLeft(pager) }
        tap(welcome.findViewById(R.id.tv_click))
        val login = next(welcome)
        login(login, "13800000001", "123456")
        val main = next(login)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.onBackPressed() // declines the offered update
        return main
    }

    /** The shown view under [root] whose text is [text]. */
    fun find(root: View, text: String): TextView = all(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The main screen's business page, and the activity its tile [tile] opens. */
    fun business(tile: String): Activity {
        val main = mainScreen()
        tap(main.findViewById<ViewGroup>(R.id.bbl).getChildAt(2))
        tap(find(main.findViewById(R.id.vp), tile))
        return next(main)
    }

    /** Taps the entry [text] of the menu dialog on show. */
    fun pick(text: String) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        idleUntil { list.childCount > 0 }
        tap(find(list, text))
    }

    /** The texts of the list's rows on show, each row's texts joined by "|". */
    fun rows(list: RecyclerView): List<String> =
        (0 until list.childCount).map { i -> all(list.getChildAt(i)).filterIsInstance<TextView>().joinToString("|") { it.text } }

    /** A finger drawn down (to refresh) or, with [up], up (to load more) across the refresh layout [view]. */
    fun pull(view: View, up: Boolean = false) {
        val down = SystemClock.uptimeMillis()
        val (from, to) = if (up) 0.9f to 0.1f else 0.1f to 0.9f
        touch(view, MotionEvent.ACTION_DOWN, view.width / 2f, view.height * from, down)
        for (i in 1..8) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            touch(view, MotionEvent.ACTION_MOVE, view.width / 2f, view.height * (from + (to - from) * i / 8), down)
        }
        touch(view, MotionEvent.ACTION_UP, view.width / 2f, view.height * to, down)
        idleUntil(1000) { false }
    }

    /** A tap at [fx] of [view]'s width, on its middle line (a rating bar's star, say). */
    fun tapAt(view: View, fx: Float) {
        val down = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, view.width * fx, view.height / 2f, down)
        touch(view, MotionEvent.ACTION_UP, view.width * fx, view.height / 2f, down)
        idleUntil(500) { false }
    }

    /** Taps the button [which] (ok by default) of the alert dialog on show. */
    fun confirm(which: Int = AlertDialog.BUTTON_POSITIVE) = tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(which))

    /** The view of [activity]'s fragment of type [T]. */
    inline fun <reified T : Fragment> page(activity: Activity): View =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().single().view!!

    /** Robolectric draws no frames: runs [pager]'s page-change scroll, as drawing would, until it comes to rest. */
    fun settle(pager: ViewPager) = idleUntil { pager.computeScroll(); pager.scrollX == pager.currentItem * (pager.width + pager.pageMargin) }

    /** Sets the date picker on show to [date] and taps its ok button. */
    fun pickDate(date: LocalDate) {
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
    }
}
