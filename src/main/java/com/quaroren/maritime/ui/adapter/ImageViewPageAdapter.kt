/*
 * Pager adapter over a fixed list of ImageViews, one page per view. The same view object is added
 * and removed each time its page comes and goes. Taps report the page position to an optional
 * listener.
 */
package com.quaroren.maritime.ui.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.jalravex.fast.frame.fastlib.contract.interfacies.OnClickOfPositionListener

class ImageViewPageAdapter(var data: ArrayList<ImageView>) : PagerAdapter() {
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the view itself as the page key, so a page matches only its own
        // view.
        return view == obj
    }

    override fun getCount(): Int {
        return data.size
    }

    var onClickListener: OnClickOfPositionListener? = null

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(data[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val v = data[position]
        // The listener is read at click time, so a listener set after the pages are built still
        // gets clicks.
        v.setOnClickListener {
            onClickListener?.onClick(position)
        }
        container.addView(v)
        return v
    }
}
