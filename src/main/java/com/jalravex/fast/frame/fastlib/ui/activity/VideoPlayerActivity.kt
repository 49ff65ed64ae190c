/*
 * Plays one video from a URL in a player that has a visible title, a back button and a fullscreen
 * toggle. start passes the URL and title as extras. init sets up the player, ties an
 * OrientationUtils to it and starts playback. The lifecycle overrides pause and resume the player,
 * and on destroy they release all videos and the orientation listener. Back first leaves landscape
 * before the activity closes.
 */
package com.jalravex.fast.frame.fastlib.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View

import com.jalravex.fast.frame.fastlib.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class VideoPlayerActivity : BaseActivity() {
    companion object {
        /**
         * The title argument reaches only the player's title view; init always sets the activity
         * title to the fixed caption.
         */
        fun start(context: Context, url: String, title: String = "视频播放") {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("data", url)
            intent.putExtra("name", title)
            context.startActivity(intent)
        }
    }

    override fun layoutRes(): Int {
        return R.layout.activity_video_player
    }

    var mUrl: String? = null
    override fun init(saveInstanceState: Bundle?) {
        setTitle("视频播放")
        mUrl = intent.getStringExtra("data")


        // The URL kept in mUrl goes to the player, and the name extra, passed through noNull,
        // becomes the player's title text.
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).setUp(mUrl, true, intent.getStringExtra("name").noNull())

        //增加title
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).titleTextView.visibility= View.VISIBLE
        //设置返回按键功能
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).backButton.visibility= View.VISIBLE

        // Must be set before the fullscreen click listener and onBackPressed use it, since both
        // reach the player's orientation through this field.
        orientationUtils = OrientationUtils(this, findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer))

        //设置全屏按键功能
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).fullscreenButton.setOnClickListener { orientationUtils?.resolveByClick() }
        //是否可以滑动调整
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).setIsTouchWiget(true)
        //设置返回按键功能
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).backButton.setOnClickListener { onBackPressed() }

        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).startPlayLogic()
    }

    /**
     * Stays null until init assigns it; the ?. calls in the listeners and onDestroy skip their
     * work while it is null.
     */
    var orientationUtils: OrientationUtils? = null
    override fun onPause() {
        super.onPause()
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).onVideoPause()

    }

    override fun onResume() {
        super.onResume()
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the library's shared manager, so it releases every video it holds, not only this
        // activity's player.
        GSYVideoManager.releaseAllVideos()
        orientationUtils?.releaseListener()

    }

    override fun onBackPressed() {
        //先返回正常状态
        if (orientationUtils?.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // The click runs the listener set in init, which calls resolveByClick to leave
            // landscape, and the return keeps the activity open.
            findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).fullscreenButton.performClick()
            return
        }
        //释放所有
        findViewById<StandardGSYVideoPlayer>(R.id.videoPlayer).setVideoAllCallBack(null)
        super.onBackPressed()
    }
}
