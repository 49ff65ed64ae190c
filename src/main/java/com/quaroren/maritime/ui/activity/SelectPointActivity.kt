/*
 * Lets the user pick a point on a local map page and returns it to the caller as a LocationEntity.
 * The page reports each pick through the android JavaScript bridge, which stores it in mLon and
 * mLat. The top-bar confirm button turns the latest pair into the result and finishes the
 * activity.
 */
package com.quaroren.maritime.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface

import com.quaroren.maritime.R
import com.quaroren.maritime.entity.LocationEntity
import com.quaroren.maritime.util.WebViewUtil
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.constant.ConstantCode
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.qmuiteam.qmui.widget.QMUITopBar
import com.tencent.smtt.sdk.WebView

class SelectPointActivity : BaseActivity() {
    override fun layoutRes(): Int = R.layout.activity_select_point
    /**
     * The latest coordinates reported by the page. Both stay null until the first pick.
     */
    var mLon: String? = null
    var mLat: String? = null


    companion object {
        fun startForResult(activity: Activity) {
            val intent = Intent(activity, SelectPointActivity::class.java)
            // Callers match SELECT_POINT in onActivityResult.
            activity.startActivityForResult(intent, ConstantCode.SELECT_POINT)
        }
    }

    override fun init(saveInstanceState: Bundle?) {
        setTitle("选择地区")
        findViewById<QMUITopBar>(R.id.tb).addRightTextButton("确定", R.id.id_topbar_right_text).setOnClickListener {
            // Confirming before any pick only shows a toast and keeps the screen open. For
            // example, a pick of "121.5", "31.2" returns LocationEntity(121.5, 31.2) under
            // result_model with RESULT_OK.
            if (mLon != null && mLat != null) {
                val entity = LocationEntity(mLon!!.toDouble(), mLat!!.toDouble())
                val intent = Intent()
                intent.putExtra("result_model", entity)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                ToastUtil.show("请点击选择区域")
            }
        }

        WebViewUtil.normalSetting(findViewById(R.id.wv))
        findViewById<WebView>(R.id.wv).loadUrl("file:///android_asset/newMap.html")
        // Exposes this activity to the page under the name android, which is how the page reaches
        // resultPoint.
        findViewById<WebView>(R.id.wv).addJavascriptInterface(this, "android")
    }

    // Called from the map page when the user picks a point
    @JavascriptInterface
    fun resultPoint(lon: String, lat: String) {
        // Each call overwrites the previous pick, so only the most recent point is returned on
        // confirm.
        mLon = lon
        mLat = lat
    }

    override fun onResume() {
        super.onResume()
        // Passes the activity's resume and pause on to the WebView, so it follows the activity's
        // lifecycle.
        findViewById<WebView>(R.id.wv).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<WebView>(R.id.wv).onPause()
    }
}
