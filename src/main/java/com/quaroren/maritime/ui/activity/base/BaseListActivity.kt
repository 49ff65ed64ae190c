/*
 * Provides a pull-to-refresh list that loads data in pages. A refresh resets mPage to 1 and a
 * load-more increments it; both then call the subclass's getData. getData is expected to hand its
 * result to onDataGain, which replaces the rows for page 1 or appends them otherwise. onDataGain
 * then turns load-more on only while pages remain and stops both indicators after a short delay.
 * If onDataGain is not reached, the subclass must call stopRefresh itself, or the indicators keep
 * running.
 */
package com.quaroren.maritime.ui.activity.base

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseListResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.activity_base_list.*

/**
 * 类描述：一个简单的带刷新的列表
 */

abstract class BaseListActivity<T> : BaseActivity() {

    // The page number is 1-based; onDataGain treats 1 as a fresh list.
    var mPage = 1
    // notNull throws if mAdapter is read before init assigns it.
    var mAdapter by Delegates.notNull<BaseAdapter<T>>()

    override fun layoutRes(): Int {
        return R.layout.activity_base_list
    }

    override fun init(saveInstanceState: Bundle?) {
        title = initTitle()

        mAdapter = BaseAdapter(getContext(), getItemLayoutId(), arrayListOf()) { v, item, pos ->
            initItem(v, item, pos)
        }

        rv.layoutManager = LinearLayoutManager(getContext())
        rv.adapter = mAdapter

        mrl.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                mPage = 1
                getData()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                mPage++
                getData()
            }

        })

        getData()
    }

    /**
     * 设置上拉加载
     */
    private fun setLoadMore(data: BaseListResponse<T>?) {
        if (data == null) {
            return
        }
        // Elvis binds tighter than >, so this is (pages ?: 1) > (page ?: 1). For example, pages 3
        // and page 2 give true, so load-more stays on; page 3 gives false, and both null give 1 >
        // 1, which is false.
        mrl.setLoadMore(data.pages ?: 1 > data.page ?: 1)

    }

    /**
     * 停止刷新与加载更多
     */
    fun stopRefresh() {
        // Waits 150 ms, then switches to the main thread, since the refresh layout's views must be
        // touched there.
        Observable.timer(150, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            mrl.finishRefresh()
            mrl.finishRefreshLoadMore()
        }

    }

    /**
     * 数据获取后的回调
     */
    fun onDataGain(data: BaseListResponse<T>?) {
        // A null response leaves the rows, the load-more state and both indicators untouched.
        if (data == null) {
            return
        }
        // Page 1, whether from the first load or a refresh, replaces the rows; any later page is
        // appended.
        if (mPage == 1) {
            mAdapter.refreshRes(data.items)
        } else {
            mAdapter.addRes(data.items)
        }

        setLoadMore(data)

        stopRefresh()
    }

    open fun initTitle(): String {
        return ""
    }

    /**
     * 列表项布局
     */
    abstract fun getItemLayoutId(): Int

    /**
     * 列表项渲染
     */
    abstract fun initItem(view: View, item: T?, position: Int)

    /**
     * 获取数据
     */
    abstract fun getData()
}
