/*
 * Shows a paged list of ships for a chosen area between a start and an end date. At startup the
 * screen fetches the area list and shows it in a menu dialog. Picking an area, tapping search or
 * pulling to refresh resets mPage to 1 and calls getData, while load-more advances mPage first.
 * getData builds its request from mPage, the two date entities and the area label's text. On
 * success it replaces the list on page 1 or appends otherwise, then turns load-more on or off from
 * the response's page counts.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.AreaShipListEntity
import com.jalravex.fast.frame.fastlib.entity.DateTimeEntity
import com.jalravex.fast.frame.fastlib.entity.ISAreaEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.dialog.DialogUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_area_ship_list.*
import kotlinx.android.synthetic.main.item_title_value_new.view.*

class AreaShipListActivity : BaseActivity() {
    // Launches the screen with no extras; every filter comes from the UI.
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AreaShipListActivity::class.java))
        }
    }

    // 1-based page index shared by refresh, load-more, search and area selection; getData sends it
    // and decides from it whether to replace or append.
    private var mPage: Int = 1
    // getData reads dateStart from this entity and dateEnd from mEndDate, while the labels show
    // each entity's date.
    private val mStartDate: DateTimeEntity = DateTimeEntity(1)
    private val mEndDate: DateTimeEntity = DateTimeEntity()
    // Created on first access in init; each row shows cnname as title and time as value, and a
    // null entity leaves the row's views as they were.
    private val mAdapter: BaseAdapter<AreaShipListEntity> by lazy {
        BaseAdapter<AreaShipListEntity>(context, R.layout.item_title_value_new, ArrayList(), { view: View, entity: AreaShipListEntity?, _: Int ->
            entity?.let {
                view.tv_title.text = noNull(it.cnname)
                view.tv_value.text = noNull(it.time)
            }
        })

    }

    override fun layoutRes(): Int = R.layout.activity_area_ship_list

    // The adapter is attached before any data arrives; no list is loaded until an area is picked
    // or a search or refresh runs.
    override fun init(saveInstanceState: Bundle?) {
        title = "辖区船舶列表"

        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = mAdapter

        tv_start_time.text = noNull(mStartDate.date)
        tv_end_time.text = noNull(mEndDate.date)

        initListener()
        showAreaSelect()
    }

    private fun initListener() {
        ll_start_time.setOnClickListener {
            // Only the label is set here; getData reads the entity's dateStart, not this text.
            mStartDate.pickDate(activity, object : DateTimeEntity.OnDatePickedListener {
                override fun onDatePicked(date: String) {
                    tv_start_time.text = date
                }
            })
        }
        ll_end_time.setOnClickListener {
            mEndDate.pickDate(activity, object : DateTimeEntity.OnDatePickedListener {
                override fun onDatePicked(date: String) {
                    tv_end_time.text = date
                }
            })
        }
        // Refresh goes back to page 1 so a successful response replaces the whole list.
        mrl.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                mPage = 1
                getData()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                // The page is advanced before the request, so getData asks for the next page;
                // onFail steps it back.
                mPage++
                getData()
            }
        })
        // Search reruns the query from the first page with the current dates and area.
        tv_search.setOnClickListener {
            mPage = 1
            getData()
        }
        tv_area_name.setOnClickListener {
            showAreaSelect()
        }
    }

    // The area list is fetched again each time the selector opens; null or empty data falls
    // through to the toast.
    private fun showAreaSelect() {
        NetUtil.getApi().getIsAreaList()
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<ArrayList<ISAreaEntity>>>(activity) {
                    override fun onSuccess(response: BaseResponse<ArrayList<ISAreaEntity>>) {
                        response.data?.let { list ->
                            if (list.isNotEmpty()) {

                                // The names keep the response order, so the dialog's `which` index
                                // maps straight back to a name.
                                val names = ArrayList<String>()

                                response.data!!.forEach {
                                    names.add(it.name)
                                }

                                // Choosing an item sets the area label, closes the dialog and
                                // reloads from page 1.
                                DialogUtil.showMenuDialog(activity, names.toTypedArray(), DialogInterface.OnClickListener { _, which ->
                                    tv_area_name.text = noNull(names[which])

                                    DialogUtil.dismissDialog()
                                    mPage = 1
                                    getData()
                                })
                                return
                            }
                        }
                        ToastUtil.show("区域获取失败")
                    }
                })
    }

    fun getData() {
        // Page size is 20; a blank trimmed area label is sent as null rather than as an empty
        // string.
        NetUtil.getApi().areaShiplist(mPage, 20, mStartDate.dateStart,mEndDate.dateEnd, tv_area_name.text.toString().trim().let { if (it == "") null else it })
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(object : DefaultObserver<BaseResponse<BaseListResponse<AreaShipListEntity>>>(activity) {

                    override fun onSuccess(response: BaseResponse<BaseListResponse<AreaShipListEntity>>) {
                        // Both refresh and load-more indicators are stopped because either gesture
                        // may have started this request.
                        stopRefresh()

                        response.data?.let {
                            if (mPage == 1) {
                                mAdapter.refreshRes(it.items)
                            } else {
                                mAdapter.addRes(it.items)
                            }
                            // Load-more stays on while pages exceeds page, with missing values
                            // taken as 1: pages=3, page=2 keeps it on; pages=3, page=3 or both
                            // null turns it off.
                            mrl.setLoadMore((it.pages ?: 1) > (it.page ?: 1))
                        }
                    }

                    override fun onFail(response: BaseResponse<BaseListResponse<AreaShipListEntity>>) {
                        super.onFail(response)
                        // Page 1 is never stepped back, so a failed first load stays at 1.
                        if (mPage > 1) mPage--
                        stopRefresh()
                    }
                })
    }

    // Ends both animations, since the caller does not know which one is running.
    fun stopRefresh() {
        mrl.finishRefreshLoadMore()
        mrl.finishRefresh()
    }

}
