/*
 * Shows a paged list of feedback entries filtered by a start and end date. Pull-to-refresh,
 * load-more, the query button and a FEEDBACK RefreshEvent each set mPage and then call getData.
 * getData asks for 20 items per page and passes the result to onDataGain. onDataGain fills the
 * adapter and uses the page counts to switch load-more on or off, and stopRefresh finishes the
 * indicators on mrl after success, completion or failure.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.quaroren.maritime.R
import com.quaroren.maritime.entity.event.RefreshEvent
import com.quaroren.maritime.entity.event.RefreshEvent.RefreshCode
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.DateTimeEntity
import com.jalravex.fast.frame.fastlib.entity.FeedbackEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.activity_feedback_list.*

import org.greenrobot.eventbus.Subscribe

class FeedbackListActivity :BaseActivity(){
    override fun useEventBus() = true
    /**
     * 1-based page index; reset to 1 on refresh, query and event, incremented by load-more and
     * stepped back when that load fails.
     */
    private var mPage = 1
    override fun layoutRes() =R.layout.activity_feedback_list
    val itemLayoutId = R.layout.item_feedback
    /**
     * Assigned in init before getData runs; reading it earlier throws IllegalStateException from
     * Delegates.notNull.
     */
    var mAdapter:BaseAdapter<FeedbackEntity> by Delegates.notNull()
    /**
     * The query sends mStartDate.dateStart and mEndDate.dateEnd, while the labels show each
     * entity's date.
     */
    val mStartDate = DateTimeEntity(1)
    private val mEndDate = DateTimeEntity()
    /**
     * The adapter and layout manager are attached before getData, so the first response already
     * has an adapter to fill.
     */
    override fun init(saveInstanceState: Bundle?) {
        setTitle("问题反馈列表")
        tv_start_time.text=mStartDate.date
        tv_end_time.text=mEndDate.date
        mAdapter = BaseAdapter(context, itemLayoutId, arrayListOf()){view,entity,i-> initItem(view,entity,i)}
        rv.layoutManager= LinearLayoutManager(context)
        rv.adapter=mAdapter
        initListener()
        getData()
    }

    private fun initListener() {
        // Picking a date only updates the entity and its label; the list reloads only when the
        // query button, a refresh or an event calls getData.
        ll_start_time.setOnClickListener {
            mStartDate.pickDate(activity,object :DateTimeEntity.OnDatePickedListener{
                override fun onDatePicked(date: String) {
                    tv_start_time.text=date
                }
            })
        }
        ll_end_time.setOnClickListener {
            mEndDate.pickDate(activity,object :DateTimeEntity.OnDatePickedListener{
                override fun onDatePicked(date: String) {
                    tv_end_time.text=date
                }
            })
        }
        mrl.setMaterialRefreshListener(object :MaterialRefreshListener(){
            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                // The page is advanced before the request, and stepped back in onFail if the
                // request fails.
                mPage++
                getData()
            }
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                mPage=1
                getData()
           }
        })
        btn_query.setOnClickListener {
            mPage=1
            getData()
        }
    }

    fun getData(){
        // The request runs on the io scheduler, delivers on the main thread and is bound to the
        // activity lifecycle, with a fixed page size of 20.
        NetUtil.api.feedbackList(mPage,20,mStartDate.dateStart,mEndDate.dateEnd)
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :DefaultObserver<BaseResponse<BaseListResponse<FeedbackEntity>>>(activity){
                    override fun onSuccess(response: BaseResponse<BaseListResponse<FeedbackEntity>>) {
                        onDataGain(response.data)
                    }
                    // A network error ends without onComplete, so the indicators are cleared here
                    // too, and a failed load-more asks for the same page next time.
                    override fun onFail(response: BaseResponse<BaseListResponse<FeedbackEntity>>) {
                        super.onFail(response)
                        // For example, a load-more from page 2 raises mPage to 3; if that request
                        // fails, mPage drops back to 2, while a failed page 1 stays at 1.
                        if (mPage > 1) mPage--
                        stopRefresh()
                    }
                    override fun onComplete() {
                        // stopRefresh runs here as well as in onDataGain, which covers the case
                        // where onDataGain returns early on a null body.
                        super.onComplete()
                        stopRefresh()
                    }
                })
    }
    @Subscribe
    fun refreshEvent(event:RefreshEvent){
        // Only events with code FEEDBACK trigger a reload from page 1; other codes are ignored.
        if (event.code==RefreshCode.FEEDBACK){
            mPage=1
            getData()
        }
    }
    fun onDataGain(listResponse: BaseListResponse<FeedbackEntity>?){
        if (listResponse==null) {
            return
        }
        // Page 1 goes to refreshRes and later pages to addRes, matching the reset of mPage to 1 by
        // refresh, query and events.
        if (mPage==1){
            mAdapter.refreshRes(listResponse.items)
        }else{
            mAdapter.addRes(listResponse.items)
        }
        setLoadMore(listResponse)
        stopRefresh()
    }
    private fun setLoadMore(listResponse: BaseListResponse<FeedbackEntity>?) {
        if (listResponse == null) return
        // Load-more stays enabled while pages exceeds page, with a missing value taken as 1; for
        // example, pages 3 and page 2 enable it, while page 3 of 3 or both null disable it.
        mrl.setLoadMore((listResponse.pages?:1) > (listResponse.page?:1))
    }
    // finish both refresh indicators after a short delay
    fun stopRefresh(){
        // The 150 ms timer delivers on the main thread, and the safe calls skip the finish when
        // mrl is null.
        Observable.timer(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mrl?.finishRefresh()
                    mrl?.finishRefreshLoadMore()
                }
    }

    /**
     * Binds one row: the feedback time and content always, and the handling time, handling content
     * and processed icon only when isState is true.
     */
    fun initItem(view: View, item:FeedbackEntity?, position: Int){
        view.findViewById<TextView>(R.id.tv_feedback_time).text = "反馈时间: ${noNull(item!!.feedbacktime)}"
        view.findViewById<TextView>(R.id.tv_feedback_content).text = noNull(item.feedbackcontent)
        // Both branches set the icon and the ll_yichuli visibility, so a row view reused for
        // another item does not keep the previous state.
        if (item.isState){
            view.findViewById<ImageView>(R.id.iv_state).setImageResource(R.mipmap.ic_violation_item_yichuli)
            view.findViewById<TextView>(R.id.tv_solve_time).text = "处理时间: ${noNull(item.submittime)}"
            view.findViewById<TextView>(R.id.tv_solve_content).text = noNull(item.submitcontent)
            view.findViewById<LinearLayout>(R.id.ll_yichuli).visibility = View.VISIBLE
        }else{
            view.findViewById<ImageView>(R.id.iv_state).setImageResource(R.mipmap.ic_violation_item_weitongguo)
            view.findViewById<LinearLayout>(R.id.ll_yichuli).visibility = View.GONE
        }
        view.setOnClickListener{
            FeedbackActivity.start(context,item)
        }
    }
    companion object {
        /**
         * Starts the list with no extras, so the filters begin at the default dates of mStartDate
         * and mEndDate.
         */
        fun start(context: Context){
            val intent = Intent(context,FeedbackListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
