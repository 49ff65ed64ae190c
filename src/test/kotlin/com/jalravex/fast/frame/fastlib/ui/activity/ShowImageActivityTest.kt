/*
 * Starts ShowImageActivity with three image entries and checks its pager. The entry with neither
 * path nor uri is dropped, the start position is kept, and each remaining page's ImageView ends up
 * with a drawable. The images are written as small PNGs into app storage, and the test then polls
 * the main looper while Glide finishes decoding.
 */
package com.jalravex.fast.frame.fastlib.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.ImageView
import com.jalravex.fast.frame.fastlib.R
import com.jalravex.fast.frame.fastlib.entity.ShowImageEntity
import com.jalravex.fast.frame.fastlib.ui.fragment.ShowImageFragment
import com.zhihu.matisse.internal.ui.widget.PreviewViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class ShowImageActivityTest {
    /** A small PNG under a "storage" folder, a path that ImageLoader takes as a local file. */
    private fun image(name: String, color: Int): String {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "storage/$name")
        file.parentFile!!.mkdirs()
        // An 8x8 solid bitmap is enough for a decode to succeed; the colour only tells the two
        // files apart.
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    @Test
    fun showsTheImagesItIsStartedWith() {
        val app = RuntimeEnvironment.getApplication()
        val images = arrayListOf(ShowImageEntity(image("a.png", Color.RED)), ShowImageEntity(), ShowImageEntity(image("b.png", Color.BLUE)))
        // the intent that ShowImageActivity.start(context, images, 1) builds
        val intent = Intent(app, ShowImageActivity::class.java).putExtra("position", 1).putExtra("data_list", images)

        val activity = Robolectric.buildActivity(ShowImageActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<PreviewViewPager>(R.id.vp)
        // the entry with neither path nor uri is left out
        assertEquals(2, pager.adapter!!.count)
        // With the empty entry gone, currentItem 1 is the second and last of the two shown pages.
        assertEquals(1, pager.currentItem)

        // both pages are created; Glide decodes on its own threads and posts to the main looper
        val pages = activity.supportFragmentManager.fragments.filterIsInstance<ShowImageFragment>().map { it.view!!.findViewById<ImageView>(R.id.img) }
        assertEquals(2, pages.size)
        // Runs up to 50 rounds of idling the main looper and sleeping 100 ms, about five seconds
        // in all, so Glide's background decode can post its result. The loop stops early once
        // every page has a drawable.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (pages.all { it.drawable != null }) break
            Thread.sleep(100)
        }
        // The assertion sits after the loop, so a decode that never finishes fails here instead of
        // hanging the test.
        pages.forEach { assertNotNull(it.drawable) }
    }
}
