/*
 * Shows a paged server list filtered by a time range and three state selectors, inside a
 * pull-to-refresh RecyclerView. initData builds the filter, attaches the adapter, wires refresh,
 * load-more and search to getData, then loads the first page. getData reads the filter and the
 * shared mPage counter at call time. onSuccess replaces the rows for page 1 and appends them
 * otherwise, while onFail rolls the counter back. Tapping a row opens a details screen for that
 * item's id.
 */
package com.quaroren.maritime.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.quaroren.maritime.R
import com.quaroren.maritime.contract.impl.GeneralFilter
import com.quaroren.maritime.entity.StateResEntity
import com.quaroren.maritime.ui.activity.ShipInspectionDetailsActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.TjTrCjDjSlItemEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_tjtr_cjdjsl.*

import kotlin.properties.Delegates

class TjTrCjDjSlFragment : BaseFragment() {

    /**
     * Page counter shared by refresh, load-more and search. Every path that should replace the
     * list resets it to 1 before calling getData.
     */
    private var mPage = 1
    /**
     * Assigned in initData; reading it earlier throws, so getData may only run after initData has
     * set it.
     */
    private var mFilter: GeneralFilter by Delegates.notNull()
    /**
     * Built lazily on first use in initData, when the fragment's context is available for the
     * non-null assertion.
     */
    private val mAdapter by lazy {
        // Every bound TextView is written on each bind, so a recycled row never shows text left
        // over from another item.
        BaseAdapter(context!!, R.layout.item_tjtr_cjdjsl, arrayListOf<TjTrCjDjSlItemEntity>()) { view, item, _ ->
            view.findViewById<TextView>(R.id.tv_ship_name).text = noNull(item!!.shipname)
            view.findViewById<TextView>(R.id.tv_time).text = noNull(item.applytime)
            view.findViewById<TextView>(R.id.tv_ship_code).text = noNull(item.shipnumber)
            view.findViewById<TextView>(R.id.tv_status).text = if (item.acceptstate == "1") "已受理" else "未受理"
            // Only accepted items have a result; a recycled row is cleared for the others.
            view.findViewById<TextView>(R.id.tv_result_status).text = if (item.acceptstate == "1") noNull(item.showState) else ""
            view.findViewById<TextView>(R.id.tv_issuing_status).text = if (item.certificationstate == "1") "已发证" else "未发证"
            view.findViewById<TextView>(R.id.tv_applicant).text = noNull(item.applypeople)
            // The listener is replaced on each bind, so a recycled row opens the item it currently
            // shows.
            view.setOnClickListener { ShipInspectionDetailsActivity.start(context = context!!, id = item.id) }
        }
    }

    override fun layoutRes(): Int = R.layout.fragment_tjtr_cjdjsl

    override fun initData(saveInstanceState: Bundle?) {
        // The three state views are registered here so that getData can later ask getState(view)
        // for each one's current selection.
        mFilter = GeneralFilter(activity!!, tv_day, tv_week, tv_month, tv_year, tv_div, arrayListOf(
                StateResEntity(tv_state, StateResEntity.ID_ACCEPT_STATE, StateResEntity.TYPE_ID),
                StateResEntity(tv_result, 7, StateResEntity.TYPE_URL),
                StateResEntity(tv_certificate_state, StateResEntity.ID_CERTIFICATION, StateResEntity.TYPE_ID)
        ))
        rv.layoutManager = LinearLayoutManager(context!!)
        rv.adapter = mAdapter
        mrl.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                mPage = 1
                getData()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                // The page is advanced before the request; onFail steps it back when the request
                // fails.
                mPage++
                getData()
            }
        })
        // Search restarts at page 1 so the newly filtered result replaces the list instead of
        // being appended.
        tv_search.setOnClickListener {
            mPage = 1
            getData()
        }
        getData()
    }

    private fun getData() {
        // Requests 20 rows per page, passing the filter's current time range and the three
        // selected states.
        NetUtil.getApi().tjtrCjdjslList(page = mPage, limit = 20, startTime = mFilter.startTime
                , endTime = mFilter.endTime, acceptState = mFilter.getState(tv_state), certificationState = mFilter.getState(tv_certificate_state)
                , testResult = mFilter.getState(tv_result))
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<BaseListResponse<TjTrCjDjSlItemEntity>>>(activity) {
                    override fun onSuccess(response: BaseResponse<BaseListResponse<TjTrCjDjSlItemEntity>>) {
                        stopRefresh()
                        // A null data body leaves both the rows and the load-more flag unchanged.
                        // For example, pages=3 with page=2 keeps load-more on, while page=3 turns
                        // it off. Missing values default to 1, which turns it off.
                        response.data?.run {
                            if (mPage == 1) {
                                mAdapter.refreshRes(items)
                            } else {
                                mAdapter.addRes(items)
                            }
                            // More pages can be loaded only while the current page is below the total
                            mrl.setLoadMore((pages
                                    ?: 1) > (page ?: 1))
                        }
                    }

                    override fun onFail(response: BaseResponse<BaseListResponse<TjTrCjDjSlItemEntity>>) {
                        super.onFail(response)
                        // Never drops below 1, so a failed first-page load leaves the counter at
                        // 1.
                        if (mPage > 1) mPage--
                        stopRefresh()
                    }
                })
    }

    /**
     * Both indicators are finished because the request does not record whether a refresh or a
     * load-more started it.
     */
    private fun stopRefresh() {
        mrl.finishRefreshLoadMore()
        mrl.finishRefresh()
    }
}
