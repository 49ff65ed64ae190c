/*
 * Opens VideoPlayerActivity with a URL and a title and enters full screen. It then checks that the
 * first back press only returns to portrait, while the second one finishes the activity.
 */
package com.jalravex.fast.frame.fastlib.ui.activity

import android.content.pm.ActivityInfo
import com.jalravex.fast.frame.fastlib.R
import com.quaroren.maritime.Steps
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    @Test
    fun backLeavesFullScreenBeforeItClosesThePlayer() {
        val player = Steps.open { VideoPlayerActivity.start(it, "http://127.0.0.1:8888/video/monitor.mp4", "吴淞口监控") }
        val view = player.findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer)
        assertEquals("吴淞口监控", view.titleTextView.text.toString())
        Steps.tap(view.fullscreenButton)
        // Full screen shows up as the requested orientation switching to landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.requestedOrientation)

        // Order matters here: full screen takes the first back press, and the activity must keep
        // running until the second.
        player.onBackPressed()
        assertFalse(player.isFinishing)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.requestedOrientation)
        player.onBackPressed()
        assertTrue(player.isFinishing)
    }
}
