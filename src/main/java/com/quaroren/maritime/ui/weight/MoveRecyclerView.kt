package com.quaroren.maritime.ui.weight

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.luck.picture.lib.tools.ScreenUtils

/**
 * A list panel over the map that the user drags up and down: a drag moves the whole panel
 * (between the top set by setDisTop and its first row at the bottom of the parent) until it
 * reaches the top, and down again while its rows are scrolled to the start; otherwise the rows
 * scroll as usual.
 */
class MoveRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var mDisTop = 0f
    private var mHasStatusBar = true
    private var mLastY = 0f

    fun setHasStatusBar(hasStatusBar: Boolean) {
        mHasStatusBar = hasStatusBar
    }

    fun setDisTop(disTop: Float) {
        mDisTop = disTop
    }

    /**
     * Top limit: the distance from setDisTop, plus the status bar when there is one.
     */
    private fun minY(): Float = mDisTop + if (mHasStatusBar) ScreenUtils.getStatusBarHeight(context) else 0

    /**
     * Bottom limit keeps the first row above the parent's bottom edge; with no rows it is the
     * parent's bottom.
     */
    private fun maxY(): Float = (parent as View).height - (getChildAt(0)?.height ?: 0).toFloat()

    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        // rawY is in screen coordinates, so it stays steady while the view itself moves under the
        // finger.
        if (e.actionMasked == MotionEvent.ACTION_DOWN) mLastY = e.rawY
        return super.dispatchTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_MOVE) {
            val dy = e.rawY - mLastY
            mLastY = e.rawY
            // Up moves the panel until it reaches the top; down moves it only while the rows are
            // at their start.
            if ((dy < 0 && y > minY()) || (dy > 0 && !canScrollVertically(-1))) {
                // maxOf keeps the range valid when the parent is too short: with min 100 and max
                // 60, y stays at 100.
                y = (y + dy).coerceIn(minY(), maxOf(minY(), maxY()))
                return true
            }
        }
        return super.onTouchEvent(e)
    }
}
