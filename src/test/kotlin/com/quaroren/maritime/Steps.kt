package com.quaroren.maritime

import android.app.Activity
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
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

    /** The permissions the app asks for, granted as the user grants them at the first start. */
    fun grantPermissions() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions)
    }

    /** The screen that [start] opens from the application, as a tile or an icon of the main screen opens it. */
    fun open(start: (Context) -> Unit): Activity {
        val app = RuntimeEnvironment.getApplication()
        start(app)
        return start(shadowOf(app).nextStartedActivity)
    }

    /** Taps the entry [text] of the menu dialog that is showing. */
    fun choose(text: String) {
        val list = (ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog).listView
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it) == text }
        list.performItemClick(list.adapter.getView(i, null, list), i, list.adapter.getItemId(i))
        idleUntil(500) { false }
    }

    /** Sets the date picker that is showing to [date] and taps its ok button. */
    fun pickDate(date: LocalDate) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil(500) { false }
    }

    /**
     * Answers what [from] started for a result (a picker, the camera, another screen) with [resultCode] and [data],
     * as that screen would; returns the request code it was started with.
     */
    fun answer(from: Activity, data: Intent?, resultCode: Int = Activity.RESULT_OK): Int {
        // every start is listed there, those that want no result with request code -1
        idleUntil { (shadowOf(from).peekNextStartedActivityForResult()?.requestCode ?: -1) >= 0 }
        val started = shadowOf(from).nextStartedActivityForResult
        if (shadowOf(from).peekNextStartedActivity() === started.intent) shadowOf(from).nextStartedActivity
        shadowOf(from).receiveResult(started.intent, resultCode, data)
        idleUntil(500) { false }
        return started.requestCode
    }

    /** Waits while the app's loading dialog shows, that is until the server has answered the screen. */
    fun idleWhileLoading() = idleUntil { (ShadowDialog.getLatestDialog() as? ProgressDialog)?.isShowing != true }
}
