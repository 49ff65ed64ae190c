/*
 * Shows a location-based search screen that lists nearby results in a sliding list and mirrors
 * them on a map page inside a web view. On start it reads the search starter, asks for location
 * permission, gets a fix, and then searches. Each search sends the keywords, coordinates and a
 * distance cursor to the API. The first page replaces the list and sets how much of it is on
 * screen, while later pages are appended; both keep one trailing placeholder entry that renders as
 * the "load more" row. Results reach the map only once the page has loaded and a search has
 * returned, whichever happens last.
 */
package com.quaroren.maritime.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.JavascriptInterface
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quaroren.maritime.R
import com.quaroren.maritime.entity.LocationEntity
import com.quaroren.maritime.entity.SearchResultStarter
import com.quaroren.maritime.ui.weight.MoveRecyclerView
import com.quaroren.maritime.util.LocationUtil
import com.quaroren.maritime.util.MapUtil
import com.quaroren.maritime.util.ResUtil
import com.quaroren.maritime.util.WebViewUtil
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.SearchResultEntity
import com.jalravex.fast.frame.fastlib.entity.SearchResultOutEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ScreenUtil
import com.jalravex.fast.frame.fastlib.util.StringUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.jalravex.fast.frame.fastlib.util.dialog.TipDialogUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SearchResultActivity : BaseActivity() {
    companion object {
        /**
         * Wraps a bare search string in a starter with no data type, so init shows it in the edit
         * text rather than as a label.
         */
        fun start(context: Context, searchData: String) {
            start(context, SearchResultStarter(searchData))
        }

        fun start(context: Context, starter: SearchResultStarter) {
            val intent = Intent(context, SearchResultActivity::class.java)
            // init reads this extra back under the same key and casts it, so every launch must go
            // through these methods or supply the extra.
            intent.putExtra("start_model", starter)
            context.startActivity(intent)
        }
    }
    private var mStarter: SearchResultStarter?=null
    /**
     * Last location fix. It is null until location succeeds, and search restarts the location flow
     * while it is null.
     */
    var gps: LocationEntity?=null
    /**
     * Paging cursor sent to the search API. 0.0 asks for the first page, and each response's
     * distance is stored here for the next "load more" request.
     */
    var mDistance = 0.0
    /**
     * Set once the map page has loaded; search pushes results to the map only after that.
     */
    var mWebFinish = false
    override fun layoutRes(): Int {
        return R.layout.activity_search_result
    }
    override fun init(saveInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(getActivity())
        QMUIStatusBarHelper.setStatusBarLightMode(getActivity())
        mStarter = intent.getSerializableExtra("start_model") as SearchResultStarter
        // With no data type, the search text goes into the editable box. With one, it is shown as
        // a removable label, and search then sends the label's data type.
        if (TextUtils.isEmpty(mStarter?.dataType)){
            findViewById<EditText>(R.id.et_search).setText(noNull(mStarter?.searchData))
            findViewById<FrameLayout>(R.id.fl_label).visibility= View.GONE
        }else{
            findViewById<FrameLayout>(R.id.fl_label).visibility= View.VISIBLE
            findViewById<TextView>(R.id.tv_label).text=noNull(mStarter?.searchData)
        }
        WebViewUtil.normalSetting(findViewById(R.id.wv))
        findViewById<WebView>(R.id.wv).loadUrl("file:///android_asset/index.html")
        findViewById<WebView>(R.id.wv).webViewClient = viewClient
        // Exposes this activity to the page as "android", so page script can call showDetails.
        findViewById<WebView>(R.id.wv).addJavascriptInterface(this, "android")
        initRecyclerView()
        initListener()
        // Location runs last, so a search result can only arrive after the list and listeners
        // exist.
        location()

    }
    fun initListener(){
        findViewById<ImageView>(R.id.iv_close_label).setOnClickListener {
            // Hiding the label makes later searches use the edit text and send no data type.
            findViewById<FrameLayout>(R.id.fl_label).visibility= View.GONE
        }
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { _, actionId, _ ->
            if (actionId==EditorInfo.IME_ACTION_SEARCH){
                // Resetting the cursor makes this a fresh first-page search that replaces the
                // list.
                mDistance=0.0
                search()
                return@setOnEditorActionListener true
            }
            false
        }
        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            mDistance=0.0
            search()
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }
    var adapter: BaseAdapter<SearchResultEntity>? = null
    fun initRecyclerView() {
        findViewById<MoveRecyclerView>(R.id.mrv).setHasStatusBar(false)
        findViewById<MoveRecyclerView>(R.id.mrv).layoutManager = LinearLayoutManager(context)
        adapter = BaseAdapter(context, R.layout.item_search_result, ArrayList()) { holder, entity, position ->
            // the last item is the "load more" entry
            if (position!=adapter!!.itemCount-1){
                holder.findViewById<TextView>(R.id.tv_more).visibility=View.GONE
                holder.findViewById<LinearLayout>(R.id.ll_data).visibility=View.VISIBLE
                holder.findViewById<TextView>(R.id.tv_title).text=entity!!.name
                holder.findViewById<TextView>(R.id.tv_msg).text= noNull(entity.address)
                holder.findViewById<ImageView>(R.id.iv_icon).setImageResource(ResUtil.getResIdForType(entity.restype))
                // Distances above 1000 are divided by 1000 and shown with "km", so 2500 goes
                // through getLimitStr(2500/1000). A distance of exactly 1000 stays in metres.
                val distance=entity.distance
                holder.findViewById<TextView>(R.id.tv_distance).text=if (distance>1000){
                    StringUtil.getLimitStr(distance/1000)+"km"
                }else{
                    StringUtil.getLimitStr(distance)+"m"
                }
                holder.setOnClickListener {
                    // This relies on gps being set, which holds because list rows only exist after
                    // a location fix.
                    SearchResultDetailActivity.start(context, entity.id, gps!!.lon.toString(), gps!!.lat.toString())
                    // Records the tapped result as search history; the empty onSuccess means the
                    // outcome is not shown to the user.
                    NetUtil.api.addSearchHistory(entity.name, entity.restype, entity.lon, entity.lat, entity.appgeom.value, entity.geom, entity.id)
                        .compose(RxLifecycleUtil.bindToLifecycle(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : DefaultObserver<BaseResponse<String>>() {
                            override fun onSuccess(response: BaseResponse<String>) {

                            }
                        })
                }
            }else{
                holder.findViewById<TextView>(R.id.tv_more).visibility=View.VISIBLE
                holder.findViewById<LinearLayout>(R.id.ll_data).visibility=View.GONE
                holder.setOnClickListener {
                    // search runs without resetting mDistance, so it asks for the page after the
                    // current cursor and appends it.
                    search()
                }
            }
        }
        findViewById<MoveRecyclerView>(R.id.mrv).adapter = adapter
        // The list's starting y, once laid out, is passed to MoveRecyclerView; search later changes
        // y to set how much of the list is on screen.
        findViewById<MoveRecyclerView>(R.id.mrv).post { findViewById<MoveRecyclerView>(R.id.mrv).setDisTop(findViewById<MoveRecyclerView>(R.id.mrv).y) }
    }
    fun location(){
        // The dialog is dismissed in every branch: location success, location error and permission
        // denial.
        TipDialogUtil.showLoadingDialog(getActivity(), "请稍候...")
        RxPermissions(getActivity())
            .request(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(Consumer<Boolean> { granted->
                if (granted!!) {
                    LocationUtil.location(context,object :LocationUtil.OnLocationListener{
                        override fun onSuccess(locationEntity: LocationEntity) {
                            TipDialogUtil.dismissDialog()
                            gps=locationEntity
                            // Every fix triggers a search, including a fix requested by search
                            // itself when gps was null.
                            search()
                        }

                        override fun onError(errorCode: Int, errorMsg: String) {
                            TipDialogUtil.dismissDialog()
                            ToastUtil.show("定位失败,请重试")
                        }
                    })
                } else {
                    TipDialogUtil.dismissDialog()
                    ToastUtil.show("定位需要使用该权限,请允许或手动开启")
                }
            })

    }
    fun search(){
        if (gps==null){
            location()
            return
        }
        // Label visibility decides the source. While the label shows, its text and data type are
        // sent; otherwise the trimmed edit text is sent with a null type.
        val keywords=if (findViewById<FrameLayout>(R.id.fl_label).visibility==View.VISIBLE) noNull(mStarter?.searchData) else findViewById<EditText>(R.id.et_search).text.toString().trim()
        val dataType = if (findViewById<FrameLayout>(R.id.fl_label).visibility==View.VISIBLE) mStarter?.dataType else null
        NetUtil.api.search(keywords, gps!!.lon,gps!!.lat,mDistance,dataType)
            .compose(RxLifecycleUtil.bindToLifecycle(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :DefaultObserver<BaseResponse<SearchResultOutEntity>>(getActivity()){
                override fun onSuccess(response: BaseResponse<SearchResultOutEntity>) {
                    // A missing list becomes an empty one, so the placeholder is still added and
                    // "load more" still shows.
                    val list=response.data?.list?: ArrayList()
                    if (mDistance==0.0){
                        // This empty entity is the placeholder rendered as the "load more" row at
                        // the end.
                        list.add(SearchResultEntity())
                        adapter?.refreshRes(list)
                        // position the list so that at most five rows are visible
                        findViewById<MoveRecyclerView>(R.id.mrv).post {
                            adapter?.let {
                                val count=it.itemCount
                                val child=findViewById<MoveRecyclerView>(R.id.mrv).getChildAt(0)
                                val h=child!!.height.toFloat()
                                // count includes the placeholder, so rows is the number of data
                                // rows, capped at five.
                                val rows=if (count<6) count-1 else 5
                                // Worked case: with screen height 2000, row height 150 and count
                                // 3, there are 2 data rows and y = 2000 - 300 - placeholder
                                // height. Count 5 takes the else branch with y = 2000 - 600, and
                                // count 8 gives y = 2000 - 750.
                                if (count<5){
                                    val lastChild=findViewById<MoveRecyclerView>(R.id.mrv).getChildAt(count-1)
                                    val lastHeight=lastChild!!.height.toFloat()
                                    findViewById<MoveRecyclerView>(R.id.mrv).y=ScreenUtil.getScreenHeight(context)- h*rows -lastHeight
                                }else if (count==1){
                                    val lastChild=findViewById<MoveRecyclerView>(R.id.mrv).getChildAt(count-1)
                                    val lastHeight=lastChild!!.height.toFloat()
                                    findViewById<MoveRecyclerView>(R.id.mrv).y=ScreenUtil.getScreenHeight(context)- lastHeight
                                }else{
                                    findViewById<MoveRecyclerView>(R.id.mrv).y=ScreenUtil.getScreenHeight(context)- h*rows
                                }
                                findViewById<MoveRecyclerView>(R.id.mrv).invalidate()
                            }
                        }
                    }else{
                        // Drops the previous placeholder before appending, so only one "load more"
                        // row stays at the end.
                        if (adapter!=null && adapter?.data!=null && adapter!!.data.isNotEmpty()){
                            adapter?.data?.removeAt(adapter!!.itemCount-1)
                        }
                        list.add(SearchResultEntity())
                        adapter?.addRes(list)
                    }
                    // The server's distance becomes the cursor for the next page; a missing value
                    // resets it to a first-page request.
                    mDistance=response.data?.distance?:0.0
                    // If the page is still loading, onPageFinished shows these results instead.
                    if (mWebFinish){
                        showMapResult()
                    }
                }
        })
    }

    /**
     * Property initializers run at construction, so this client exists before init assigns it to
     * the web view.
     */
    private var viewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            // changeMdt is called with 0 each time a page finishes, before any results are drawn.
            MapUtil.changeMdt(findViewById(R.id.wv), 0)
            mWebFinish=true
            // Covers a search that returned before the page finished loading.
            if (adapter?.data!=null){
                showMapResult()
            }
        }
    }
    fun showMapResult(){
        val result=SearchResultOutEntity().apply {
            distance=mDistance
            // The map receives the adapter's own data, placeholder entry included, together with
            // the current cursor.
            this.list=adapter!!.data
        }
        MapUtil.showSearchList(findViewById(R.id.wv),result)

    }
    /**
     * Called from the map page script with a result id. It opens the same detail screen as tapping
     * a list row, using the current fix.
     */
    @JavascriptInterface
    fun showDetails(id:String){
        SearchResultDetailActivity.start(context, id, gps!!.lon.toString(), gps!!.lat.toString())
    }
}
