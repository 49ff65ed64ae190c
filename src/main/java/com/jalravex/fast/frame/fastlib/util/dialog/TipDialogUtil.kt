package com.jalravex.fast.frame.fastlib.util.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog

/**
 * One loading dialog at a time; showing a new one closes the previous.
 */
@SuppressLint("StaticFieldLeak")
object TipDialogUtil {
    private var dialog: ProgressDialog? = null

    fun showLoadingDialog(activity: Activity, msg: String) {
        dismissDialog()
        // A finishing activity can no longer show a window, so the call then only closes the
        // previous dialog.
        if (activity.isFinishing) return
        dialog = ProgressDialog(activity).apply {
            setMessage(msg)
            // Only the back key can cancel it.
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
