/*
 * Shows a paged, searchable list of blacklisted ships. init attaches a lazily built adapter, wires
 * the search button and pull-to-refresh layout, then loads page one. Every load goes through
 * getData, which reads the shared mPage counter and the search text. The listeners set mPage
 * before calling it, and onSuccess reads it again to choose between replacing and appending rows.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.BlackListEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_black_list.*
import kotlinx.android.synthetic.main.item_black_list.view.*

class BlackListActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BlackListActivity::class.java))
        }
    }

    override fun layoutRes(): Int = R.layout.activity_black_list

    private val mAdapter: BaseAdapter<BlackListEntity> by lazy {
        // Each row is bound from one BlackListEntity; the entity is forced non-null, so a null
        // item throws here.
        BaseAdapter<BlackListEntity>(context, R.layout.item_black_list, mutableListOf(), { view, entity, _ ->
            view.tv_ship_name.text = entity!!.cnname.noNull()
            view.tv_unit.text = "添加单位: ${entity.addunit.noNull()}"
            view.tv_time.text = "添加时间: ${entity.adddate.noNull()}"
            view.tv_reason.text = "加入原因: ${entity.addreason.noNull()}"
            view.tv_process.text = "如何处理: ${entity.addhowdeal.noNull()}"
            view.tv_release.setOnClickListener {
            }
        }
        )
    }

    override fun init(saveInstanceState: Bundle?) {
        setTitle("黑名单船舶")
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = mAdapter
        initListener()
        getData()
    }

    // Current one-based page, written by the listeners and read again in onSuccess, so changing it
    // during a request changes how that result is applied.
    private var mPage = 1

    private fun initListener() {
        tv_search.setOnClickListener {
            // Restarting at page one makes the new search results replace the list instead of
            // being appended.
            mPage = 1
            getData()
        }
        mrl.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                mPage = 1
                getData()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                // Incremented before the call because getData sends mPage as the requested page.
                mPage++
                getData()
            }
        })
    }


    private fun getData() {
        // Sends the trimmed search text and the page number, with twenty rows per page; the work
        // runs on IO and the result arrives on the main thread.
        NetUtil.api.blackList(et_search.text.toString().trim(), mPage, 20)
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<BaseListResponse<BlackListEntity>>>(activity) {

                    override fun onSuccess(response: BaseResponse<BaseListResponse<BlackListEntity>>) {
                        val resp = response.data
                        if (mPage == 1)
                            mAdapter.refreshRes(resp?.items)
                        else
                            mAdapter.addRes(resp?.items)
                        // Load-more stays on while pages exceeds page: page 2 of 5 enables it, and
                        // page 5 of 5 disables it; missing fields both default to 1, which
                        // disables it.
                        mrl.setLoadMore((resp?.pages ?: 1) > (resp?.page ?: 1))
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Both indicators are stopped because this one observer serves both
                        // refresh and load-more.
                        mrl.finishRefresh()
                        mrl.finishRefreshLoadMore()
                    }
                })

    }
}
