/*
 * Shows a paged, filterable list of ship crew verification records fetched from
 * NetUtil.api.shipCrewVerifyList and bound through a BaseAdapter. Tapping a row, or picking a ship
 * from the screen opened by the floating button, opens CrewVerifyDetailsActivity. init must build
 * the GeneralFilter before getData runs, because each request reads the filter's times and state
 * along with the search text. All loads share mPage: refresh, search and a CREW_VERIFY
 * RefreshEvent reset it to 1 so the adapter replaces its rows, while load-more raises it so rows
 * are appended. Both onSuccess and onFail call stopRefresh.
 */
package com.quaroren.maritime.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.quaroren.maritime.R
import com.quaroren.maritime.contract.impl.GeneralFilter
import com.quaroren.maritime.entity.StateResEntity
import com.quaroren.maritime.entity.event.RefreshEvent
import com.quaroren.maritime.entity.event.RefreshEvent.RefreshCode
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.constant.ConstantCode
import com.jalravex.fast.frame.fastlib.entity.IsShipEntity
import com.jalravex.fast.frame.fastlib.entity.ShipCrewVerifyEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.orhanobut.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.activity_ship_crew_verify.*
import kotlinx.android.synthetic.main.item_ship_dangerous.view.*

import org.greenrobot.eventbus.Subscribe

@SuppressLint("SetTextI18n")
class ShipCrewVerifyActivity : BaseActivity() {

    /**
     * One-based page number sent with each request; getData also reads it to choose between
     * replacing and appending rows.
     */
    private var mPage = 1
    /**
     * Delegates.notNull throws if this is read before init assigns it, so getData must not run
     * before that point.
     */
    private var mFilter: GeneralFilter by Delegates.notNull()
    /**
     * Built on first access, which is the assignment to rv.adapter in init, and starts with an
     * empty list that later responses fill.
     */
    private val mAdapter: BaseAdapter<ShipCrewVerifyEntity> by lazy {
        BaseAdapter<ShipCrewVerifyEntity>(context, R.layout.item_ship_dangerous, ArrayList()) { view, item, _ ->
            view.tv_ship_name.text = item!!.cnname.noNull()
            view.tv_applicant.text = "船舶识别号:${item.cbsbh.noNull()}"
            view.tv_time.text = "核查时间:${item.checktime.noNull()}"
            // Only 0 and 1 set a state icon. Any other value just logs and shows none.
            view.iv_state.setImageDrawable(null)
            when(item.checkresult){
                0 ->{
                    view.iv_state.setImageResource(R.mipmap.ic_dangerpus_weitongguo)
                }
                1 ->{
                    view.iv_state.setImageResource(R.mipmap.ic_dangerpus_tongguo)
                }
                else ->{
                    Logger.e(getString(R.string.unknown_response))
                }
            }

            // The listener captures this row's item, so each row opens details with its own shipid
            // and guid.
            view.setOnClickListener {
                CrewVerifyDetailsActivity.start(context, item.shipid, item.guid)
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ShipCrewVerifyActivity::class.java))
        }
    }

    override fun init(saveInstanceState: Bundle?) {
        title = "船舶船员核查"

        // The filter takes the day, week, month and year views plus one state entry tied to
        // tv_state; getData later reads startTime, endTime and getState(tv_state) from it.
        mFilter = GeneralFilter(activity, tv_day, tv_week, tv_month, tv_year, tv_div, arrayListOf(StateResEntity(tv_state, StateResEntity.ID_CHECK_STATE, StateResEntity.TYPE_ID)))

        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = mAdapter

        initListener()

        // The first load runs with mPage still at 1, so it fills the list rather than appending.
        getData()
    }

    private fun initListener() {
        // The request code sent here is the one onActivityResult matches before reading the picked
        // ship.
        fab.setOnClickListener {
            ISShipActivity.startForResult(activity, ConstantCode.IS_SHIP)
        }
        mrl.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                // The page is advanced before the request and rolled back in onFail, so a failed
                // load-more asks for the same page again.
                mPage++
                getData()
            }

            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                mPage = 1
                getData()
            }
        })

        // A new search restarts at page 1 so the results replace the rows shown under the old
        // search text.
        tv_search.setOnClickListener {
            mPage = 1
            getData()
        }
    }

    private fun getData() {
        // The page size is fixed at 20 for every call, including load-more.
        NetUtil.api.shipCrewVerifyList(mPage, 20,
                mFilter.startTime, mFilter.endTime, mFilter.getState(tv_state), et_search.text.toString())
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<BaseListResponse<ShipCrewVerifyEntity>>>(activity) {
                    override fun onSuccess(response: BaseResponse<BaseListResponse<ShipCrewVerifyEntity>>) {
                        stopRefresh()
                        val data = response.data

                        // A response without data leaves both the rows and the load-more setting
                        // as they were.
                        if (data != null) {
                            if (mPage == 1) {
                                mAdapter.refreshRes(data.items)
                            } else {
                                mAdapter.addRes(data.items)
                            }
                            // Load-more stays on only while total pages exceed the current page;
                            // missing values count as 1. For example, pages 3 and page 2 gives 3 >
                            // 2, on, while both missing gives 1 > 1, off.
                            mrl.setLoadMore((data.pages ?: 1) > (data.page ?: 1))
                        }
                    }

                    override fun onFail(response: BaseResponse<BaseListResponse<ShipCrewVerifyEntity>>) {
                        super.onFail(response)
                        // The guard keeps the page from dropping below 1 when a first-page load
                        // fails.
                        if (mPage > 1) mPage--
                        stopRefresh()
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without a result Intent there is no picked ship to read, so the result is ignored.
        if (data == null) {
            return
        }
        // Only RESULT_OK is handled; any other result code does nothing.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    ConstantCode.IS_SHIP -> {
                        // Request IS_SHIP matches the one sent from the fab. The picked ship opens
                        // the details screen with an empty guid, unlike list items, which pass
                        // their own guid.
                        val model = data.getSerializableExtra("result_model") as IsShipEntity

                        CrewVerifyDetailsActivity.start(context, model.shipid, "")
                    }
                    else -> {
                        Logger.e(getString(R.string.unknown_response))
                    }
                }
            }
        }
    }

    fun stopRefresh(){
        // Both are finished because this one method ends whichever of pull-to-refresh or load-more
        // started the request.
        mrl.finishRefreshLoadMore()
        mrl.finishRefresh()
    }

    @Subscribe
    fun refreshEvent(event: RefreshEvent){
        when(event.code){
            // Only event code CREW_VERIFY reloads, from page 1, so the list is replaced.
            RefreshCode.CREW_VERIFY ->{
                mPage = 1
                getData()
            }
        }
    }

    override fun layoutRes()= R.layout.activity_ship_crew_verify

    /**
     * Returning true opts this screen in to EventBus, which is what lets refreshEvent receive
     * posted RefreshEvent objects.
     */
    override fun useEventBus() = true
}
