/*
 * Covers three behaviours of the image loading helpers. The media base address goes only before
 * relative paths. A positive radius rounds the corners without cutting the square to a circle.
 * cleanCache can be called from both the main thread and a worker thread. The drawing test needs
 * native graphics so that the decoded bitmap holds real pixels to sample.
 */
package com.jalravex.fast.frame.fastlib.util.load

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import com.jalravex.fast.frame.fastlib.retrofit.Api
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ImageLoadEntityTest {
    /**
     * Reads back the path the entity resolved; nothing is loaded.
     */
    private fun pathOf(path: String) = ImageLoadEntity(RuntimeEnvironment.getApplication()).load(path).path

    @Test
    fun mediaAddressIsPrefixedOnlyToRelativePaths() {
        assertEquals(Api.BASE_MEDIA + "upload/2024/a.jpg", pathOf("upload/2024/a.jpg"))
        assertEquals("http://example.com/b.jpg", pathOf("http://example.com/b.jpg"))
        assertEquals("/storage/emulated/0/DCIM/c.jpg", pathOf("/storage/emulated/0/DCIM/c.jpg"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun positiveRadiusRoundsTheCornersOnly() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "storage/square.png").apply { parentFile!!.mkdirs() }
        val square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        FileOutputStream(file).use { square.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val view = ImageView(app).apply { layoutParams = ViewGroup.LayoutParams(40, 40) }

        ImageLoader.with(app).load(file.path).radius(4f).into(view)
        // Polls the same way as the viewer test: up to 50 looper idles with 100 ms sleeps while
        // Glide decodes off the main thread.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.drawable != null) break
            Thread.sleep(100)
        }
        // a point of the top edge away from the corners stays, which a circle crop cuts away
        assertEquals(Color.RED, (view.drawable as BitmapDrawable).bitmap.getPixel(10, 0))
    }

    @Test
    fun cleanCacheRunsFromTheMainThreadAndFromABackgroundThread() {
        val app = RuntimeEnvironment.getApplication()
        ImageLoader.imageLoader.cleanCache(app)
        var failure: Throwable? = null
        // Any throwable from the worker is caught into failure, and join waits for the thread, so
        // the check sees it. The looper is then idled so work posted to the main thread runs
        // before the assertion.
        thread { try { ImageLoader.imageLoader.cleanCache(app) } catch (e: Throwable) { failure = e } }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, failure)
    }
}
