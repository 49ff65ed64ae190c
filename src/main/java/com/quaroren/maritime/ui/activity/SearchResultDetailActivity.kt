/*
 * Shows the details of one search result. The id and coordinates given to start are sent to the
 * searchResultDetails API. The reply fills in the name, the distance and address, the image and
 * the video button, and is also passed as JSON into a local map page in the WebView. The page load
 * and the network reply can finish in either order. mMapReady and mMapJson coordinate the two, so
 * whichever finishes second calls addMaritimeResourcesDetails. init must assign the three ids
 * before getData runs, because the request reads them.
 */
package com.quaroren.maritime.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.quaroren.maritime.R
import com.quaroren.maritime.util.WebViewUtil
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.SearchResultDetailsEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.ui.activity.VideoPlayerActivity
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.StringUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.jalravex.fast.frame.fastlib.util.load.ImageLoader
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.properties.Delegates

class SearchResultDetailActivity : BaseActivity() {
    /**
     * Set to true only in onPageFinished. Until then, setLocation stores the JSON but does not
     * inject it into the page.
     */
    var mMapReady: Boolean = false
    /**
     * The last result serialized by setLocation. It is kept so that onPageFinished can inject it
     * if the reply arrived before the page finished. It stays null until the first successful
     * reply with data.
     */
    var mMapJson: String? = null
    /**
     * These notNull delegates throw if read before init assigns them from the intent extras.
     */
    var mId: String by Delegates.notNull()
    var mLon: String by Delegates.notNull()
    var mLat: String by Delegates.notNull()

    companion object {
        // The extra keys id, lon and lat must match the keys read in init.
        fun start(context: Context, id: String, lon: String, lat: String) {
            val intent = Intent(context, SearchResultDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("lon", lon)
            intent.putExtra("lat", lat)
            context.startActivity(intent)
        }
    }

    override fun init(saveInstanceState: Bundle?) {
        mId = intent.getStringExtra("id")
        mLon = intent.getStringExtra("lon")
        mLat = intent.getStringExtra("lat")

        initWebView()
        getData()
    }

    override fun layoutRes(): Int  = R.layout.activity_search_result_detail

    private fun initWebView() {
        WebViewUtil.normalSetting(findViewById(R.id.wv))
        findViewById<WebView>(R.id.wv).loadUrl("file:///android_asset/index.html")
        findViewById<WebView>(R.id.wv).webViewClient = object : WebViewClient() {
            // The page's changeWMS1 function is called first, and only then is the map marked
            // ready and any pending data sent.
            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                webView?.loadUrl("javascript:changeWMS1(0)")
                mMapReady = true
                // Data may have arrived before the page finished loading
                if (mMapJson != null) {
                    findViewById<WebView>(R.id.wv).loadUrl("javascript:addMaritimeResourcesDetails($mMapJson)")
                }
            }
        }
    }

    fun getData() {
        // The request runs on the io scheduler. Results arrive on the main thread so the views can
        // be updated. RxLifecycleUtil ties the subscription to this activity's lifecycle.
        NetUtil.api.searchResultDetails(mId, mLon, mLat)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtil.bindToLifecycle(this))
            .subscribe(object : DefaultObserver<BaseResponse<SearchResultDetailsEntity>>(activity) {
                @SuppressLint("SetTextI18n")
                override fun onSuccess(response: BaseResponse<SearchResultDetailsEntity>) {
                    // If the reply has null data, nothing on the screen changes and the map gets
                    // no data.
                    val data = response.data ?: return
                    //名称
                    findViewById<TextView>(R.id.tv_name).text = noNull(data.name)
                    //距离
                    val distance = if (data.distance > 0) {
                        if (data.distance > 1000) StringUtil.getLimitStr(data.distance / 1000.0) + "km"
                        else StringUtil.getLimitStr(data.distance) + "m"
                    } else {
                        data.distance.toString()
                    }
                    findViewById<TextView>(R.id.tv_content).text = distance + " | " + noNull(data.address)
                    //图片
                    val image = data.image
                    // When the entity has no image, nothing is loaded and iv keeps whatever the
                    // layout gives it.
                    if (image != null) {
                        ImageLoader
                            .with(this@SearchResultDetailActivity)
                            .load(image)
                            .into(findViewById(R.id.iv))
                    }
                    //设置地图的需要


                    setLocation(data)


                    // Only the res_video_monitor type shows the play button. Every other type
                    // explicitly hides it.
                    if (data.restype == "res_video_monitor") {
                        findViewById<ImageView>(R.id.iv_video).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_video).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View?) {
                                // The stream URL is checked when the button is clicked. If it is
                                // missing, a toast appears instead of the player.
                                if (data.http != null) {
                                    VideoPlayerActivity.start(context, data.http!!, data.name)
                                } else {
                                    ToastUtil.show("影像资源获取失败")
                                }
                            }
                        })
                    } else {
                        findViewById<ImageView>(R.id.iv_video).visibility = View.GONE
                    }
                }
            })
    }


    internal fun setLocation(entity: SearchResultDetailsEntity) {
        // The whole entity is serialized and placed directly into the JavaScript call, so the page
        // receives it as an object literal.
        mMapJson = Gson().toJson(entity)
        // If the page has not finished loading, onPageFinished injects the stored mMapJson later
        // instead.
        if (mMapReady) {
            findViewById<WebView>(R.id.wv).loadUrl("javascript:addMaritimeResourcesDetails($mMapJson)")
        }
    }
}
