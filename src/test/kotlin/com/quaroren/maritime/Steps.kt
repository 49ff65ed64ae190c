package com.quaroren.maritime

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import com.quaroren.maritime.server.MaritimeServer
import com.quaroren.maritime.ui.fragment.LoginPwdFragment
import java.time.Duration
import java.time.LocalDate
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What a user does with the app, shared by the start and the start test; the app runs against the server replacement. */
object Steps {
    /** Runs the main looper, with the clock, while replies and images come, until [done] or the timeout. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // The timeout runs on the wall clock, because replies come from real threads; on timeout
        // it returns without failing, so callers assert afterwards.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Moves Robolectric's clock by 50 ms and runs what became due, so delayed posts and
            // timers fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // done runs at least once, after the first round; with done always false this is a
            // fixed wait of about timeoutMs.
            if (done() || System.currentTimeMillis() > end) return
            // Gives the server and image threads real time to answer.
            Thread.sleep(50)
        }
    }

    /** The launcher activity of the manifest, with the permissions the app asks for granted up front. */
    fun launch(): Activity {
        grantPermissions()
        return launchFresh()
    }

    /** The screens of the running test (a new test has a new application) and what drives their lifecycle. */
    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    private fun start(intent: Intent): Activity {
        // Drops screens built in an earlier test's application, so the map holds only the running
        // test's screens.
        controllers.keys.removeAll { it.application !== RuntimeEnvironment.getApplication() }
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
            .also { controllers[it.get()] = it }.get()
    }

    /** The activity that [from] starts, once it has started one. */
    fun next(from: Activity): Activity {
        // Up to ten seconds; if nothing was started, the null intent makes start throw.
        idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        return start(shadowOf(from).nextStartedActivity)
    }

    private fun touch(view: View, action: Int, x: Float, y: Float, downTime: Long) {
        // MotionEvent coordinates are in window coordinates, so the view's offset in its window is
        // added to the local point.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0)
        // Sent to the root so the normal hit testing picks the target, as with a real finger.
        view.rootView.dispatchTouchEvent(event)
        // Returns the event to the platform's pool.
        event.recycle()
    }

    fun tap(view: View) {
        val down = SystemClock.uptimeMillis()
        // Down and up share one down time so the view treats them as one gesture.
        touch(view, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, down)
        touch(view, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, down)
        // Lets the click handler and whatever it posts run.
        idleUntil(500) { false }
    }

