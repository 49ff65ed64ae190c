/*
 * Generic paged list screen: subclasses supply the item layout, bind each row in initItem, and
 * fetch a page in getData. The fetched result must be passed back through onDataGain. The shared
 * page counter decides the outcome: page 1 replaces the adapter contents, and higher pages append.
 * Pull-to-refresh resets page to 1, and load-more increments it. Each result also switches
 * load-more on or off and stops the refresh animations.
 */
package com.quaroren.maritime.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.find
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

abstract class BaseListFragment<T: Any>: BaseFragment() {
    /**
     * 用于分页，从1开始
     */
    var page = 1
    /**
     * Set once in initData; reading adapter earlier throws IllegalStateException from
     * Delegates.notNull.
     */
    var adapter: BaseAdapter<T> by Delegates.notNull()

    abstract fun getData()
    abstract fun getItemLayoutId(): Int
    abstract fun initItem(view: View, item: T?, position: Int)
    open fun hasDivider(): Boolean = true

    override fun layoutRes(): Int = R.layout.fragment_base_list

    @SuppressLint("CheckResult")
    override fun initData(saveInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(context)
        // The adapter starts empty, and each row is bound by delegating to the subclass's
        // initItem.
        adapter = BaseAdapter(context!!,
            getItemLayoutId(),
            ArrayList()) {
                view, item, position -> initItem(view, item, position)
        }
        view!!.find<RecyclerView>(R.id.rv).layoutManager = layoutManager
        view!!.find<RecyclerView>(R.id.rv).adapter = adapter
        if (hasDivider()) view!!.find<RecyclerView>(R.id.rv).addItemDecoration(DividerItemDecoration(context,DividerItemDecoration.VERTICAL))
        view!!.find<MaterialRefreshLayout>(R.id.mrl).setMaterialRefreshListener(object : MaterialRefreshListener(){

            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                page = 1
                getData()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                // Load-more advances the page before fetching; onDataGain then appends because
                // page is above 1, or steps it back when no page came.
                page += 1
                getData()
            }

        })
        // The first fetch runs with page still at its initial value 1, so its result replaces the
        // list.
        getData()
    }

    /**
     * 列表数据获取到的时候调此方法
     */
    fun onDataGain(listResponse: BaseListResponse<T>?){
        // A null response leaves the list untouched; a load-more page is asked for again next
        // time, and the refresh animation stops.
        if (listResponse == null) {
            if (page > 1) page -= 1
            stopRefresh()
            return
        }
        // Example: after two load-mores page is 3, so the items are appended; after a refresh page
        // is 1 and they replace the list.
        if (page == 1){
            adapter.refreshRes(listResponse.items)
        }else{
            adapter.addRes(listResponse.items)
        }
        setLoadMore(listResponse)
        stopRefresh()
    }

    private fun setLoadMore(listResponse: BaseListResponse<T>?) {
        listResponse?:return
        // Elvis binds tighter than >, so this compares pages with page, treating null as 1. For
        // example, pages 3 and page 2 enable load-more, pages 3 and page 3 disable it, and both
        // null give 1 > 1, which disables it.
        view!!.find<MaterialRefreshLayout>(R.id.mrl)?.setLoadMore(listResponse.pages?:1 > listResponse.page?:1)
    }

    /**
     * 关闭刷新动画
     */
    fun stopRefresh() {
        // Waits 150 ms, then ends both the refresh and load-more animations on the main thread,
        // whichever gesture started the fetch.
        Observable.timer(150,TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtil.bindToLifecycle(this))
            .subscribe {
                view!!.find<MaterialRefreshLayout>(R.id.mrl).finishRefresh()
                view!!.find<MaterialRefreshLayout>(R.id.mrl).finishRefreshLoadMore()
            }
    }

}
