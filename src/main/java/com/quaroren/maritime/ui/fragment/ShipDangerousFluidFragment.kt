/*
 * Shows a paged, filterable list of ShipDangerousFluidEntity records fetched by
 * fluidDangerousList, and opens a declaration when a row is tapped. initData builds the
 * GeneralFilter, wires the RecyclerView, the pull-to-refresh layout and the search button, then
 * loads the first page. Every reload path (pull-down, load-more, search, RefreshEvent) sets the
 * shared mPage and calls getData. getData's success handler replaces the list on page 1 and
 * appends on later pages. Because getData reads mFilter, it must only run after initData has
 * assigned it.
 */
package com.quaroren.maritime.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.quaroren.maritime.R
import com.quaroren.maritime.contract.impl.GeneralFilter
import com.quaroren.maritime.entity.StateResEntity
import com.quaroren.maritime.entity.event.RefreshEvent
import com.quaroren.maritime.ui.activity.DangerousDeclarationActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.ShipDangerousFluidEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates
import org.greenrobot.eventbus.Subscribe

/**
 *@description: 船舶危险品货物申报
 */
@SuppressLint("SetTextI18n")
class ShipDangerousFluidFragment : BaseFragment() {
    /**
     * Delegates.notNull throws IllegalStateException if this is read before initData assigns it in
     * its first statement.
     */
    private var mFilter: GeneralFilter by Delegates.notNull()
    /**
     * 1-based page number shared by every load path; getData requests it, and onSuccess uses it to
     * choose between replacing and appending.
     */
    private var mPage = 1
    private val mAdapter by lazy {
        // Built on first access, which is the adapter assignment in initData, so context is
        // non-null by then. Each bind fills the three texts with noNull fallbacks and then picks
        // the status icon.
        BaseAdapter<ShipDangerousFluidEntity>(context!!, R.layout.item_ship_dangerous, ArrayList()) { view, item, _ ->
            view.findViewById<TextView>(R.id.tv_ship_name).text = item!!.shipname.noNull()
            view.findViewById<TextView>(R.id.tv_applicant).text = "申报人:${item.master.noNull()}"//申请人
            view.findViewById<TextView>(R.id.tv_time).text = "申报时间:${item.loadingtime.noNull()}"//申请时间
            // Values other than 0, 1 and 2 only log an error and set no icon.
            when (item.isaudit) {//审核状态 0未审核1已通过2未通过
                0 -> view.findViewById<ImageView>(R.id.iv_state).setImageResource(R.mipmap.ic_dangerpus_daishenhe)
                1 -> view.findViewById<ImageView>(R.id.iv_state).setImageResource(R.mipmap.ic_dangerpus_tongguo)
                2 -> view.findViewById<ImageView>(R.id.iv_state).setImageResource(R.mipmap.ic_dangerpus_weitongguo)
                else -> Logger.e(getString(R.string.unknown_response))
            }
            view.setOnClickListener {
                // Opens the declaration by its id, as a fluid one.
                DangerousDeclarationActivity.start(context!!, item.id, DangerousDeclarationActivity.TYPE_FLUID)
            }
        }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_ship_dangerous_fluid
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initData(saveInstanceState: Bundle?) {
        // The four period views, tv_div and the state view go to GeneralFilter, which supplies the
        // startTime, endTime and state value that getData sends.
        mFilter = GeneralFilter(activity!!,
            requireView().findViewById(R.id.tv_day),
            requireView().findViewById(R.id.tv_week),
            requireView().findViewById(R.id.tv_month),
            requireView().findViewById(R.id.tv_year),
            requireView().findViewById(R.id.tv_div),
            arrayListOf(StateResEntity(requireView().findViewById(R.id.tv_state), StateResEntity.ID_VERIFY_STATE, StateResEntity.TYPE_ID))
        )

        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv).adapter =
            mAdapter
        requireView().findViewById<MaterialRefreshLayout>(R.id.mrl).apply {
            setMaterialRefreshListener(object : MaterialRefreshListener() {
                override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                    // Going back to page 1 makes onSuccess replace the list rather than append to
                    // it.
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
        }

        requireView().findViewById<TextView>(R.id.tv_search).setOnClickListener {
            // A search restarts at page 1, and getData reads the et_search text at request time.
            mPage = 1
            getData()
        }
        getData()

    }

    private fun getData() {
        // The page size is fixed at 20. Filter values and search text are read fresh on each call,
        // so a load-more uses whatever filter is showing now.
        NetUtil.api.fluidDangerousList(
            mPage,
            20,
            mFilter.startTime,
            mFilter.endTime,
            mFilter.getState(requireView().findViewById(R.id.tv_state)),
            requireView().findViewById<EditText>(R.id.et_search).text.toString()
        )
            .compose(RxLifecycleUtil.bindToLifecycle(this)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                DefaultObserver<BaseResponse<BaseListResponse<ShipDangerousFluidEntity>>>(activity) {
                override fun onSuccess(response: BaseResponse<BaseListResponse<ShipDangerousFluidEntity>>) {
                    // Both spinners stop first, even when data is null, in which case the list
                    // stays unchanged.
                    stopRefresh()
                    response.data?.run {
                        if (mPage == 1) {
                            mAdapter.refreshRes(items)
                        } else {
                            mAdapter.addRes(items)
                        }
                        // Load-more stays on while more pages exist. With pages 3 and page 1 it is
                        // enabled; with page 3 it is disabled; a missing pages or page counts as
                        // 1, which turns it off.
                        requireView().findViewById<MaterialRefreshLayout>(R.id.mrl)
                            .setLoadMore((pages ?: 1) > (page ?: 1))
                    }


                }

                override fun onFail(response: BaseResponse<BaseListResponse<ShipDangerousFluidEntity>>) {
                    super.onFail(response)
                    // A failure on page 3 returns mPage to 2. Page 1 is never decremented, which
                    // keeps mPage at least 1.
                    if (mPage > 1) mPage--
                    stopRefresh()
                }
            })
    }

    private fun stopRefresh() {
        requireView().findViewById<MaterialRefreshLayout>(R.id.mrl).apply {
            // Both finishers run because the request may have started from either a pull-down or a
            // load-more.
            finishRefreshLoadMore()
            finishRefresh()
        }
    }


    @Subscribe
    fun refreshEvent(event: RefreshEvent) {
        // Only refresh events with code OPERATION_DANGEROUS_FLUID reload this list. The reload
        // starts over at page 1, so after paging it replaces the list instead of appending a page
        // again.
        if (event.code == RefreshEvent.RefreshCode.OPERATION_DANGEROUS_FLUID) {
            mPage = 1
            getData()
        }
    }
}
