package com.quaroren.maritime

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.quaroren.maritime.ui.fragment.LoginPwdFragment
import com.tencent.smtt.sdk.WebView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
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

    /** The screens of the running test (a new test has a new application) and what drives their lifecycle. */
    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    private fun start(intent: Intent): Activity {
        controllers.keys.removeAll { it.application !== RuntimeEnvironment.getApplication() }
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
            .also { controllers[it.get()] = it }.get()
    }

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
        // the pager settles on the next page as the platform's frames would have it (nothing draws here)
        idleUntil(1000) { view.computeScroll(); false }
    }

    /** Types the account into the password tab's fields and taps its login button ([typed] runs in between). */
    fun login(activity: Activity, phone: String, password: String, typed: () -> Unit = {}) {
        val tab = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<LoginPwdFragment>().single().view!!
        tab.findViewById<TextView>(R.id.et_phone).text = phone
        tab.findViewById<TextView>(R.id.et_pwd).text = password
        typed()
        tap(tab.findViewById(R.id.btn))
    }

    /** The launcher activity as a fresh install meets it: no permission granted yet. */
    fun launchFresh(): Activity {
        val app = RuntimeEnvironment.getApplication()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** The screen that the app's own start function [starts] opens, with the permissions the app asks for granted. */
    fun open(starts: (Context) -> Unit): Activity {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions)
        starts(app)
        return start(shadowOf(app).nextStartedActivity)
    }

    /** The user answers the permission prompt that [activity] raised last. */
    fun answerPermissions(activity: Activity, granted: Boolean) {
        val asked = shadowOf(activity).lastRequestedPermission
        val answer = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { answer })
        idleUntil(500) { false }
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE, _NEGATIVE) of the [dialog] (the one shown last). */
    fun tapDialog(which: Int, dialog: Dialog = ShadowDialog.getLatestDialog()) = tap((dialog as AlertDialog).getButton(which))

    /** The dialog shown last (it may have closed since) whose title or message has [text]. */
    fun dialog(text: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { d ->
        listOf(R.id.alertTitle, android.R.id.message).any { d.findViewById<TextView>(it)?.text?.contains(text) == true }
    }

    /** The user leaves [top] with back and is back on [below], which went to the background while [top] was open. */
    fun back(top: Activity, below: Activity) {
        controllers[below]!!.pause().stop()
        top.onBackPressed()
        if (top.isFinishing) controllers.remove(top)!!.pause().stop().destroy()
        controllers[below]!!.restart().resume()
        idleUntil(500) { false }
    }

    /** The platform reports that [webView] finished loading its page (Robolectric loads none). */
    fun pageLoaded(webView: WebView) {
        val page = shadowOf(webView.view as android.webkit.WebView)
        page.webViewClient.onPageFinished(webView.view as android.webkit.WebView, page.lastLoadedUrl)
        idleUntil(200) { false }
    }
}
