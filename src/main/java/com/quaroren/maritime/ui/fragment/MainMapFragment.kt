/*
 * Shows a map page from a bundled HTML asset in a com.tencent.smtt WebView and drives it only
 * through MapUtil calls. When the page finishes loading, and on every resume after that, it sends
 * the logged-in user's mdt flag as 1 or 0 and the last saved lon/lat to the page. The header
 * controls open the filter drawer, the accident list, or one of two search screens picked by
 * typeSearch, and a menu dialog switches that pick. A ship picked in ISShipActivity comes back
 * through onActivityResult, and page script can call back into showVideo through the object
 * injected as "android".
 */
package com.quaroren.maritime.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.TextView
import com.quaroren.maritime.R
import com.quaroren.maritime.ui.activity.AccidentListActivity
import com.quaroren.maritime.ui.activity.ISShipActivity
import com.quaroren.maritime.ui.activity.MainActivity
import com.quaroren.maritime.ui.activity.SearchMainActivity
import com.quaroren.maritime.util.MapUtil
import com.quaroren.maritime.util.UserManager
import com.quaroren.maritime.util.WebViewUtil
import com.jalravex.daolib.entity.DaoEntity
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.constant.ConstantCode
import com.jalravex.fast.frame.fastlib.entity.IsShipEntity
import com.jalravex.fast.frame.fastlib.util.MediaUtil
import com.jalravex.fast.frame.fastlib.util.PreferenceUtil
import com.jalravex.fast.frame.fastlib.util.dialog.DialogUtil
import com.orhanobut.logger.Logger
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import timber.log.Timber

/**
 * 主地图界面
 */
class MainMapFragment : BaseFragment() {

    //记录网页加载完成没有
    private var mWebLoadFinish: Boolean = false

    /**
     * Selects the search target: 0 opens SearchMainActivity, 1 opens ISShipActivity for a result
     * under request code IS_SHIP. Any other value only logs an error.
     */
    var typeSearch:Int = 0

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun initData(saveInstanceState: Bundle?) {
        // Settings are applied to the WebView before the asset is loaded, so the first load
        // already runs with them.
        WebViewUtil.normalSetting(getView()!!.findViewById(R.id.wv))
        getView()!!.findViewById<WebView>(R.id.wv).loadUrl("file:///android_asset/index.html")
        // The fragment instance itself is the bridge object, and page script reaches its
        // @JavascriptInterface method showVideo as android.showVideo(url).
        getView()!!.findViewById<WebView>(R.id.wv).addJavascriptInterface(
            this,
            "android"
        ) //作为android接口注入JS。

        // mWebLoadFinish becomes true only here, so onResume makes no MapUtil calls until the page
        // has finished loading at least once.
        getView()!!.findViewById<WebView>(R.id.wv).webViewClient = object : WebViewClient() {
            //页面加载完成后再初始化地图
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mWebLoadFinish = true
                val entity =
                    DaoEntity.getEntity(UserManager.loginName)


                // The map expects a number, not a boolean, for mdt: true is sent as 1 and false as
                // 0.
                MapUtil.changeMdt(
                    getView()!!.findViewById<WebView>(R.id.wv),
                    if (entity!!.mdt!!) 1 else 0
                )
                showPosition()
            }
        }

        // The cast requires the hosting activity to be a MainActivity, which owns the drawer.
        getView()!!.findViewById<TextView>(R.id.tv_filter).setOnClickListener {
            (activity as MainActivity).openDrawer()
        }

        getView()!!.findViewById<ImageView>(R.id.iv_accident).setOnClickListener {
            AccidentListActivity.start(context!!)
        }

        // The text and icon search controls share the same dispatch on typeSearch, so a change to
        // one branch has to be made in both listeners.
        getView()!!.findViewById<TextView>(R.id.tv_search).setOnClickListener {
            when(typeSearch){
                0 -> SearchMainActivity.start(activity!!)
                // IS_SHIP must match the request code checked in onActivityResult.
                1 ->ISShipActivity.startForResult(this, ConstantCode.IS_SHIP)
                else->Logger.e(getString(R.string.unknown_response))
            }
        }

