/*
 * Shows the details of one accident report, whose id arrives in the launching Intent, and lets the
 * user call its contact number. init sets up the two call buttons, then requests the details off
 * the main thread and fills the text views on the main thread once they arrive. The response also
 * sets mPhoneNum, which the call buttons read, and fills a ViewPager with the report's images,
 * with an optional video as the first page. mHasVideo is shared by the pager's click handler and
 * its page listener to decide whether page 0 is the video.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.quaroren.maritime.R
import com.quaroren.maritime.ui.adapter.ImageViewPageAdapter
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.contract.interfacies.OnClickOfPositionListener
import com.jalravex.fast.frame.fastlib.entity.AccidentDetailsEntity
import com.jalravex.fast.frame.fastlib.entity.ShowImageEntity
import com.jalravex.fast.frame.fastlib.retrofit.Api
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.ui.activity.ShowImageActivity
import com.jalravex.fast.frame.fastlib.util.MediaUtil
import com.jalravex.fast.frame.fastlib.util.PhoneUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.jalravex.fast.frame.fastlib.util.load.ImageLoader

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.properties.Delegates

class AccidentDetailsActivity : BaseActivity() {

    /**
     * Pager adapter, which stays null until a response with a non-empty image string arrives.
     */
    var mAdapter: ImageViewPageAdapter? = null

    /**
     * Set to true only when the loaded report has a video, which then occupies page 0 of the
     * pager.
     */
    var mHasVideo = false

    /**
     * Reading this before it is assigned in init throws, because of the notNull delegate.
     */
    private var mAccidentId: String by Delegates.notNull()

    override fun init(saveInstanceState: Bundle?) {

        setTitle("事故详情")
        // Reads the id that start() stores under the "data" key.
        mAccidentId = intent.getStringExtra("data")

        // Before the details load, mPhoneNum is still null, so a tap here only shows the
        // empty-number toast.
        findViewById<ImageView>(R.id.iv_call).setOnClickListener {
            if (mPhoneNum.isNullOrEmpty()) {
                ToastUtil.show("该信息联系电话为空")
            } else {
                PhoneUtil.diallingPhone(mPhoneNum!!, activity)
            }
        }

        findViewById<TextView>(R.id.tv_consult).setOnClickListener {
            if (mPhoneNum.isNullOrEmpty()) {
                ToastUtil.show("该信息联系电话为空")
            } else {
                PhoneUtil.diallingPhone(mPhoneNum!!, activity)
            }
        }

        // The request is tied to this activity's lifecycle, runs on the io scheduler and delivers
        // on the main thread, so onSuccess can touch views directly.
        NetUtil.api.accidentDetails(mAccidentId)
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :DefaultObserver<BaseResponse<AccidentDetailsEntity>>(activity) {
                    override fun onSuccess(response: BaseResponse<AccidentDetailsEntity>) {

                        // A response with no data leaves the screen and mPhoneNum unchanged.
                        if (response.data != null) {
                            val entity = response.data!!
                            findViewById<TextView>(R.id.tv_time).setText("上报时间: ${entity.startTime}")
                            findViewById<TextView>(R.id.tv_link_people).setText("上报人: ${entity.reportPerson.noNull()}")
                            findViewById<TextView>(R.id.tv_phone).setText("联系电话: ${entity.phone.noNull()}")
                            findViewById<TextView>(R.id.tv_details).setText(entity.causeAccident.noNull())
                            findViewById<TextView>(R.id.tv_address).setText("事件区域：${entity.place.noNull()}")

                            // The call buttons dial the number stored here, so they start working
                            // only after this point.
                            mPhoneNum = entity.phone

                            val imageString = entity.image
                            // The pager is filled only when there is an image string. A report
                            // with a video but no images gets no pages.
                            if (!imageString.isNullOrEmpty()) {
                                // For example, "a.jpg,b.jpg" gives two items, and "a.jpg," gives
                                // "a.jpg" followed by an empty item.
                                val array = imageString!!.split(",")
                                var items = ArrayList<String>()
                                if (array.isEmpty()) {
                                    items = arrayListOf(imageString)
                                } else {
                                    array.forEach {
                                        items.add(it)
                                    }
                                }

                                // A video, when present, is shown as the first page
                                val videoString = entity.video
                                if (!videoString.isNullOrEmpty()) {
                                    // Putting the video at index 0 shifts every image one page to
                                    // the right.
                                    items.add(0, videoString)
                                    mHasVideo = true
                                    findViewById<ImageView>(R.id.iv_player).visibility = View.VISIBLE
                                } else {
                                    findViewById<ImageView>(R.id.iv_player).visibility = View.GONE
                                }

                                // Empty items are skipped, so no page is made for them.
                                val views = ArrayList<ImageView>()
                                items.forEach {
                                    it.takeIf {
                                        it.isNotEmpty()
                                    }?.let {
                                        val imageView = ImageView(this@AccidentDetailsActivity.context)
                                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                                        ImageLoader.with(this@AccidentDetailsActivity.context).load(it).into(imageView)
                                        views.add(imageView)
                                    }
                                }
                                mAdapter = ImageViewPageAdapter(views)
                                findViewById<ViewPager>(R.id.vp).adapter = mAdapter
                                mAdapter?.onClickListener = object : OnClickOfPositionListener {
                                    override fun onClick(position: Int) {
                                        if (mHasVideo && position == 0) {
                                            // The video path is made absolute by prefixing
                                            // Api.BASE_MEDIA.
                                            MediaUtil.playVideo(this@AccidentDetailsActivity.activity, Api.BASE_MEDIA + items[0])
                                        } else {
                                            val showItems =  ArrayList<ShowImageEntity>()
                                            items.forEachIndexed { index, it ->
                                                // The video (item 0 when there is one) is left out
                                                // of the image viewer.
                                                if (index != 0 || !mHasVideo) {
                                                    showItems.add(ShowImageEntity(it))
                                                }
                                            }
                                            // Without the video, the tapped image is one place
                                            // earlier in the viewer than in the pager.
                                            ShowImageActivity.start(this@AccidentDetailsActivity.context, showItems, if (mHasVideo) position - 1 else position)
                                        }
                                    }

                                }
                            }


                        }
                    }

                })

        // The listener is attached right away, before any adapter exists, and it keeps the play
        // icon in step with the page being shown.
        findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object :ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // For example, with a video, page 0 shows the play icon and pages 1 and later hide it.
            // Without a video, the icon is always hidden.
            override fun onPageSelected(position: Int) {
                if (position == 0 && mHasVideo) {
                    findViewById<ImageView>(R.id.iv_player).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_player).visibility = View.GONE
                }
            }

        })
    }

    override fun layoutRes(): Int {
        return R.layout.activity_accident_details
    }

    /**
     * This holds the contact number from the last loaded report, or null until one arrives.
     */
    var mPhoneNum: String? = null

    companion object {
        /**
         * Opens the screen for one accident, passing its id under the "data" extra that init
         * reads.
         */
        fun start(context: Context, accidentId: String) {
            val intent = Intent(context, AccidentDetailsActivity::class.java)
            intent.putExtra("data", accidentId)
            context.startActivity(intent)
        }
    }

}
