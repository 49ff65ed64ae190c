/*
 * Shows a short toast through FastLib.context, so no activity is needed.
 */
package com.jalravex.fast.frame.fastlib.util

import android.widget.Toast
import com.jalravex.fast.frame.fastlib.FastLib

object ToastUtil {
    fun show(msg: String) {
        Toast.makeText(FastLib.context, msg, Toast.LENGTH_SHORT).show()
    }
}
