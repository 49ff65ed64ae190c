/*
 * Shows a paged, filterable list of assignment records, fetched 20 rows per request. initData
 * builds the GeneralFilter from the header views, wires the RecyclerView and refresh layout, then
 * loads page 1. Pull-to-refresh and the search button reset mPage to 1, and load-more advances it.
 * getData reads mPage plus the filter's time range and two picker values on every call. Its
 * callbacks replace or append rows, switch load-more on or off, and end the refresh indicators.
 */
package com.quaroren.maritime.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.quaroren.maritime.R
import com.quaroren.maritime.contract.impl.GeneralFilter
import com.quaroren.maritime.entity.StateResEntity
import com.quaroren.maritime.ui.activity.ShipInspectionActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.TjTrRwFpCxItemEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates

class TjTrRwFpCxFragment : BaseFragment() {
    /**
     * Page number sent with the next request, starting at 1; every path that restarts the list
     * resets it to 1 before calling getData, and onSuccess uses it to choose between replacing and
     * appending rows.
     */
    private var mPage = 1
    /**
     * Assigned in initData; reading it earlier throws IllegalStateException, so getData must not
     * run before initData has built it.
     */
    private var mFilter: GeneralFilter by Delegates.notNull()
    /**
     * Created on first access, when initData attaches it to the RecyclerView, so requireContext is
     * resolved then; it starts empty and is filled only through refreshRes or addRes in getData.
     */
    private val mAdapter by lazy {
        BaseAdapter(requireContext(), R.layout.item_tjtr_rwfpcx, arrayListOf<TjTrRwFpCxItemEntity>()) { view, item, position ->
            item?.run {
                view.findViewById<TextView>(R.id.tv_surveyor_name).text = noNull(item.surveyorname)
                view.findViewById<TextView>(R.id.tv_ship_name).text = noNull(item.shipname)
                view.findViewById<TextView>(R.id.tv_time).text = noNull(item.applytime)
                view.findViewById<TextView>(R.id.tv_ship_code).text = noNull(item.shipnumber)
                view.findViewById<TextView>(R.id.tv_ship_type).text = noNull(item.shipType)
                // Only the exact string "1" selects the first label; null or any other value shows
                // the second.
                view.findViewById<TextView>(R.id.tv_slzt).text = if (item.acceptstate == "1") "已受理" else "未受理"
                // Only accepted records have a result; a recycled row is cleared for the others.
                view.findViewById<TextView>(R.id.tv_sljg).text = if (item.acceptstate == "1") {
                    if (item.acceptresult == "1") "接收受理" else "驳回受理"
                } else ""
                view.findViewById<TextView>(R.id.tv_sqr).text = noNull(item.applypeople)
                // Same rule for certificationstate: "1" picks the first label, anything else
                // including null the second.
                view.findViewById<TextView>(R.id.tv_fzzt).text = if (item.certificationstate == "1") "已发证" else "未发证"
                view.findViewById<TextView>(R.id.tv_jyjg).text = noNull(item.showState)
            }
            // Tapping a row opens ShipInspectionActivity with that record's id.
            view.setOnClickListener {
                ShipInspectionActivity.start(requireContext(), item!!.id)
            }
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_tjtr_rwfpcx
    }

    override fun initData(saveInstanceState: Bundle?) {
        // The first picker is built with StateResEntity.ID_TEST_STATE and TYPE_ID, the second with
        // 7 and TYPE_URL; getData later reads each picker's value through getState using the same
        // TextView.
        mFilter = GeneralFilter(requireActivity(), requireView().findViewById(R.id.tv_day),
            requireView().findViewById(R.id.tv_week), requireView().findViewById(R.id.tv_month),
            requireView().findViewById(R.id.tv_year), requireView().findViewById(R.id.tv_div), arrayListOf(StateResEntity(
            requireView().findViewById(R.id.tv_state),StateResEntity.ID_TEST_STATE,StateResEntity.TYPE_ID), StateResEntity(requireView().findViewById(R.id.tv_result),7,StateResEntity.TYPE_URL)))
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
        requireView().findViewById<MaterialRefreshLayout>(R.id.mrl).setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                mPage = 1
                getData()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                // The page is advanced before the request; onFail steps it back, so the next
                // load-more asks for the same page again.
                mPage++
                getData()
            }
        })
        requireView().findViewById<TextView>(R.id.tv_search).setOnClickListener {
            mPage = 1
            getData()
        }
        // Initial load, made only after the filter and adapter are in place.
        getData()
    }

    private fun getData() {
        // Tied to the fragment's lifecycle, with the request subscribed on the io scheduler and
        // results delivered on the main thread, so views can be touched in the callbacks.
        NetUtil.api.tjtrRwfpcxlList(mPage, 20,mFilter.startTime,mFilter.endTime,mFilter.getState(requireView().findViewById<TextView>(R.id.tv_state)),mFilter.getState(requireView().findViewById<TextView>(R.id.tv_result)))
            .compose(RxLifecycleUtil.bindToLifecycle(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<BaseResponse<BaseListResponse<TjTrRwFpCxItemEntity>>>(
                activity) {
                override fun onSuccess(response: BaseResponse<BaseListResponse<TjTrRwFpCxItemEntity>>) {
                    // Indicators are ended first, so a response without data still stops the
                    // spinner before the early return.
                    stopRefresh()
                    val data = response.data ?: return
                    // Page 1 replaces the rows, so a refresh or new search discards earlier
                    // results; higher pages append.
                    if (mPage == 1) {
                        mAdapter.refreshRes(data.items)
                    } else {
                        // The load-more flag below is (pages ?: 1) > (page ?: 1), since elvis
                        // binds tighter than >: pages 3 and page 2 keep it on, page 3 turns it
                        // off, and both null give 1 > 1, off.
                        mAdapter.addRes(data.items)
                    }
                    // Load more only while further pages remain
                    requireView().findViewById<MaterialRefreshLayout>(R.id.mrl).isLoadMore =
                        data.pages ?: 1 > data.page ?: 1
                }

                override fun onFail(response: BaseResponse<BaseListResponse<TjTrRwFpCxItemEntity>>) {
                    // The base observer's failure handling runs before the page is rolled back.
                    super.onFail(response)
                    // The floor at 1 means a failed refresh or search still retries page 1.
                    if (mPage > 1) mPage--
                    stopRefresh()
                }
            })
    }

    /**
     * Ends both the load-more and the refresh indicator whichever one is active, so every response
     * path can call it without knowing how the request started.
     */
    private fun stopRefresh() {
        requireView().findViewById<MaterialRefreshLayout>(R.id.mrl).finishRefreshLoadMore()
        requireView().findViewById<MaterialRefreshLayout>(R.id.mrl).finishRefresh()
    }
}
