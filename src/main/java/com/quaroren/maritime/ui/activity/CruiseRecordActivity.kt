/*
 * Shows a paged list of cruise records fetched from the server and lets the user filter, refresh,
 * load more, and open the editor for an existing or new record. init builds the filter from the
 * day, week, month, year and div views, wires up the list and listeners, then loads page 1. Every
 * load path sets or advances mPage before calling getData. getData reads the filter times, the
 * task name and type text and the search box, then either replaces or appends the adapter contents
 * depending on whether mPage is 1. Picking a task in the picker screen writes its name and type
 * into tv_name and tv_type, which later loads use as filters.
 */
package com.quaroren.maritime.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.quaroren.maritime.R
import com.quaroren.maritime.contract.impl.GeneralFilter
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.constant.ConstantCode
import com.jalravex.fast.frame.fastlib.entity.CruiseRecordItemEntity
import com.jalravex.fast.frame.fastlib.entity.CruiseTaskSearchEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_cruise_recode.*
import kotlinx.android.synthetic.main.item_cruise_recode.view.*

/**
 * 巡航记录
 */
@SuppressLint("SetTextI18n")
class CruiseRecordActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CruiseRecordActivity::class.java))
        }
    }

    // Null until init runs; getData reads its start and end times through safe calls, so a null
    // filter sends null times.
    var mFilter: GeneralFilter? = null

    private var mPage = 1
    // Built lazily on first access in init, starting from an empty list; each row is filled by the
    // binder lambda below.
    private val mAdapter: BaseAdapter<CruiseRecordItemEntity>
            by lazy {
                BaseAdapter<CruiseRecordItemEntity>(getContext(), R.layout.item_cruise_recode, arrayListOf(),
                        { view: View, item: CruiseRecordItemEntity?, _: Int ->
                            if (item == null) throw NullPointerException()
                            view.tv_title.text = noNull(item.taskname)
                            view.tv_equipment_name.text = "设备名称: ${noNull(item.cruiseequipment)}"
                            view.tv_equipment.text = "巡航设备: ${noNull(item.cruisingtype)}"
                            view.tv_s_time.text = noNull(item.taskstarttime)
                            view.tv_e_time.text = noNull(item.taskendtime)
                            view.tv_s_address.text = noNull(item.cruisingstartingpoint)
                            view.tv_e_address.text = noNull(item.cruisingendingpoint)
                            view.tv_cruiser.text = "巡航员: ${noNull(item.cruising)}"
                            view.tv_seaman.text = "船员: ${noNull(item.rew)}"
                            view.tv_cruise_mileage.text="巡航里程: ${noNull(item.cruisingmileage)}"
                            view.tv_law_num.text="执法人数: ${noNull(item.numberlow)}"

                            // Opens the editor with this record's id, whereas the floating button
                            // opens it without one.
                            view.tv_edit.setOnClickListener {
                                AddCruiseRecordActivity.start(getActivity(), item.id)
                            }
                        })
            }

    override fun layoutRes(): Int {
        return R.layout.activity_cruise_recode
    }


    override fun init(saveInstanceState: Bundle?) {
        mFilter = GeneralFilter(getActivity(),
                tv_day,
                tv_week,
                tv_month,
                tv_year,
                tv_div,
                null)
        setTitle("巡航记录")
        rv.layoutManager = LinearLayoutManager(getContext())
        rv.adapter = mAdapter

        initListener()
        getData()
    }

    private fun initListener() {
        fab.setOnClickListener { AddCruiseRecordActivity.start(getActivity()) }
        mrl.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                // Pull-to-refresh restarts at page 1 so onSuccess replaces the list instead of
                // appending to it.
                mPage = 1
                getData()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                // The page is advanced before the request; onFail steps it back if the load fails.
                mPage++
                getData()
            }
        })
        tv_search.setOnClickListener {
            // A new search also restarts at page 1 so its results replace the old list.
            mPage = 1
            getData()
        }
        tv_name.setOnClickListener {
            ISCruiseTaskActivity.startForResult(this@CruiseRecordActivity, ConstantCode.IS_TASK_NAME)
        }
    }

    private fun getData() {
        // Blank name or type text is sent as null, while the search box text is sent as is, even
        // when empty.
        val taskName = if (tv_name.text.toString() == "") null else tv_name.text.toString()
        val taskType = if (tv_type.text.toString() == "") null else tv_type.text.toString()
        // Requests page mPage with 20 rows per page, runs the call on the io scheduler, delivers
        // the result on the main thread and ties the subscription to this activity's lifecycle.
        NetUtil.getApi()
                .cruiseRecordList(mPage, 20, mFilter?.startTime, mFilter?.endTime, taskName,
                        taskType, et_search.text.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribe(object : DefaultObserver<BaseResponse<BaseListResponse<CruiseRecordItemEntity>>>(getActivity()) {
                    override fun onSuccess(response: BaseResponse<BaseListResponse<CruiseRecordItemEntity>>) {
                        stopRefresh()
                        // With no data body it returns after stopping the indicators, leaving the
                        // list and the load-more setting unchanged.
                        val data = response.data ?: return
                        if (mPage == 1) {
                            mAdapter.refreshRes(data.items)
                        } else {
                            mAdapter.addRes(data.items)
                        }
                        // Load more stays on only while pages exceeds page: pages 3 and page 2
                        // gives true, pages 3 and page 3 gives false. A missing value counts as 1,
                        // so if both are missing load more is turned off.
                        mrl.setLoadMore((data.pages ?: 1) > (data.page ?: 1))
                    }

                    override fun onFail(response: BaseResponse<BaseListResponse<CruiseRecordItemEntity>>) {
                        super.onFail(response)
                        // A failed load-more steps the page back, so the next one asks for it again.
                        if (mPage > 1) mPage--
                        stopRefresh()
                    }
                })
    }

    // Both indicators are finished because either a refresh or a load-more may have started the
    // request.
    private fun stopRefresh() {
        mrl.finishRefreshLoadMore()
        mrl.finishRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // IS_TASK_NAME must match the request code used when opening the task picker in
        // initListener.
        if (resultCode==Activity.RESULT_OK && requestCode==ConstantCode.IS_TASK_NAME){
            val entity=data!!.getSerializableExtra("result_model") as CruiseTaskSearchEntity
            // Setting these fields does not reload the list; the new filters take effect on the
            // next search, refresh or load-more.
            tv_name.text=noNull(entity.taskName)
            tv_type.text=noNull(entity.cruisingType)
        }
    }
}
