/*
 * Shows a paged list of refuel records loaded from the network, filtered by the search text and by
 * a type picked from a menu. initData wires the list, the listeners and the first load. Every
 * reload path sets the shared mPage and then calls getData. getData sends mPage with the current
 * filters and, when the response arrives, replaces the list for page 1 or appends to it for later
 * pages. An event-bus subscription reloads page 1 when an ADD_REFUEL_RECORD event arrives.
 */
package com.quaroren.maritime.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.ImageView
import android.widget.TextView

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.quaroren.maritime.R
import com.quaroren.maritime.entity.event.RefreshEvent
import com.quaroren.maritime.ui.activity.AddRefuelRecordActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.RefuelRecordEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.dialog.DialogUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_refuel_record.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RefuelRecordFragment : BaseFragment() {

    /**
     * This is the page number sent with each request; getData treats 1 as a fresh load that
     * replaces the list.
     */
    private var mPage = 1 //当前页码

    /**
     * The adapter is lazy, so context!! is read on first use (in initData) rather than when the
     * fragment is constructed.
     */
    private val mAdapter: BaseAdapter<RefuelRecordEntity> by lazy {
        BaseAdapter<RefuelRecordEntity>(context!!, R.layout.item_refuel_record, ArrayList<RefuelRecordEntity>(), {
            view, item, position ->
            if (item != null) {
                view.findViewById<TextView>(R.id.tv_title).text = item.equipmentname.noNull()//设备名称
                view.findViewById<TextView>(R.id.tv_time).text = "加油时间: ${item.refuelingtime.noNull()}"//加油时间
                view.findViewById<TextView>(R.id.tv_address).text = "加油地点: ${item.refuelingplace.noNull()}"//加油地点
                view.findViewById<TextView>(R.id.tv_price).text = "加油金额: ${item.totalamount.noNull()}"//加油金额
                view.findViewById<TextView>(R.id.tv_people).text = "加油人: ${item.refuelingperson.noNull()}"//加油人
            }
            // The edit icon passes this row's record to AddRefuelRecordActivity; the FAB passes an
            // empty RefuelRecordEntity instead.
            view.findViewById<ImageView>(R.id.iv_edit).setOnClickListener {
                AddRefuelRecordActivity.start(context!!, item!!)
            }
        })
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_refuel_record
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initData(saveInstanceState: Bundle?) {
        rv.layoutManager = LinearLayoutManager(context!!)
        rv.adapter = mAdapter
        initListener()
        getData()
    }

    private fun initListener() {
        mrl.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                mPage = 1
                getData()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                // The page counter advances before the request; a failed load-more steps it back
                // in onFail.
                mPage++
                getData()
            }
        })

        tv_query.setOnClickListener {
            mPage = 1
            getData()
        }

        fab.setOnClickListener {
            AddRefuelRecordActivity.start(context!!, RefuelRecordEntity())
        }

        // Picking a type only changes the label; the next getData (query button, refresh) reads
        // that label as the filter.
        tv_type.setOnClickListener {
            val types = arrayOf("全部", "海巡艇", "无人机", "巡视车")
            DialogUtil.showMenuDialog(activity, types, DialogInterface.OnClickListener({ dialog, which ->
                DialogUtil.dismissDialog()
                tv_type.text = types[which]
            }))
        }
    }

    /**
     * 获取列表
     */
    private fun getData() {
        // The page size is fixed at 20. The type is sent as null when the label is empty or 全部, so
        // no type filter applies; picking 海巡艇 sends that text.
        NetUtil.getApi().refuelRecordList(
                mPage,
                20,
                et_search.text.toString(),
                tv_type.text.toString().let { if (it.isEmpty() || it == "全部") null else it }
        )
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<BaseListResponse<RefuelRecordEntity>>>(activity) {
                    override fun onSuccess(response: BaseResponse<BaseListResponse<RefuelRecordEntity>>) {
                        // The spinners are stopped before the null check so they end even when the
                        // response has no data.
                        stopRefresh()
                        response.data?.let { data ->
                            if (mPage == 1) {
                                mAdapter.refreshRes(data.items)
                            } else {
                                mAdapter.addRes(data.items)
                            }
                            // Load-more stays enabled while total pages exceed the current page,
                            // with 1 as the default for either value: pages 3 and page 2 gives
                            // true, while pages null and page 1 gives false.
                            mrl.setLoadMore((data.pages ?: 1) > (data.page
                                    ?: 1))
                        }
                    }

                    override fun onFail(response: BaseResponse<BaseListResponse<RefuelRecordEntity>>) {
                        super.onFail(response)
                        // The guard keeps mPage from dropping below 1 when a page-1 request fails.
                        if (mPage > 1) mPage--
                        stopRefresh()
                    }
                })
    }

    /**
     * Both animations are finished because either refresh or load-more may be the one running.
     */
    fun stopRefresh() {
        mrl.finishRefreshLoadMore()
        mrl.finishRefresh()
    }

    /**
     * This runs on the main thread because getData reads et_search and tv_type and the callbacks
     * update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshEvent) {
        // Only ADD_REFUEL_RECORD reloads from page 1; other refresh events are ignored here.
        if (event.code == RefreshEvent.RefreshCode.ADD_REFUEL_RECORD) {
            mPage = 1
            getData()
        }
    }
}
