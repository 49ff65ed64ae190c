// Stand-in for the bottom tab bar behind `bbl` (BottomBarLayout library): a horizontal row whose child views are
// the tabs; setViewPager joins tab i and page i both ways (a tap shows the page, the shown page's tab is selected).
package com.chaychan.library

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.widget.LinearLayout

class BottomBarLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    fun setViewPager(viewPager: ViewPager) {
        for (i in 0 until childCount) getChildAt(i).setOnClickListener { viewPager.setCurrentItem(i, false) }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
        select(viewPager.currentItem)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
    }
}
