/*
 * Reads the screen height in pixels and a view's vertical position on screen.
 */
package com.jalravex.fast.frame.fastlib.util

import android.content.Context
import android.view.View

object ScreenUtil {
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** The view's top edge in screen coordinates. */
    fun getYOnScreen(view: View): Int {
        val location = IntArray(2)
        // Fills the array as [x, y], so index 1 is y.
        view.getLocationOnScreen(location)
        return location[1]
    }
}
