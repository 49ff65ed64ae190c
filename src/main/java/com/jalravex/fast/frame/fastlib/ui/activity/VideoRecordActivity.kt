/*
 * Lets a caller record one clip: start() stores the duration limit under "max", onCreate passes it
 * to the camera app, and onActivityResult copies the returned clip, sets the result and finishes
 * in every case.
 */
package com.jalravex.fast.frame.fastlib.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.Fragment
import com.jalravex.fast.frame.fastlib.util.FileUtil
import java.io.File

/**
 * Records a clip of at most the given seconds with the device's camera app, copies it into the
 * app's movies folder and returns RESULT_OK with the file's path in the String extra "data".
 */
class VideoRecordActivity : Activity() {
    companion object {
        fun start(activity: Activity, maxSeconds: Int, requestCode: Int) {
            activity.startActivityForResult(intent(activity, maxSeconds), requestCode)
        }

        fun start(fragment: Fragment, maxSeconds: Int, requestCode: Int) {
            // fragment.context!! throws if the fragment is not attached.
            fragment.startActivityForResult(intent(fragment.context!!, maxSeconds), requestCode)
        }

        private fun intent(context: Context, maxSeconds: Int) =
                Intent(context, VideoRecordActivity::class.java).putExtra("max", maxSeconds)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation, so a recreated activity waits for the pending camera result
        // instead of opening a second camera. A missing "max" gives a limit of 0.
        if (savedInstanceState == null) {
            startActivityForResult(Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    .putExtra(MediaStore.EXTRA_DURATION_LIMIT, intent.getIntExtra("max", 0)), 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        // On cancel or when no URI comes back, no result is set, so the caller receives
        // RESULT_CANCELED.
        if (resultCode == RESULT_OK && uri != null) {
            val file = File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "VID_${System.currentTimeMillis()}.mp4")
            FileUtil.writeFile(contentResolver.openInputStream(uri)!!, file.path)
            setResult(RESULT_OK, Intent().putExtra("data", file.path))
        }
        finish()
    }
}