    /** A finger drawn from right to left across [view]. */
    fun swipeLeft(view: View) {
        val down = SystemClock.uptimeMillis()
        val y = view.height / 2f
        // From 90% to 10% of the width in eight moves of 10%; e.g. 360 px wide: x goes 324, 288
        // and so on to 36.
        touch(view, MotionEvent.ACTION_DOWN, view.width * 0.9f, y, down)
        for (i in 1..8) {
            // Each move is 10 ms after the last on the clock, so the pager measures a real
            // velocity.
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
        // Runs with the fields filled and before the tap.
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
        grantPermissions()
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

    /** Taps a button (DialogInterface.BUTTON_POSITIVE by default, _NEGATIVE) of the [dialog] (the one shown last). */
    fun tapDialog(which: Int = DialogInterface.BUTTON_POSITIVE, dialog: Dialog = ShadowDialog.getLatestDialog()) = tap((dialog as AlertDialog).getButton(which))

    /** The dialog shown last (it may have closed since) whose title or message has [text]. */
    fun dialog(text: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { d ->
        listOf(R.id.alertTitle, android.R.id.message).any { d.findViewById<TextView>(it)?.text?.contains(text) == true }
    }

    /** The user leaves [top] with back and is back on [below], which went to the background while [top] was open. */
    fun back(top: Activity, below: Activity) {
        // Robolectric left [below] resumed when [top] was built; it is stopped first so its
        // restart and resume run as on a device. Throws if [below] was not started through these
        // steps.
        controllers[below]!!.pause().stop()
        top.onBackPressed()
        // A screen that stays open on back is kept.
        if (top.isFinishing) controllers.remove(top)!!.pause().stop().destroy()
        controllers[below]!!.restart().resume()
        idleUntil(500) { false }
    }

    /** From the launcher through the welcome pages and the login with [phone] / [password] to the main screen. */
    fun mainScreen(phone: String = "13800000001", password: String = "123456"): Activity {
        val welcome = launch()
        val pager = welcome.findViewById<ViewPager>(R.id.vp)
        // Swipes to the last welcome page, where the button to go on is.
        repeat(pager.adapter!!.count - 1) { swipeLeft(pager) }
        tap(welcome.findViewById(R.id.tv_click))
        val login = next(welcome)
        login(login, phone, password)
        val main = next(login)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.onBackPressed() // declines the offered update
        return main
    }

    /** The shown view under [root] whose text is [text]. */
    fun find(root: View, text: String): TextView = all(root).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }

    /**
     * Unlike views in Start, hidden views are kept.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the entry [text] of the menu dialog on show. */
    fun pick(text: String) {
        // Throws unless an AlertDialog is showing.
        val list = (ShadowDialog.getShownDialogs().last { it is AlertDialog && it.isShowing } as AlertDialog).listView
        idleUntil { list.childCount > 0 }
        tap(find(list, text))
    }

    /** The text that the view [id] of [screen] shows. */
    fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** The drawable resource that the image view [id] under [v] shows. */
    fun icon(v: View, id: Int) = shadowOf(v.findViewById<ImageView>(id).drawable).createdFromResId

    /** The date [n] days from today, as the screens write it. */
    fun day(n: Long) = LocalDate.now().plusDays(n).toString()

    /** The texts of the list's rows on show, each row's texts joined by "|". */
    fun rows(list: RecyclerView): List<String> =
        (0 until list.childCount).map { i -> all(list.getChildAt(i)).filterIsInstance<TextView>().joinToString("|") { it.text } }

    /** A finger drawn down (to refresh) or, with [up], up (to load more) across the refresh layout [view]. */
    fun pull(view: View, up: Boolean = false) {
        val down = SystemClock.uptimeMillis()
        // Eight moves across 80% of the height; e.g. 800 px high, pulling down: y goes 80, 160 and
        // so on to 720.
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
        // Only a fully visible view is left alone.
        if (view.getGlobalVisibleRect(shown) && shown.height() == view.height) return
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idleUntil(200) { false }
    }

    /** The app's own picker [picker], once finished, hands its answer back to [caller]. */
    fun answer(caller: Activity, picker: Activity) {
        // The picker's own intent stands for the request that started it.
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
        // Takes the fields by position: year at 0–3, month at 5–6, day at 8–9, hour at 11–12,
        // minute at 14–15. DatePicker months count from 0.
        date.updateDate(at.substring(0, 4).toInt(), at.substring(5, 7).toInt() - 1, at.substring(8, 10).toInt())
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE))
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(at.substring(11, 13).toInt(), at.substring(14, 16).toInt())
        tap(time.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /** The permissions the app asks for, granted as the user grants them at the first start. */
    fun grantPermissions() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions)
    }

