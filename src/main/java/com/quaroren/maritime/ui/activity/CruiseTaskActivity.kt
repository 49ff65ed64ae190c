/*
 * Shows a paged list of cruise tasks from the network, filtered by the date range held in
 * GeneralFilter and by the search text. init builds the filter, attaches the list and listeners,
 * then loads page one. Pull-to-refresh, search and load-more all set mPage and call getData.
 * getData replaces the rows when mPage is 1 and appends them otherwise. mPage is the shared state:
 * each response is read against its current value, and load-more stays enabled only while the
 * server reports more pages than the current one.
 */
package com.quaroren.maritime.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.ImageView
import android.widget.TextView
import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.quaroren.maritime.R
import com.quaroren.maritime.contract.impl.GeneralFilter
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.CruiseTaskItemEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_cruise_task.*
import java.util.ArrayList

@SuppressLint("SetTextI18n")
class CruiseTaskActivity : BaseActivity() {

    companion object {

        /**
         * Opens the screen from any Context without passing extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, CruiseTaskActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * One-based page index sent to the server; the value 1 tells onSuccess to replace the rows
     * instead of appending them.
     */
    private var mPage = 1

    /**
     * Binds one row per item; item!! requires the adapter never to hold null entries, and each
     * text field passes through noNull before display.
     */
    private val mAdapter by lazy {
        BaseAdapter<CruiseTaskItemEntity>(context, R.layout.item_cruise_task, ArrayList()) { view, item, position ->
            view.findViewById<TextView>(R.id.tv_title).text = noNull(item!!.taskname)
            view.findViewById<TextView>(R.id.tv_equipment).text = noNull(item.cruisingtype)
            view.findViewById<TextView>(R.id.tv_frequency).text = "巡航频率: " + noNull(item.cruisingfrequency)
            view.findViewById<TextView>(R.id.tv_effective_cruise).text = "有效巡航次数: " + noNull(item.effectivecruisingtimes)
            view.findViewById<TextView>(R.id.tv_s_time).text = noNull(item.taskstarttime)
            view.findViewById<TextView>(R.id.tv_e_time).text = noNull(item.taskendtime)
            view.findViewById<TextView>(R.id.tv_unit).text = noNull(item.formulatingunit)
            view.findViewById<TextView>(R.id.tv_tester).text = noNull(item.planners)
            // Only an exact match with this status text gets the first icon; any other value,
            // including null, gets the second.
            if (item.taskstatus == "有效") {
                view.findViewById<ImageView>(R.id.iv_state).setImageResource(R.mipmap.ic_xhrwzd_youxiao)
            } else {
                view.findViewById<ImageView>(R.id.iv_state).setImageResource(R.mipmap.ic_xhrwzd_shixiao)
            }
        }
    }

    override fun layoutRes(): Int = R.layout.activity_cruise_task

    var mFilter: GeneralFilter? = null

    override fun init(saveInstanceState: Bundle?) {
        // Must run before getData, which reads startTime and endTime from this filter.
        mFilter = GeneralFilter(activity,
                findViewById(R.id.tv_day),
                findViewById(R.id.tv_week),
                findViewById(R.id.tv_month),
                findViewById(R.id.tv_year),
                findViewById(R.id.tv_div),
                null
        )

        setTitle("巡航任务制定")

        rv.layoutManager = LinearLayoutManager(context)

        rv.adapter = mAdapter

        initListener()

        getData()
    }

    private fun initListener() {

        fab.setOnClickListener {
            AddCruiseTaskActivity.start(context)
        }

        mrl.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                // Going back to page 1 makes the next success replace the list rather than add to
                // it.
                mPage = 1
                getData()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                // The page is advanced before the request, so onFail has to undo it if the load
                // fails.
                mPage += 1
                getData()
            }
        })

        // A new search restarts at page 1; the query comes from et_search when getData runs.
        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            mPage = 1
            getData()
        }
    }

    /**
     * Asks for 20 rows of mPage on the io scheduler and delivers results on the main thread, bound
     * to this activity's lifecycle.
     */
    private fun getData() {
        NetUtil.api.cruiseTaskList(
                mPage,
                20,
                mFilter?.startTime,
                mFilter?.endTime,
                et_search.text.toString()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribe(object : DefaultObserver<BaseResponse<BaseListResponse<CruiseTaskItemEntity>>>(activity) {
                    override fun onSuccess(response: BaseResponse<BaseListResponse<CruiseTaskItemEntity>>) {
                        // Indicators are stopped first, so they end even when data is null.
                        stopRefresh()

                        response.data?.let {
                            if (mPage == 1) {
                                mAdapter.refreshRes(it.items)
                            } else {
                                mAdapter.addRes(it.items)
                            }
                            // Elvis binds tighter than >, so this is (pages ?: 1) > (page ?: 1):
                            // pages 3 with page 2 gives true; pages 3 with page 3, or both null (1
                            // > 1), gives false.
                            mrl.setLoadMore(it.pages ?: 1 > it.page ?: 1)
                        }
                    }

                    override fun onFail(response: BaseResponse<BaseListResponse<CruiseTaskItemEntity>>) {
                        super.onFail(response)
                        // A failed load-more steps the page back, so the next one asks for it again.
                        if (mPage > 1) mPage--
                        stopRefresh()
                    }
                })
    }

    /**
     * Ends both indicators, because the shared callbacks cannot tell whether a refresh or a
     * load-more started the request.
     */
    private fun stopRefresh() {
        mrl.finishRefresh()
        mrl.finishRefreshLoadMore()
    }
}
