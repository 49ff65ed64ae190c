/*
 * Shows a paged, filterable list of repair-dispatch records fetched from the server, and lets the
 * user open a record for editing or start a new one. initData connects the RecyclerView to the
 * lazily built adapter, registers the listeners, then loads the first page. Every reload path
 * (pull-to-refresh, the query button and the refresh event) resets the shared mPage to 1 before
 * calling getData, while load-more increments it. getData reads the type label and search text
 * from the views at call time. It then replaces or appends adapter rows depending on whether mPage
 * is 1.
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
import com.quaroren.maritime.ui.activity.AddMaintainRecordActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.MaintainRecordEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.dialog.DialogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_refuel_record.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 送修记录
 *
 */
class MaintainRecordFragment :BaseFragment(){

    override fun useEventBus()=true

    override fun layoutRes()=R.layout.fragment_refuel_record

    override fun initData(saveInstanceState: Bundle?) {
        rv.layoutManager=LinearLayoutManager(context!!)
        rv.adapter=mAdapter
        initListener()
        getData()
    }


    /**
     * Built lazily on first use in initData. It starts with an empty list that getData fills.
     */
    private val mAdapter by lazy {
        BaseAdapter(context!!, R.layout.item_refuel_record, arrayListOf<MaintainRecordEntity>(),
            convert = { view, item, _ ->
                if (item!=null) {
                    // Text is bound only for a non-null item, but the edit button listener is
                    // attached either way.
                    view.findViewById<TextView>(R.id.tv_title).text = noNull(item.equipmentname)
                    view.findViewById<TextView>(R.id.tv_time).text = "送修时间: ${noNull(item.sendtime)}"
                    view.findViewById<TextView>(R.id.tv_address).text = "故障描述: ${noNull(item.faultdesc)}"
                    view.findViewById<TextView>(R.id.tv_price).text = "维修费用: ${noNull(item.repaircost)}"
                    view.findViewById<TextView>(R.id.tv_people).text = "送修人: ${noNull(item.sendperson)}"
                }

                view.findViewById<ImageView>(R.id.iv_edit).setOnClickListener {
                    // Opens the edit screen with this row's record; the fab passes a new empty
                    // MaintainRecordEntity instead.
                    AddMaintainRecordActivity.start(context!!,item!!)
                }
            })
    }

    private var mPage = 1

    private fun initListener() {
        mrl.setMaterialRefreshListener(object :MaterialRefreshListener(){
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                mPage = 1
                getData()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                // The page is advanced before the request; onFail steps it back, so a failed
                // load-more asks for that page again next time.
                mPage++
                getData()
            }
        })
        tv_query.setOnClickListener {
            mPage = 1
            getData()
        }
        fab.setOnClickListener { AddMaintainRecordActivity.start(context!!, MaintainRecordEntity()) }
        tv_type.setOnClickListener {
            // Index 0 means no filter, because getData turns "全部" into a null category.
            val types = arrayOf("全部","海巡艇", "无人机", "巡视车")
            DialogUtil.showMenuDialog(activity,types, DialogInterface.OnClickListener { di, i ->
                DialogUtil.dismissDialog()
                // Picking a type only changes the label. The list reloads when the query button or
                // a refresh next calls getData.
                tv_type.text = types[i]
            })
        }
    }

    private fun getData() {
        val type = tv_type.text.toString()
        var category :String? = type
        // An empty label or "全部" gives a null category, so no type filter is requested. Any other
        // label is sent as shown.
        if (category!!.isEmpty() || type == "全部") {
            category = null
        }

        // The page size is fixed at 20. The search text is sent even when it is empty.
        NetUtil.getApi().maintainRecordList(mPage, 20, et_search.text.toString(),category)
            .compose(RxLifecycleUtil.bindToLifecycle(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<BaseResponse<BaseListResponse<MaintainRecordEntity>>>(activity) {
                override fun onSuccess(response: BaseResponse<BaseListResponse<MaintainRecordEntity>>) {
                    stopRefresh()
                    // With null data, the adapter and load-more state stay unchanged, though the
                    // spinners are already stopped.
                    val data = response.data ?: return
                    if (mPage==1)mAdapter.refreshRes(data.items) else mAdapter.addRes(data.items)
                    // Load-more stays enabled while pages exceeds page. For example, pages 3 and
                    // page 2 enable it, and page 3 of 3 disables it. A missing value counts as 1.
                    mrl.setLoadMore((data.pages ?: 1) > (data.page ?: 1))
                }

                override fun onFail(response: BaseResponse<BaseListResponse<MaintainRecordEntity>>) {
                    super.onFail(response)
                    // The decrement stops at 1, so a failed first-page load still leaves page 1.
                    if (mPage > 1) mPage--
                    stopRefresh()
                }

            })
    }

    /**
     * Both indicators are finished because either a pull-to-refresh or a load-more may have
     * started the request.
     */
    fun stopRefresh() {
        mrl.finishRefreshLoadMore()
        mrl.finishRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshEvent) {
        // Reloads from page 1 only for ADD_MAINTAIN_RECORD; other refresh events are ignored.
        if (event.code != RefreshEvent.RefreshCode.ADD_MAINTAIN_RECORD) return
        mPage = 1
        getData()
    }

}