        getView()!!.findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            when(typeSearch){
                0 -> SearchMainActivity.start(activity!!)
                1 ->ISShipActivity.startForResult(this, ConstantCode.IS_SHIP)
                else->Logger.e(getString(R.string.unknown_response))
            }
        }

        getView()!!.findViewById<TextView>(R.id.tv_select_search_type).setOnClickListener {
            val searchTypes = arrayOf("海事资源","船舶")
            // which is the index of the tapped row in searchTypes, so it stays within 0..1.
            DialogUtil.showMenuDialog(activity!!, searchTypes, DialogInterface.OnClickListener { dialog, which ->
                DialogUtil.dismissDialog()
                // The chosen label replaces the button text, so the button always shows the active
                // search type.
                getView()!!.findViewById<TextView>(R.id.tv_select_search_type).setText(searchTypes[which])
                // The branch is chosen by comparing label text, so this string must stay identical
                // to the first entry of searchTypes. Any other label sets 1.
                if(searchTypes[which].equals("海事资源")){
                    typeSearch = 0
                }else{
                    typeSearch = 1
                }
            })
        }

    }

    /**
     * 拉取船舶信息返回
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes fall through with nothing but the super call.
        if (resultCode == Activity.RESULT_OK && requestCode == ConstantCode.IS_SHIP) {
            // Only a successful result for IS_SHIP reaches here. It expects an IsShipEntity under
            // "result_model" and focuses the map on its shipid.
            val isShipEntity = data!!.getSerializableExtra("result_model") as IsShipEntity
            MapUtil.loadLocation(
                getView()!!.findViewById<WebView>(R.id.wv),
                isShipEntity.shipid
            )
        }

    }

    override fun layoutRes(): Int {
        return R.layout.fragment_main_map
    }


    override fun onResume() {
        super.onResume()

        // The WebView is resumed and paused together with the fragment, paired with the call in
        // onPause.
        getView()!!.findViewById<WebView>(R.id.wv).onResume()

        //在重新回到地图页面时 检查下是否刷新过 防止mdt数据改变
        if (mWebLoadFinish) {

            // The entity is read again on each resume, so a change to the user's mdt value while
            // away reaches the page.
            val entity =
                DaoEntity.getEntity(UserManager.loginName)


            MapUtil.changeMdt(
                getView()!!.findViewById<WebView>(R.id.wv),
                if (entity!!.mdt!!) 1 else 0
            )
            showPosition()

        }

    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView while the fragment is not visible.
        getView()!!.findViewById<WebView>(R.id.wv).onPause()
    }

    /**
     * Puts the position that LocationService saved last on the map page, once it has one.
     */
    private fun showPosition() {
        // An empty default means no stored position, and then the page is left as it is. For
        // example, lon "120.5" and lat "36.1" become loadSearch(wv, 120.5, 36.1), with longitude
        // passed first.
        val lon = PreferenceUtil.getString("lon", "")
        val lat = PreferenceUtil.getString("lat", "")
        if (!lon.isNullOrEmpty() && !lat.isNullOrEmpty()) {
            MapUtil.loadSearch(getView()!!.findViewById<WebView>(R.id.wv), lon.toDouble(), lat.toDouble())
        }
    }

    /**
     * 在地图中 切换图层
     */
    fun changeMap(name: String, show: Boolean) {
        // Forwards a layer name and its visibility straight to the page. Callers outside the
        // fragment use this, and it needs the view to exist.
        MapUtil.changeMap(getView()!!.findViewById<WebView>(R.id.wv), name, show)
        Timber.e("这里响应时间")
    }

    @JavascriptInterface
    fun showVideo(url: String) {
        Logger.e("视频地址: $url")
        // The URL comes from page script and is handed to MediaUtil with the hosting activity.
        MediaUtil.playVideo(activity!!, url)
    }
}
