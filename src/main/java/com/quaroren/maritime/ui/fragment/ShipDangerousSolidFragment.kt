/*
 * Shows a paged, filterable list of solid dangerous-goods declarations and opens a declaration's
 * detail screen when its row is tapped. initData builds the filter, the list and the listeners,
 * then loads the first page. Each load goes through getData, which sends mPage, a page size of 20,
 * the filter's time range and state, and the search text. mPage is the one piece of shared state:
 * refresh, search and refresh events set it to 1, load-more raises it, and a failed request lowers
 * it again. Page 1 replaces the adapter's rows, and later pages are appended.
 */
package com.quaroren.maritime.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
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
import com.jalravex.fast.frame.fastlib.entity.ShipDangerousSolidEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_ship_dangerous_solid.*
import kotlinx.android.synthetic.main.item_ship_dangerous.view.*
import kotlin.properties.Delegates
import org.greenrobot.eventbus.Subscribe

@SuppressLint("SetTextI18n")
/**
 * 固体危险品申报单
 */
class ShipDangerousSolidFragment : BaseFragment() {

    /**
     * Page number sent to the server, starting at 1; getData's callbacks read it to choose between
     * replacing and appending rows.
     */
    private var mPage = 1 // 页数

    /**
     * Reading this before initData assigns it throws, so getData must not run until the filter
     * exists.
     */
    private var mFilter: GeneralFilter by Delegates.notNull() // 筛选

    override fun layoutRes() = R.layout.fragment_ship_dangerous_solid

    override fun initData(saveInstanceState: Bundle?) {
        // The filter is built from the day, week, month and year views and the state view; getData
        // later reads startTime, endTime and getState(tv_state) from it.
        mFilter = GeneralFilter(
            activity!!, tv_day, tv_week,
            tv_month, tv_year,
            tv_div,
            arrayListOf(StateResEntity(tv_state, StateResEntity.ID_VERIFY_STATE, StateResEntity.TYPE_ID))
        )

        rv.layoutManager = LinearLayoutManager(context)
        // This is the first read of the lazy adapter, so it is created here and needs a non-null
        // context.
        rv.adapter = mAdapter
        mrl.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                mPage = 1
                getData()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                // The page is advanced before the request; onFail steps it back when the request
                // fails.
                ++mPage
                getData()
            }
        })

        tv_search.setOnClickListener {
            mPage = 1 //重新搜索时页数重置为1
            getData()
        }

        getData()
    }

    /**
     * 获取数据
     */
    private fun getData() {
        // The search text is sent exactly as typed, so an empty box sends an empty string.
        NetUtil.api.solidDangerousList(
            mPage,
            20,
            mFilter.startTime,
            mFilter.endTime,
            mFilter.getState(tv_state),
            et_search.text.toString()
        )
            .compose(RxLifecycleUtil.bindToLifecycle(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<BaseResponse<BaseListResponse<ShipDangerousSolidEntity>>>(activity) {

                override fun onSuccess(response: BaseResponse<BaseListResponse<ShipDangerousSolidEntity>>) {
                    // Both the refresh and load-more indicators are stopped, because the callback
                    // does not track which gesture started the request.
                    stopRefresh()
                    // When data is null, the rows and the load-more flag keep their old state.
                    response.data?.let {
                        if (mPage == 1) mAdapter.refreshRes(it.items) else mAdapter.addRes(it.items)
                        // Load-more stays on only while more pages remain. For example, pages 3
                        // and page 1 gives true, and pages 3 and page 3 gives false. Null values
                        // count as 1, so both null gives 1 > 1, which is false.
                        mrl.setLoadMore((it.pages
                            ?: 1) > (it.page ?: 1))
                    }
                }

                override fun onFail(response: BaseResponse<BaseListResponse<ShipDangerousSolidEntity>>) {
                    super.onFail(response)
                    // The guard keeps the page at 1 or more, so a failed page-1 refresh stays on
                    // page 1.
                    if (mPage > 1) mPage--
                    stopRefresh()
                }
            })
    }

    private fun stopRefresh() {
        mrl.finishRefreshLoadMore()
        mrl.finishRefresh()
    }

    @Subscribe
    fun refreshEvent(event: RefreshEvent) {
        // Only OPERATION_DANGEROUS_SOLID reloads; it keeps the filter and starts again at page 1.
        if (event.code == RefreshEvent.RefreshCode.OPERATION_DANGEROUS_SOLID) {
            mPage = 1
            getData()
        }
    }

    /**
     * The adapter starts with an empty list and binds each row in the lambda; item!! requires
     * every bound item to be non-null.
     */
    private val mAdapter: BaseAdapter<ShipDangerousSolidEntity> by lazy {
        BaseAdapter<ShipDangerousSolidEntity>(
            context!!, R.layout.item_ship_dangerous,
            ArrayList()
        ) { convertView, item, _ ->
            convertView.tv_ship_name.text = noNull(item!!.shipname)
            convertView.tv_applicant.text =
                "申报人:${noNull(item.master)}"
            convertView.tv_time.text =
                "申报时间:${noNull(item.loadingtime)}"
            // Audit state 0, 1 or 2 selects an icon. Any other value only logs an error and leaves
            // whatever image the reused view already holds.
            when (item.isaudit) {
                0 -> convertView.iv_state
                    .setImageResource(R.mipmap.ic_dangerpus_daishenhe)
                1 -> convertView.iv_state
                    .setImageResource(R.mipmap.ic_dangerpus_tongguo)
                2 -> convertView.iv_state
                    .setImageResource(R.mipmap.ic_dangerpus_weitongguo)
                else -> Logger.e(getString(R.string.unknown_response))
            }
            // The listener captures this row's item, so a tap opens the detail screen for that
            // item's id in solid mode.
            convertView.setOnClickListener {
                DangerousDeclarationActivity.start(
                    context!!,
                    item.id,
                    DangerousDeclarationActivity.TYPE_SOLID
                )
            }
        }
    }

    override fun useEventBus() = true
}
