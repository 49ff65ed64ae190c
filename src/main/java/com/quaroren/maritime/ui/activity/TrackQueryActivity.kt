/*
 * Shows one ship's track over a chosen time span on a map page rendered in a WebView. Startup
 * loads the local map page, registers the activity as the page's "android" JavaScript object, and
 * runs a first query with the default start and end times. The query result is turned into JSON
 * and handed to the page's historyTrack function. The page load and the network reply can finish
 * in either order, so the mWebLoadFinish flag and mTrackJson together decide which callback draws
 * the track. A floating button and the back key show and hide the date filter card.
 */
package com.quaroren.maritime.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
import com.quaroren.maritime.R
import com.quaroren.maritime.util.WebViewUtil
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.DateTimeEntity
import com.jalravex.fast.frame.fastlib.entity.TrackQueryEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.StringUtil
import com.jalravex.fast.frame.fastlib.util.TimeUtil
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_track_query.*
import java.util.ArrayList

// 轨迹查询类
class TrackQueryActivity : BaseActivity() {

    companion object {
        fun start(context: Context, shipId: String) {
            val intent = Intent(context, TrackQueryActivity::class.java)
            intent.putExtra("ship_id", shipId)
            context.startActivity(intent)
        }
    }

    override fun layoutRes(): Int {
        return R.layout.activity_track_query
    }

    /**
     * Set once the map page has loaded; together with mTrackJson it ensures the track is drawn
     * exactly when both the page and the data are ready.
     */
    private var mWebLoadFinish = false  // 标识地图是否加载完

    @SuppressLint("JavascriptInterface")
    override fun init(saveInstanceState: Bundle?) {
        title = "轨迹查询"
        tv_start_time.text = mStartDate.dateTime
        tv_end_time.text = mEndDate.dateTime
        WebViewUtil.normalSetting(wv)
        wv.loadUrl("file:///android_asset/index.html")
        wv.webViewClient = webViewClient
        wv.addJavascriptInterface(this, "android")
        // Read before the first query. If the extra is missing, null is passed to the API
        // unchanged.
        mShipId = intent.getStringExtra("ship_id")
        initListener()
        // This request runs while the page is still loading, so its reply may arrive before or
        // after onPageFinished.
        query()

    }

    private fun initListener() {
        fab.setOnClickListener {
            if (cv_date_filter.visibility == View.GONE) {
                cv_date_filter.visibility = View.VISIBLE
            } else {
                cv_date_filter.visibility = View.GONE
            }
        }
        // Each new query replaces mTrackJson, and the map is redrawn once the reply arrives.
        tv_query.setOnClickListener {
            cv_date_filter.visibility = View.GONE
            query()
        }
        ll_start_time.setOnClickListener {
            mStartDate.pickDateTime(activity, object : DateTimeEntity.OnDatePickedListener {
                override fun onDatePicked(date: String) {
                    tv_start_time.text = date
                    // 结束时间默认设为开始时间后一天
                    mEndDate.setMillis(TimeUtil.millisForDatetime(mStartDate.dateTime) + 86400000)
                    // The end picker is then limited to the range from the chosen start to one day
                    // after it. Picking a new start moves both limits again.
                    mEndDate.maxDateTime = mEndDate.dateTime
                    mEndDate.minDateTime = date
                    tv_end_time.text = mEndDate.dateTime
                }
            })
        }
        ll_end_time.setOnClickListener {
            mEndDate.pickDateTime(activity, object : DateTimeEntity.OnDatePickedListener {
                override fun onDatePicked(date: String) {
                    tv_end_time.text = date
                }
            })
        }
    }

    private var mShipId: String? = null
    private var mTrackJson: String? = null
    val mStartDate: DateTimeEntity = DateTimeEntity(1)
    val mEndDate: DateTimeEntity = DateTimeEntity()


    fun query() {
        tv_start_time_show.text = noNull(mStartDate.dateTime)
        tv_end_time_show.text = noNull(mEndDate.dateTime)
        NetUtil.api.trackQuery(mShipId, mStartDate.dateTime, mEndDate.dateTime)
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<ArrayList<TrackQueryEntity>>>(activity) {
                    override fun onSuccess(response: BaseResponse<ArrayList<TrackQueryEntity>>) {
                        val data = response.data
                        // A null payload returns early, leaving the previous track and mileage on
                        // screen.
                        if (data == null) {
                            return
                        }
                        try {
                            // The mileage is carried in msg rather than in data. A null msg
                            // becomes 0.0, and non-numeric text throws, which selects the fallback
                            // text below.
                            val mileage: Double = java.lang.Double.parseDouble(response.msg ?: "0")
                            tv_mileage.text = noNull(StringUtil.getMileage(mileage))
                        } catch (e: Exception) {
                            tv_mileage.text = "未知里程"
                        }

                        // The list is serialised as a JSON array and placed directly inside the
                        // javascript: URL, so historyTrack receives it as a literal.
                        mTrackJson = Gson().toJson(data)
                        // If the page is not ready yet, onPageFinished draws this data once it
                        // finishes loading.
                        if (mWebLoadFinish) loadTrack()
                    }
                })
    }

    fun loadTrack() {
        // Callers run this only after mTrackJson has been set and the page has loaded.
        wv.loadUrl("javascript:historyTrack($mTrackJson)")
    }

    val webViewClient: WebViewClient = object : WebViewClient() {
        public override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            // Calls the page's changeWMS1 function before the page is marked as ready.
            webView?.loadUrl("javascript:changeWMS1(0)")
            mWebLoadFinish = true
            // Handles the case where the query answered before the page finished loading.
            if (!TextUtils.isEmpty(mTrackJson)) loadTrack()

        }
    }

    /**
     * Back first closes an open filter card and only leaves the screen when the card is hidden.
     */
    override fun onBackPressed() {
        if (cv_date_filter.visibility == View.VISIBLE) {
            cv_date_filter.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

}
