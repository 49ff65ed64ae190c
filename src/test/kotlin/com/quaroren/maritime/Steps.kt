package com.quaroren.maritime

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.TextView
import com.quaroren.maritime.ui.fragment.LoginPwdFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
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

    /** Taps the entry [text] of the menu dialog on show. */
    fun pick(text: String) {
        val list = (ShadowDialog.getShownDialogs().last { it is AlertDialog && it.isShowing } as AlertDialog).listView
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

    /** The main screen's cruise page, and the activity its tile [tile] opens. */
    fun cruise(tile: String): Activity {
        val main = mainScreen()
        tap(main.findViewById<ViewGroup>(R.id.bbl).getChildAt(1))
        tap(find(main.findViewById(R.id.vp), tile))
        return next(main)
    }

    /** Scrolls [view] into sight, as a user does before tapping a view below the fold. */
    fun reveal(view: View) {
        val shown = Rect()
        if (view.getGlobalVisibleRect(shown) && shown.height() == view.height) return
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idleUntil(200) { false }
    }

    /** The app's own picker [picker], once finished, hands its answer back to [caller]. */
    fun answer(caller: Activity, picker: Activity) {
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idleUntil(500) { false }
    }

    /** The platform's screen that [caller] started (picker, camera, recorder) answers what [data] makes of its intent. */
    fun answer(caller: Activity, data: (Intent) -> Intent?) {
        idleUntil { shadowOf(caller).peekNextStartedActivity() != null }
        val asked = shadowOf(caller).nextStartedActivity
        shadowOf(caller).receiveResult(asked, Activity.RESULT_OK, data(asked))
        idleUntil(500) { false }
    }

    /** Sets the open date picker, then the time picker it leads to, to [at] ("yyyy-MM-dd HH:mm"), each with its OK. */
    fun pickDateTime(at: String) {
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        date.updateDate(at.substring(0, 4).toInt(), at.substring(5, 7).toInt() - 1, at.substring(8, 10).toInt())
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE))
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(at.substring(11, 13).toInt(), at.substring(14, 16).toInt())
        tap(time.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /** Runs frames of [activity]'s window (Robolectric draws none, so scroll animations stand still) until [done]. */
    fun framesUntil(activity: Activity, done: () -> Boolean) {
        val decor = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        idleUntil { decor.draw(canvas); done() }
    }

    /** A tap on [view], scrolled into sight first; the text of the toast it brings. */
    fun tapForToast(view: View): CharSequence? {
        val toasts = ShadowToast.shownToastCount()
        reveal(view)
        tap(view)
        idleUntil { ShadowToast.shownToastCount() > toasts }
        return ShadowToast.getTextOfLatestToast()
    }

    /** In the app's search-and-pick screen [picker], started by [caller], searches [query] and picks the row [row]. */
    fun pickFrom(caller: Activity, picker: Activity, query: String, row: String) {
        picker.findViewById<SearchView>(R.id.search_view).setQuery(query, true)
        val rows = picker.findViewById<RecyclerView>(R.id.rv)
        idleUntil { row in rows(rows) }
        tap(find(rows, row))
        answer(caller, picker)
    }
}
