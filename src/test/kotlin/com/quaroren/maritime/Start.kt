package com.quaroren.maritime

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quaroren.maritime.server.MaritimeServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The start (`mvn -q test -Dtest=Start`): the app from its launcher through the welcome pages, the login and the main
 * screen's tabs, against the server replacement; prints each screen's visible texts and saves it as
 * target/screens/<nn>-<name>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {
    /**
     * Counts the saved screens, so the files sort in the order the screens were met, 01, 02 and so
     * on.
     */
    private var screens = 0
    /**
     * The last toast already printed; Robolectric keeps the latest toast, which would otherwise
     * print again on every later screen.
     */
    private var toast: CharSequence? = null

    @Test
    fun start() {
        MaritimeServer.start()
        val welcome = Steps.launch()
        val pager = welcome.findViewById<ViewPager>(R.id.vp)
        val pages = pager.adapter!!.count
        // Swipes only between pages, so the loop ends on the last page, where the button to go on
        // is tapped.
        for (page in 1..pages) {
            show(welcome, "welcome-$page")
            if (page < pages) Steps.swipeLeft(pager)
        }
        Steps.tap(welcome.findViewById(R.id.tv_click))

        val login = Steps.next(welcome)
        // The login screen is shown after the fields are filled and before the button is tapped.
        Steps.login(login, "13800000001", "123456") { show(login, "login") }

        val main = Steps.next(login)
        // Robolectric's WebView loads no page: report the map page's load as finished, as the platform would.
        println("map page: ${Steps.page(main.findViewById(R.id.wv)).lastLoadedUrl}")
        Steps.pageFinished(main.findViewById(R.id.wv))
        val tabs = main.findViewById<ViewGroup>(R.id.bbl)
        val adapter = main.findViewById<ViewPager>(R.id.vp).adapter as FragmentPagerAdapter
        for (i in 0 until tabs.childCount) {
            Steps.tap(tabs.getChildAt(i))
            // getItem is used only for the page's class name in the file name.
            show(main, adapter.getItem(i).javaClass.simpleName)
            // the server offers a newer version: the user declines with back
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.onBackPressed()
        }
    }

    /**
     * getGlobalVisibleRect is false for views entirely off screen or clipped away, which isShown
     * alone does not catch.
     */
    private fun shown(v: View) = v.isShown && v.getGlobalVisibleRect(Rect())

    /**
     * A hidden view's whole subtree is skipped.
     */
    private fun views(v: View): List<View> =
        if (!shown(v)) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The transformation method masks password fields as they are drawn; an empty field shows its
     * hint in brackets.
     */
    private fun texts(root: View) = views(root).filterIsInstance<TextView>()
        .map { (it.transformationMethod?.getTransformation(it.text, it) ?: it.text).toString().ifEmpty { it.hint?.let { h -> "[$h]" } ?: "" } }
        .filter { it.isNotBlank() }.joinToString(" | ").replace('\n', ' ').ifEmpty { "(no texts)" }

    /** Waits for the screen's images, then prints its texts (and any new toast or open dialog) and saves its PNG. */
    private fun show(activity: Activity, name: String) {
        val decor = activity.window.decorView
        // Waits up to five seconds for every shown image to have a drawable; on timeout the screen
        // is saved anyway.
        Steps.idleUntil(5_000) { views(decor).filterIsInstance<ImageView>().all { it.drawable != null } }
        // E.g. the third screen named login is saved as 03-login.png.
        val file = File("target/screens/%02d-%s.png".format(++screens, name))
        println("== ${file.name} (${activity.javaClass.simpleName})\n   ${texts(decor)}")
        ShadowToast.getTextOfLatestToast()?.takeIf { it != toast }?.let { toast = it; println("   toast: $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("   dialog: ${texts(it.window!!.decorView)}") }
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The directory may not exist yet on a clean build.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
