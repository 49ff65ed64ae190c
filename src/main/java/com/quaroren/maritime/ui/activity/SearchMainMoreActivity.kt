/*
 * Shows two four-column grids of map resource tiles: a fixed set of five local entries built by
 * getItems(), and a set loaded from the mapResList network call, whose nested class lists are
 * flattened into one list. Tapping a tile in either grid opens SearchResultActivity with a search
 * label and a table name. Submitting the search field opens it with only the trimmed text. init()
 * builds both adapters before attaching them and before calling getData(), because the network
 * callback writes into mAdapter through a non-null assertion.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.quaroren.maritime.R
import com.quaroren.maritime.entity.SearchResultStarter
import com.quaroren.maritime.util.ResUtil
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.MapResEntity
import com.jalravex.fast.frame.fastlib.entity.SearchMoreEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.EditUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.jalravex.fast.frame.fastlib.util.load.ImageLoader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_search_main_more.*

class SearchMainMoreActivity : BaseActivity() {
    // Backs the rv grid. It starts empty and is replaced as a whole by getData() through
    // refreshRes.
    private var mAdapter: BaseAdapter<MapResEntity.DicHszyClassListBean>? = null
    // Backs the rv_qu grid with the fixed entries from getItems().
    private var mMoreAdapter: BaseAdapter<SearchMoreEntity>? = null

    override fun layoutRes() = R.layout.activity_search_main_more

    // Builds a new list on each call. Each entry pairs a display name with a mipmap icon, and
    // these names are the keys that the click handler in initAdapter() matches to table names.
    fun getItems(): ArrayList<SearchMoreEntity> {
        var list: ArrayList<SearchMoreEntity> = ArrayList()
        list.add(SearchMoreEntity("禁航区", R.mipmap.ic_res_jhq))
        list.add(SearchMoreEntity("禁泊区", R.mipmap.ic_res_jbq))
        list.add(SearchMoreEntity("浅滩", R.mipmap.ic_res_qt))
        list.add(SearchMoreEntity("停泊区", R.mipmap.ic_res_tbq))
        list.add(SearchMoreEntity("限速区", R.mipmap.ic_res_xsq))
        return list
    }

    override fun init(saveInstanceState: Bundle?) {
        setTitle("附近资源")
        initAdapter()
        // Both grids use four columns, so the five fixed entries wrap onto a second row that holds
        // a single tile.
        rv.layoutManager = GridLayoutManager(context, 4)
        rv.adapter = mAdapter
        rv_qu.layoutManager = GridLayoutManager(context, 4)
        rv_qu.adapter = mMoreAdapter
        // Called after both adapters are attached, so the response always finds mAdapter set.
        getData()
        // The keyboard search action and the search icon below both lead to the same search()
        // check.
        EditUtil.setOnSearchClickListener(et_search, object : EditUtil.OnSearchClickListener {
            override fun onSearchClick() {
                search()
            }
        })
        iv_search.setOnClickListener { search() }
    }

    private fun initAdapter() {
        mMoreAdapter = BaseAdapter(activity, R.layout.item_search_more, getItems(),
                { itemView, bean: SearchMoreEntity?, i ->
                    var tv = itemView.findViewById<TextView>(R.id.tv)
                    var iv = itemView.findViewById<ImageView>(R.id.iv)
                    // A null bean also takes this branch, because bean?.name is then null, so the
                    // tile is hidden.
                    if (TextUtils.isEmpty(bean?.name)) {
                        tv.visibility = View.GONE
                        iv.visibility = View.GONE
                    } else {
                        tv.visibility = View.VISIBLE
                        iv.visibility = View.VISIBLE
                        tv.text = bean?.name
                        ImageLoader.with(context).load(bean!!.imgRes).into(iv)
                    }
                    // The listener is set in both branches, but it acts only when the name is
                    // non-empty, so hidden tiles open nothing.
                    itemView.setOnClickListener {
                        var tableName = ""
                        if (!TextUtils.isEmpty(bean!!.name)) {
                            // Map the area name to the table of its map layer
                            when (bean.name) {
                                "禁航区" -> tableName = "elec_navigation_limit_range"
                                "禁泊区" -> tableName = "elec_prohibited_anchorage"
                                "停泊区" -> tableName = "res_berth"
                                "限速区" -> tableName = "elec_speed_limit_range"
                                "浅滩" -> tableName = "res_shoal"
                            }
                            // Only the five names from getItems() map to a table; any other
                            // non-empty name still opens the results page, with tableName left as
                            // an empty string.
                            SearchResultActivity.start(context, SearchResultStarter(searchData = bean.name, dataType = tableName))
                        }
                    }
                })
        mAdapter = BaseAdapter(activity, R.layout.item_search_more, ArrayList(),
                { itemView, bean: MapResEntity.DicHszyClassListBean?, i ->
                    var tv = itemView.findViewById<TextView>(R.id.tv)
                    var iv = itemView.findViewById<ImageView>(R.id.iv)
                    // For server entries, tablecomment is the label. tablename picks the icon
                    // through ResUtil and is also passed as dataType when the tile is tapped.
                    tv.text = bean!!.tablecomment
                    ImageLoader.with(context).load(ResUtil.getResIdForType(bean.tablename)).into(iv)
                    itemView.setOnClickListener {
                        // Entries with an empty tablecomment are still shown, but tapping them
                        // does nothing.
                        if (!TextUtils.isEmpty(bean.tablecomment)) {
                            SearchResultActivity.start(context, SearchResultStarter(searchData = bean.tablecomment, dataType = bean.tablename))
                        }
                    }
                })
    }

    private fun getData() {
        // The request runs on the IO scheduler, delivers its result on the main thread, and is
        // bound to this activity's lifecycle.
        NetUtil.getApi().mapResList().compose(RxLifecycleUtil.bindToLifecycle<BaseResponse<ArrayList<MapResEntity>>>(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<ArrayList<MapResEntity>>>() {
                    override fun onSuccess(response: BaseResponse<ArrayList<MapResEntity>>) {
                        // If data is null, nothing is refreshed and the grid keeps its current
                        // tiles. Groups with a null dicHszyClassList are skipped. For example,
                        // groups holding 3 and 2 entries become one list of 5 tiles, kept in
                        // server order.
                        response.data?.apply {
                            var list = ArrayList<MapResEntity.DicHszyClassListBean>()
                            for (bean in this) {
                                bean.dicHszyClassList?.apply {
                                    list.addAll(this)
                                }
                            }
                            mAdapter!!.refreshRes(list)
                        }
                    }
                })
    }

    private fun search() {
        // The length check runs on the untrimmed text, and trimming happens only when the text is
        // passed on.
        if (et_search.length() < 1) {
            ToastUtil.show("请输入搜索内容")
            return
        }
        SearchResultActivity.start(context, et_search.text.toString().trim())
    }

    companion object {
        /**
         * Starts the screen with no extras, since everything it shows comes from getItems() and
         * the network call.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchMainMoreActivity::class.java))
        }
    }
}
