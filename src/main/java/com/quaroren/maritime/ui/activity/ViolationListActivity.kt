/*
 * Shows a paged list of violation records, fetched twenty at a time and filtered by the time range
 * held in GeneralFilter and by the text in the search box. Pull-to-refresh, the search button and
 * a PROCESS_VIOLATION RefreshEvent all reset mPage to 1 and call getData, while load-more advances
 * mPage first. getData replaces the adapter contents for page 1 and appends for any later page.
 * Every answer, success or failure, ends both refresh animations through stopRefresh, and tapping
 * a row opens ViolationDetailsActivity with that record's id.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.quaroren.maritime.R
import com.quaroren.maritime.contract.impl.GeneralFilter
import com.quaroren.maritime.entity.event.RefreshEvent
import com.quaroren.maritime.entity.event.RefreshEvent.RefreshCode
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.ViolationEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.find

class ViolationListActivity : BaseActivity() {
    /**
     * Assigned once in init. Any read before then, such as getData running before init, throws,
     * because Delegates.notNull has no value yet.
     */
    private var mFilter by Delegates.notNull<GeneralFilter>()

    /**
     * Built on first use with an empty list. The lambda binds each row view to its
     * ViolationEntity.
     */
    private val mAdapter: BaseAdapter<ViolationEntity> by lazy {
        BaseAdapter<ViolationEntity>(context, R.layout.item_violation, arrayListOf(), { itemView, item, _ ->
            itemView.find<TextView>(R.id.tv_ship_name).text = item!!.shipname.noNull()
            itemView.find<TextView>(R.id.tv_applicant).text = "违章类型: ".plus(item.ruletype.noNull())
            itemView.find<TextView>(R.id.tv_time).text = "违章日期: ".plus(item.checktime.noNull())
            itemView.find<TextView>(R.id.tv_yjdj).text = "预警等级: ".plus(item.alarmlevel.noNull())
            // A missing or unrecognised processstate only logs and shows no icon.
            itemView.find<ImageView>(R.id.iv_state).setImageDrawable(null)
            // Row views may be reused, so the icon is cleared just above. Only a "0" or "1" state
            // then sets a fresh icon, and any other state leaves the row blank instead of showing
            // the previous record's icon.
            when (item.processstate) {
                null -> Logger.e(getString(R.string.unknown_response))
                "0" -> itemView.find<ImageView>(R.id.iv_state).setImageResource(R.mipmap.ic_violation_item_weitongguo)
                "1" -> itemView.find<ImageView>(R.id.iv_state).setImageResource(R.mipmap.ic_violation_item_yichuli)
                else -> Logger.e(getString(R.string.unknown_response))
            }
            // The listener is set again on every bind, so a tap opens the details of the record
            // now bound to this view.
            itemView.setOnClickListener {
                ViolationDetailsActivity.start(activity, item.id)
            }
        })
    }

    override fun layoutRes() = R.layout.activity_violation_list

    override fun useEventBus() = true

    /**
     * mFilter must be assigned before the getData call at the end, since getData reads its start
     * and end times.
     */
    override fun init(saveInstanceState: Bundle?) {
        setTitle("违章记录")
        mFilter = GeneralFilter(activity,
                find<TextView>(R.id.tv_day),
                find<TextView>(R.id.tv_week),
                find<TextView>(R.id.tv_month),
                find<TextView>(R.id.tv_year),
                find<TextView>(R.id.tv_div),
                null)

        find<RecyclerView>(R.id.rv).let {

            it.layoutManager = LinearLayoutManager(context)
            it.adapter = mAdapter
        }
        find<MaterialRefreshLayout>(R.id.mrl).setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                // A refresh always restarts at page 1, so onSuccess replaces the rows instead of
                // appending to them.
                mPage = 1
                getData()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                // The page is advanced before the request and rolled back if it fails, so the
                // next load-more asks for the failed page again.
                ++mPage
                getData()
            }
        })
        // The query text is read from et_search inside getData, so a search always starts again
        // from page 1 with the current text.
        find<TextView>(R.id.tv_search).setOnClickListener {
            mPage = 1
            getData()
        }
        getData()
    }

    /**
     * Page of the latest request, starting at 1. Refresh, search and events reset it, load-more
     * raises it, and a failed request lowers it.
     */
    private var mPage = 1

    private fun getData() {
        // the page this request asks for, as mPage may change before it answers
        val page = mPage
        // Each request asks for 20 records per page and is bound to this activity's lifecycle. It
        // runs on the io scheduler, and results arrive on the main thread, where views may be
        // touched.
        NetUtil.api.violationList(
                mPage, 20,
                mFilter.startTime, mFilter.endTime,
                find<EditText>(R.id.et_search).text.toString())
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<BaseListResponse<ViolationEntity>>>(activity) {
                    override fun onSuccess(response: BaseResponse<BaseListResponse<ViolationEntity>>) {
                        stopRefresh()
                        // A success without data leaves both the rows and the load-more setting as
                        // they were.
                        response.data?.let {
                            // Page 1 replaces all rows, as after a search. Any later page appends
                            // to the rows already shown.
                            if (page == 1)
                                mAdapter.refreshRes(it.items)
                            else
                                mAdapter.addRes(it.items)
                            // Load-more stays on only while more pages remain. For example, pages
                            // 3 and page 2 enable it, while pages 3 and page 3 disable it. A
                            // missing value counts as 1, so if both are missing, load-more is off.
                            find<MaterialRefreshLayout>(R.id.mrl).setLoadMore((it.pages ?: 1) > (it.page ?: 1))
                        }
                    }

                    override fun onFail(response: BaseResponse<BaseListResponse<ViolationEntity>>) {
                        super.onFail(response)
                        // A failed first-page request leaves mPage at 1.
                        if (mPage > 1) mPage--
                        stopRefresh()
                    }
                })
    }

    /**
     * Both finishes are called because the request does not record whether a refresh or a
     * load-more started it.
     */
    fun stopRefresh() {
        find<MaterialRefreshLayout>(R.id.mrl).finishRefreshLoadMore()
        find<MaterialRefreshLayout>(R.id.mrl).finishRefresh()
    }

    /**
     * Delivered through EventBus, which this activity opts into through useEventBus.
     */
    @Subscribe
    fun refreshEvent(event: RefreshEvent) {
        // Only events whose code is PROCESS_VIOLATION reload the list from page 1. Other
        // RefreshEvent codes are ignored here.
        if (event.code == RefreshCode.PROCESS_VIOLATION) {
            mPage = 1
            getData()
        }
    }

    companion object {
        /**
         * Starts the list with no extras, and init then loads the first page itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ViolationListActivity::class.java))
        }
    }
}
