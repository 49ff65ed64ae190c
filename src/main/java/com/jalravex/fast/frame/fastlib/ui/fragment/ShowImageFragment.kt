/*
 * Shows one image, fit to the screen in a zoomable view, loaded from a path passed in through the
 * fragment arguments.
 */
package com.jalravex.fast.frame.fastlib.ui.fragment

import android.os.Bundle
import com.jalravex.fast.frame.fastlib.R
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.entity.ShowImageEntity
import com.jalravex.fast.frame.fastlib.util.load.ImageLoader
import it.sephiroth.android.library.imagezoom.ImageViewTouch
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase

class ShowImageFragment : BaseFragment() {

    companion object {
        /**
         * Stores the entity as a Parcelable under the key "data", which is the only place initData
         * looks for the image, so instances should be built here.
         */
        fun getFragment(imgEntity: ShowImageEntity): ShowImageFragment {
            val f = ShowImageFragment()
            val b = Bundle()
            b.putParcelable("data", imgEntity)
            f.arguments = b
            return f
        }
    }


    override fun layoutRes(): Int = R.layout.fragment_show_image

    override fun initData(saveInstanceState: Bundle?) {
        val imageView = view!!.findViewById<ImageViewTouch>(R.id.img)
        imageView.displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
        val imgEntity: ShowImageEntity? = arguments?.getParcelable("data")
        // Missing arguments or a missing entity stop here with a NullPointerException; a null path
        // fails the same way on the next line.
        if (imgEntity == null) throw NullPointerException()
        ImageLoader.with(this.context!!)
                .load(imgEntity.path!!).into(view!!.findViewById<ImageViewTouch>(R.id.img))

    }
}
