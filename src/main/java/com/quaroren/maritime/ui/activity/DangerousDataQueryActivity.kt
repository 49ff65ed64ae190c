/*
 * Shows a searchable, paged list of hazardous-chemical records from the server and lets the user
 * pull to reload or scroll to load more. Each getData call reads the search box and the shared
 * page counter mPage. Pull-to-refresh resets the counter to 1 and load-more advances it. Page 1
 * results go to the adapter's refreshRes and later pages to addRes. The server's page totals
 * decide whether load-more stays enabled.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.DangerousDataQueryEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_dangerous_data_query.*

class DangerousDataQueryActivity : BaseActivity() {
    companion object {
        /**
         * Opens the screen with no extras, since all query input comes from the search box inside
         * it.
         */
        fun start(context: Context) {
            val intent = Intent(context, DangerousDataQueryActivity::class.java)
            context.startActivity(intent)
        }
    }

    // The one-based page of the latest request; getData reads it to build the request and again in
    // the callbacks to choose between refreshRes and addRes.
    private var mPage = 1
    // The adapter is built on first use, which is the rv.adapter assignment in init, and starts
    // from an empty list. The binder fills each row's TextViews from one entity and puts a fixed
    // label before every field except the name.
    private val mAdapter by lazy {
        BaseAdapter<DangerousDataQueryEntity>(context, R.layout.item_dangerous_data_query, ArrayList()) { view, entity, _ ->
            view.findViewById<TextView>(R.id.tv_name).text = entity!!.name.noNull()
            view.findViewById<TextView>(R.id.tv_whpbh).text = "危化品编号: ${entity.code.noNull()}"
            view.findViewById<TextView>(R.id.tv_bm).text = "别名: ${entity.anothername.noNull()}"
            view.findViewById<TextView>(R.id.tv_ywmc).text = "英文名称: ${entity.englishname.noNull()}"
            view.findViewById<TextView>(R.id.tv_gg).text = "规格: ${entity.specification.noNull()}"
            view.findViewById<TextView>(R.id.tv_whxz).text = "物化性质: ${entity.phycheproperties.noNull()}"
            view.findViewById<TextView>(R.id.tv_wxtx).text = "危险特性: ${entity.dangerousfeature.noNull()}"
            view.findViewById<TextView>(R.id.tv_jjclff).text = "紧急处理方法: ${entity.emergencydealmethod.noNull()}"
            view.findViewById<TextView>(R.id.tv_xlczff).text = "泄露处置方法: ${entity.leakagedealmethod.noNull()}"
        }
    }

    override fun layoutRes(): Int = R.layout.activity_dangerous_data_query

    override fun init(saveInstanceState: Bundle?) {
        setTitle("危化品信息查询")
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = mAdapter
        initListener()
        getData()
    }

    private fun initListener() {
        mrl.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                // Rewinding to page 1 sends the next response through refreshRes instead of
                // addRes.
                mPage = 1
                getData()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                // The page advances before the request, and a failed request steps it back, so
                // the next load-more asks for the failed page again.
                mPage += 1
                getData()
            }
        })
    }

    private fun getData() {
        // The request is built from the trimmed search text, the current page and a fixed page
        // size of 20. The call runs on the IO scheduler and the callbacks run on the main thread,
        // where the views are touched.
        NetUtil.getApi().dangerousDataQuery(et_search.text.toString().trim(), mPage, 20)
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<BaseListResponse<DangerousDataQueryEntity>>>(activity) {
                    override fun onSuccess(response: BaseResponse<BaseListResponse<DangerousDataQueryEntity>>) {
                        if (mPage == 1) {
                            mAdapter.refreshRes(response.data?.items)
                        } else {
                            mAdapter.addRes(response.data?.items)
                        }
                        // Load-more stays enabled only while the page count exceeds the returned
                        // page: pages 3 with page 2 gives true, and pages 2 with page 2 gives
                        // false. Missing data makes both default to 1, which disables it.
                        mrl.setLoadMore((response.data?.pages ?: 1) > (response.data?.page ?: 1))
                    }

                    // Both refresh indicators are stopped once the request completes or fails, so
                    // the spinner that started the call, pull or load-more, always ends.
                    override fun onComplete() {
                        super.onComplete()
                        mrl.finishRefresh()
                        mrl.finishRefreshLoadMore()
                    }

                    override fun onFail(response: BaseResponse<BaseListResponse<DangerousDataQueryEntity>>) {
                        super.onFail(response)
                        // Page 1 is never decremented, so a failed first load stays at 1 instead
                        // of dropping to 0.
                        if (mPage > 1) mPage--
                        mrl.finishRefresh()
                        mrl.finishRefreshLoadMore()
                    }
                })
    }
}
