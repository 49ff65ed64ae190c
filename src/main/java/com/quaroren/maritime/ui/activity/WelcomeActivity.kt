/*
 * Shows a full-screen, three-page image pager as an intro screen and leaves it for the login
 * screen. Leaving is triggered by a tap on the last page, caught both by the adapter's click
 * callback and by a touch listener that tells taps from swipes through flagTouch, or by tv_click,
 * which the page-change listener shows only on the last page. Every exit goes through startMain,
 * which asks for location and phone-state permissions before opening LoginActivity and finishing
 * this screen.
 */
package com.quaroren.maritime.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import com.quaroren.maritime.R
import com.quaroren.maritime.ui.adapter.ImageViewPageAdapter
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.contract.interfacies.OnClickOfPositionListener
import com.jalravex.fast.frame.fastlib.util.load.ImageLoader
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.activity_welcome.*

import java.util.ArrayList

class WelcomeActivity : BaseActivity() {

    /**
     * 0 while the current gesture has had no ACTION_MOVE since ACTION_DOWN, 1 once it has;
     * ACTION_UP reads it to tell a tap from a swipe.
     */
    private var flagTouch = 0

    override fun layoutRes(): Int {
        // requestWindowFeature only takes effect before the content view is set, so the window is
        // made title-less and full-screen here, ahead of returning the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        return R.layout.activity_welcome
    }

    override fun init(saveInstanceState: Bundle?) {

        // With three pages, a limit of 3 keeps every page attached, so swiping back and forth
        // never rebuilds or reloads an image.
        vp.offscreenPageLimit = 3
        vp.adapter = ImageViewPageAdapter(getImgs())
        // The pages take their taps as clicks (the adapter makes them clickable), so the touch
        // listener below never sees a tap on a page: the last page's tap comes through here.
        (vp.adapter as ImageViewPageAdapter).onClickListener = object : OnClickOfPositionListener {
            override fun onClick(position: Int) {
                // Index 2 is the third and last image built by getImgs.
                if (position == 2) startMain()
            }
        }

        vp.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    flagTouch = 0
                }
                MotionEvent.ACTION_MOVE -> {
                    flagTouch = 1
                }
                MotionEvent.ACTION_UP -> {
                    // Any ACTION_MOVE, even a small jitter, sets flagTouch to 1, so only a gesture
                    // with no move at all counts as a tap.
                    if (flagTouch == 0) {
                        if (vp.currentItem == 2) {
                            startMain()
                        }
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the ViewPager still receives it and
            // can swipe.
            false
        }

        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (position == vp.adapter!!.count - 1) {
                    //如果是界面是最后一个界面，则显示跳转
                    tv_click.visibility = View.VISIBLE
                } else {
                    tv_click.visibility = View.GONE
                }
            }

        })

        tv_click.setOnClickListener {
            startMain()
        }
    }

    private fun startMain() {

        // The lambda ignores the Boolean that request emits, so LoginActivity opens once the
        // prompt is answered, whether or not the permissions were granted; finish() drops this
        // screen from the back stack.
        RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        ).subscribe {
            LoginActivity.start(getContext())
            finish()
        }
    }

    /**
     * Builds the pages in display order; FIT_XY stretches each image to fill its page without
     * keeping its aspect ratio.
     */
    private fun getImgs(): ArrayList<ImageView> {
        val imageViews = ArrayList<ImageView>()

        val img_qd = ImageView(getContext())
        ImageLoader.with(getContext()).load(R.mipmap.bg_welcome_1).into(img_qd)

        val img_zxcy = ImageView(getContext())
        ImageLoader.with(getContext()).load(R.mipmap.bg_welcome_2).into(img_zxcy)

        val img_作业 = ImageView(getContext())
        ImageLoader.with(getContext()).load(R.mipmap.bg_welcome_3).into(img_作业)

        img_qd.scaleType = ImageView.ScaleType.FIT_XY
        img_zxcy.scaleType = ImageView.ScaleType.FIT_XY
        img_作业.scaleType = ImageView.ScaleType.FIT_XY
        imageViews.add(img_qd)
        imageViews.add(img_zxcy)
        imageViews.add(img_作业)
        return imageViews
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WelcomeActivity::class.java))
        }
    }
}
