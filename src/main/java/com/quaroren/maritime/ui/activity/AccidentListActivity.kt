/*
 * Shows a pageable, filterable list of accident records fetched from the server, with a floating
 * button to add a new one. Filter controls (start date, end date, accident type) only update
 * on-screen text, and search() reads that text back when it builds each request. mPage is shared
 * by pull-to-refresh, load-more, the search button and the add-accident event: each sets or steps
 * it, then calls search(). Page 1 replaces the adapter contents and later pages append, so mPage
 * must be set before search() runs.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.widget.ImageView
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
import com.jalravex.fast.frame.fastlib.contract.interfacies.IDialogInterface
import com.jalravex.fast.frame.fastlib.entity.AccidentListEntity
import com.jalravex.fast.frame.fastlib.entity.DateTimeEntity
import com.jalravex.fast.frame.fastlib.entity.DictEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.dialog.DialogUtil
import com.jalravex.fast.frame.fastlib.util.load.ImageLoader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_accident_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccidentListActivity : BaseActivity() {
    override fun layoutRes(): Int {
        return R.layout.activity_accident_list
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * The adapter is attached before the first search() so the first page has somewhere to land.
     */
    override fun init(saveInstanceState: Bundle?) {
        setTitle("事故列表")
        rv.layoutManager = LinearLayoutManager(getContext())
        rv.addItemDecoration(DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL))
        rv.adapter = mAdapter

        initListener()
        search()
    }

    fun initListener() {
        ll_start_time.setOnClickListener {
            // The picker opens on the stored start date, and the callback writes the choice back
            // so the next opening starts there. The date string shown in tv_start_time is what
            // search() later sends.
            DialogUtil.showDatePickerDialog(getActivity(),mStartDate.year,mStartDate.month,mStartDate.day,object :IDialogInterface.OnDatePickListener{
                override fun onDatePick(year: Int, month: Int, day: Int, date: String) {
                    mStartDate.year=year
                    mStartDate.month=month
                    mStartDate.day=day
                    tv_start_time.text=date
                }

            })
        }
        ll_end_time.setOnClickListener {
            DialogUtil.showDatePickerDialog(getActivity(),mEndDate.year,mEndDate.month,mEndDate.day,object :IDialogInterface.OnDatePickListener{
                override fun onDatePick(year: Int, month: Int, day: Int, date: String) {
                    mEndDate.year=year
                    mEndDate.month=month
                    mEndDate.day=day
                    tv_end_time.text=date
                }

            })
        }
        tv_state.setOnClickListener {
            // Accident types are fetched on the first tap and cached in mAccidentTypes for later
            // taps. If the request fails the field stays null, so the next tap tries again.
            if (mAccidentTypes == null) {
                NetUtil.getApi().accidentType()
                        .compose(RxLifecycleUtil.bindToLifecycle(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : DefaultObserver<BaseResponse<ArrayList<DictEntity>>>(getActivity()) {
                            override fun onSuccess(response: BaseResponse<ArrayList<DictEntity>>) {
                                mAccidentTypes = response.data
                                showAccidentTypeDialog()
                            }


                        })
            } else {
                showAccidentTypeDialog()
            }
        }
        fab.setOnClickListener {
            AddAccidentActivity.start(getContext())
        }

        mrl.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                mPage = 1
                search()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                // The page is advanced before the request; onFail steps it back, so a failed
                // load-more asks for the same page next time.
                mPage++
                search()
            }

        })


        tv_search.setOnClickListener {
            mPage = 1
            search()
        }
    }

    fun showAccidentTypeDialog() {
        if (mAccidentTypes != null) {
            // The menu's first entry is the one search() treats as no type filter, so menu index i
            // maps to mAccidentTypes[i - 1] for i >= 1.
            val items = arrayListOf("全部")
            for (dict in mAccidentTypes!!) {
                items.add(dict.name)
            }

            DialogUtil.showMenuDialog(getActivity(), items.toTypedArray(), DialogInterface.OnClickListener { di, i ->
                tv_state.text = items[i]
                mAccidentType = items[i]
                DialogUtil.dismissDialog()
            })
        }
    }


    fun search() {
        // An empty field sends no bound; otherwise the day is widened to a whole-day range, so the
        // picked text gains " 00:00:00" here and " 23:59:59" for the end date.
        val startTime = if (tv_start_time.length() > 0) tv_start_time.text.toString() + " 00:00:00" else null
        val endTime = if (tv_end_time.length() > 0) tv_end_time.text.toString() + " 23:59:59" else null
        val state = tv_state.text.toString()
        // The type filter is read back from the label text, so picking the first menu entry clears
        // the filter.
        val type = if ("全部" == state) null else state

        // Requests pages of 20 rows, numbered from 1.
        NetUtil.getApi().accidentList(mPage, 20, type, startTime, endTime)
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<BaseListResponse<AccidentListEntity>>>(getActivity()) {
                    override fun onSuccess(response: BaseResponse<BaseListResponse<AccidentListEntity>>) {
                        stopRefresh()

                        response.data?.run {
                            // Page 1 replaces the list, whether from first load, pull-to-refresh,
                            // a search or an event; any later page is appended after the existing rows.
                            if (mPage == 1) {
                                mAdapter.refreshRes(items)
                            } else {
                                mAdapter.addRes(items)

                            }

                            // Load-more stays enabled only while pages left remain; with pages =
                            // 3, page 2 allows another pull and page 3 turns it off.
                            mrl.isLoadMore = pages!! > page!!
                        }
                    }

                    override fun onFail(response: BaseResponse<BaseListResponse<AccidentListEntity>>) {
                        super.onFail(response)
                        // Only load-more pages are stepped back; a failed page-1 request leaves
                        // mPage at 1.
                        if (mPage > 1) mPage--
                        stopRefresh()
                    }
                })
    }

    /**
     * Both refresh and load-more indicators are stopped whichever one started the request; nothing
     * runs when the layout view is not available.
     */
    fun stopRefresh() {
        mrl?.run {
            finishRefresh()
            finishRefreshLoadMore()
        }
    }

    val mStartDate: DateTimeEntity = DateTimeEntity()
    val mEndDate: DateTimeEntity = DateTimeEntity()

    var mAccidentType: String? = null
    var mAccidentTypes: ArrayList<DictEntity>? = null

    var mPage = 1
    /**
     * Created lazily on first access in init(). Each row shows type, date, reporter and, if
     * present, the first image.
     */
    val mAdapter: BaseAdapter<AccidentListEntity> by lazy {
        BaseAdapter<AccidentListEntity>(getContext(), R.layout.item_info_publish_list, ArrayList()) { v, item, i ->
            v.findViewById<TextView>(R.id.tv_title).text = item!!.accidentType.noNull()
            // A createTime longer than 11 characters is cut to its first 10, so a 19-character
            // timestamp shows only its first 10 characters; shorter values are shown whole.
            v.findViewById<TextView>(R.id.tv_date).text = if ((item.createTime?.length ?: 0) > 11) item.createTime.substring(0, 10) else item.createTime.noNull()
            v.findViewById<TextView>(R.id.tv_name).text = item.reportPerson.noNull()

            //加载图片
            val pics = item.image
            if (!pics.isNullOrEmpty()) {
                var url = pics
                // The image field may hold several URLs joined by commas; only the first is
                // loaded, and a value with no comma is used as it stands.
                val urls = pics.split(",")
                if (!urls.isNullOrEmpty()) {
                    url = urls[0]
                }
                ImageLoader.with(getContext())
                        .load(url)
                        .into(v.findViewById<ImageView>(R.id.iv))
            }

            // Tapping a row opens the detail screen for that record's id.
            v.setOnClickListener { AccidentDetailsActivity.start(getContext(), item.id) }

        }
    }

    /**
     * Delivered on the main thread because search() reads and updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshEvent) {
        when (event.code) {
            // Only refresh code ADD_ACCIDENT triggers a reload, from the first page.
            RefreshCode.ADD_ACCIDENT -> {
                mPage = 1
                search()
            }
        }
    }

    /**
     * Entry point for other screens; needs only a Context, since the list loads itself in init().
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccidentListActivity::class.java))
        }
    }
}