    /** Sets the date picker that is showing to [date] and taps its ok button. */
    fun pickDate(date: LocalDate) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        // performClick here, without the touch path that tap takes.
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
        // A start for a result is queued among the plain starts too; it is taken off there so a
        // later next() does not open it again.
        if (shadowOf(from).peekNextStartedActivity() === started.intent) shadowOf(from).nextStartedActivity
        shadowOf(from).receiveResult(started.intent, resultCode, data)
        idleUntil(500) { false }
        return started.requestCode
    }

    /** Waits while the app's loading dialog shows, that is until the server has answered the screen. */
    fun idleWhileLoading() = idleUntil { (ShadowDialog.getLatestDialog() as? ProgressDialog)?.isShowing != true }

    /** Loads more of the list [rv] in the refresh layout [mrl] twice, the first time with the server failing [path]. */
    fun loadMoreAfterAFailure(path: String, rv: RecyclerView, mrl: View) {
        // The server fails the next request for [path], so the first load more fails and the
        // second retries it.
        MaritimeServer.start()!!.failNext(path)
        repeat(2) {
            // The list must be at its end for the pull up to load more.
            rv.scrollToPosition(rv.adapter!!.itemCount - 1)
            pull(mrl, up = true)
            idleWhileLoading()
        }
    }

    /** The platform WebView under an X5 WebView: Robolectric records there what the app loads into the page. */
    fun page(view: com.tencent.smtt.sdk.WebView) = shadowOf(view.view as android.webkit.WebView)

    /** The page in [view] has finished loading, as the platform reports it (Robolectric loads no page by itself). */
    fun pageFinished(view: com.tencent.smtt.sdk.WebView) {
        val web = view.view as android.webkit.WebView
        // Reports the last URL loaded, as the platform would at the end of that load.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        idleUntil(200) { false }
    }

    /** The argument of the last `javascript:name(...)` call the app made on the page in [view], or null. */
    fun script(view: com.tencent.smtt.sdk.WebView, name: String): String? =
        page(view).lastLoadedUrl?.removePrefix("javascript:$name(")?.takeIf { it != page(view).lastLoadedUrl }?.removeSuffix(")")

    /**
     * The device's GPS reports [lon], [lat] through the platform's LocationManager, where the app's location client reads it, until [done].
     * That client keeps its last fix for the whole JVM, so every test puts the device at the same place, 121.50, 31.38.
     */
    fun gpsAt(lon: Double, lat: Double, done: () -> Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        idleUntil {
            // A fresh fix each round, stamped now, so the client keeps getting updates until
            // [done].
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
        // Twelve events: down 10 px below the view's top, ten moves of dy/10, then up where the
        // last move ended; e.g. dy 300 ends 290 px above the top in 30 px steps.
        for (i in 0..11) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 11) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + view.width / 2f, at[1] + 10f - dy * minOf(i, 10) / 10, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
            // 10 ms on the clock between events, so the drag has a velocity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        idleUntil(500) { false }
    }

    /** On the main screen, taps the data-query tab, then its tile [title]; the activity the tile starts. */
    fun dataQuery(main: Activity, title: String): Activity {
        tap(main.findViewById<ViewGroup>(R.id.bbl).getChildAt(3))
        val page = (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<com.quaroren.maritime.ui.fragment.MainDataQueryFragment>().single()
        val rv = page.view!!.findViewById<RecyclerView>(R.id.rv)
        // Scrolls the tile's row into the layout first; only laid-out rows can be found.
        rv.scrollToPosition((rv.adapter as com.jalravex.fast.frame.fastlib.base.BaseAdapter<*>).data.indexOfFirst { (it as com.quaroren.maritime.entity.ImageTitleEntity).name == title })
        idleUntil(300) { false }
        // Throws unless exactly one laid-out row has the title.
        tap((0 until rv.childCount).map { rv.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tv).text == title })
        return next(main)
    }

    /** The main screen's business page, and the activity its tile [tile] opens. */
    fun business(tile: String): Activity {
        val main = mainScreen()
        tap(main.findViewById<ViewGroup>(R.id.bbl).getChildAt(2))
        tap(find(main.findViewById(R.id.vp), tile))
        return next(main)
    }

    /** A tap at [fx] of [view]'s width, on its middle line (a rating bar's star, say). */
    fun tapAt(view: View, fx: Float) {
        val down = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, view.width * fx, view.height / 2f, down)
        touch(view, MotionEvent.ACTION_UP, view.width * fx, view.height / 2f, down)
        idleUntil(500) { false }
    }

    /** The view of [activity]'s fragment of type [T]. */
    inline fun <reified T : Fragment> page(activity: Activity): View =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().single().view!!

    /** Robolectric draws no frames: runs [pager]'s page-change scroll, as drawing would, until it comes to rest. */
    fun settle(pager: ViewPager) = idleUntil { pager.computeScroll(); pager.scrollX == pager.currentItem * (pager.width + pager.pageMargin) }

    /** Runs frames of [activity]'s window (Robolectric draws none, so scroll animations stand still) until [done]. */
    fun framesUntil(activity: Activity, done: () -> Boolean) {
        val decor = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        // Drawing runs the window's animations, which otherwise stand still.
        idleUntil { decor.draw(canvas); done() }
    }

    /** A tap on [view], scrolled into sight first; the text of the toast it brings. */
    fun tapForToast(view: View): CharSequence? {
        // Counted before the tap, so a toast shown earlier with the same text does not end the
        // wait.
        val toasts = ShadowToast.shownToastCount()
        reveal(view)
        tap(view)
        idleUntil { ShadowToast.shownToastCount() > toasts }
        return ShadowToast.getTextOfLatestToast()
    }

    /** In the app's search-and-pick screen [picker], started by [caller], searches [query] and picks the row [row]. */
    fun pickFrom(caller: Activity, picker: Activity, query: String, row: String) {
        // true submits the query as the keyboard's search key would.
        picker.findViewById<SearchView>(R.id.search_view).setQuery(query, true)
        val rows = picker.findViewById<RecyclerView>(R.id.rv)
        idleUntil { row in rows(rows) }
        tap(find(rows, row))
        answer(caller, picker)
    }
}

