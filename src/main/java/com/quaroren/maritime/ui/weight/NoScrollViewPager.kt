package com.quaroren.maritime.ui.weight

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * A ViewPager whose swipe paging can be turned off; setCurrentItem still changes pages.
 */
class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var mNoScroll = false

    fun setNoScroll(noScroll: Boolean) {
        mNoScroll = noScroll
    }

    /**
     * With paging off, touches pass to the pages' children and the pager's own drag never starts.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !mNoScroll && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = !mNoScroll && super.onTouchEvent(ev)
}