/** The user leaves [activity] for another screen and comes back to it. */
fun Steps.comeBack(activity: Activity) {
    val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
    // Only pause and resume run, not stop and restart.
    instrumentation.callActivityOnPause(activity)
    instrumentation.callActivityOnResume(activity)
    idleUntil(200) { false }
}

/** What [steps] leave uncaught, on any thread: on a device each of these ends the app. */
fun Steps.crashes(steps: () -> Unit): List<Throwable> {
    // Synchronized, because the handler runs on the thread that fails.
    val caught = java.util.Collections.synchronizedList(ArrayList<Throwable>())
    val before = Thread.getDefaultUncaughtExceptionHandler()
    // Catches only threads that have no handler of their own; what the calling thread throws
    // leaves steps as usual.
    Thread.setDefaultUncaughtExceptionHandler { _, e -> caught += e }
    try {
        steps()
    } finally {
        // Restored even when steps throw, so later tests keep the usual handler.
        Thread.setDefaultUncaughtExceptionHandler(before)
    }
    return caught
}

/**
 * The platform WebView as Robolectric shadows it, keeping every `javascript:` call the app makes in [scripts] instead of
 * loading it (Robolectric runs no page script). Tests that read them name it in `@Config(shadows = [PageScripts::class])`.
 */
@org.robolectric.annotation.Implements(android.webkit.WebView::class)
class PageScripts : org.robolectric.shadows.ShadowWebView() {
    @org.robolectric.annotation.Implementation
    override fun loadUrl(url: String) {
        // Other URLs load as in the usual shadow, which records them.
        if (url.startsWith("javascript:")) scripts += url.removePrefix("javascript:") else super.loadUrl(url)
    }

    companion object {
        /**
         * Shared by every shadowed WebView of the JVM and never emptied here; a test sees earlier
         * tests' calls unless it clears the list.
         */
        val scripts = mutableListOf<String>()
    }
}

/** Lets the animations of [activity] run for [ms]: the clock moves on and the window draws its frames. */
fun Steps.animate(activity: Activity, ms: Long = 600) {
    val decor = activity.window.decorView
    val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.width, decor.height, android.graphics.Bitmap.Config.ARGB_8888))
    // One 16 ms frame at a time; e.g. the 600 ms default gives 37 frames, 592 ms.
    repeat((ms / 16).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        decor.draw(canvas)
    }
}
