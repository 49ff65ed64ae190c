/*
 * Shows one ship inspection record, fetched by the id passed through start(), and lets the user
 * cancel the appointment or pick a surveyor. init reads the id, attaches the lazily built adapter
 * to the list and loads the record with getData. The cancel button and the surveyor dialog each
 * send a request; on success the cancel reloads everything through getData, while picking a
 * surveyor updates the rows in place. Every request runs on the io scheduler, delivers results on
 * the main thread and is bound to the activity lifecycle, and all of them use mId, which init must
 * set first.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.ImageView

import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.TjtrDetailsEntity
import com.jalravex.fast.frame.fastlib.entity.TjtrDetailsEntity.GeneralSurveyorListBean
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.jalravex.fast.frame.fastlib.util.dialog.DialogUtil
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import kotlinx.android.synthetic.main.activity_ship_inspection_details.*
import kotlinx.android.synthetic.main.item_ship_inspection_details_busy.view.*

import kotlin.properties.Delegates

class ShipInspectionDetailsActivity : BaseActivity() {
    /**
     * Set once in init from the "id" extra; Delegates.notNull throws on any read made before that
     * assignment.
     */
    private var mId by Delegates.notNull<String>()

    override fun init(saveInstanceState: Bundle?) {
        title = "船检受理详情"
        mId = intent.getStringExtra("id")
        rv.layoutManager = LinearLayoutManager(context)
        // Reading mAdapter here creates it, so the list has its adapter before getData fills it.
        rv.adapter = mAdapter
        btn.setOnClickListener {
            NetUtil.api.cancelAppointment(mId)
                .compose(RxLifecycleUtil.bindToLifecycle(this@ShipInspectionDetailsActivity))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<String>>(this@ShipInspectionDetailsActivity.activity) {
                    override fun onSuccess(response: BaseResponse<String>) {
                        ToastUtil.show(response.msg ?: "取消成功")
                        // Reloads the whole record so the screen matches the server after
                        // cancelling.
                        getData()
                    }
                })
        }
        getData()
    }

    override fun layoutRes(): Int = R.layout.activity_ship_inspection_details

    fun getData() {
        NetUtil.api.tjtrDetails(mId)
            .compose(RxLifecycleUtil.bindToLifecycle(this))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(object : DefaultObserver<BaseResponse<TjtrDetailsEntity>>(this.activity) {
                override fun onSuccess(response: BaseResponse<TjtrDetailsEntity>) {
                    // If data or shipBasicInfo is null, the ship fields keep whatever text they
                    // already had.
                    response.data?.shipBasicInfo?.run {
                        // 船舶基本情况
                        tv_ship_name.text = noNull(cnName)
                        tv_ship_code.text = noNull(cbsbh)
                        tv_ship_type.text = noNull(shipType)
                        tv_ship_nine.text = noNull(mmsi)
                        tv_cjg.text = noNull(oldHomePort)
                        tv_ckxs.text = "$length/$width/$depth"
                        tv_jzzz.text = "$nt/$gt/$dwt"
                        tv_zjgl.text = noNull(hostPower)

                        // 船舶证书
                        tv_cjrq.text= noNull(expiryTime)
                        tv_cbsyr.text = noNull(shipOwner)
                    }

                    // 预约检验
                    var testDate = noNull(response.data?.acceptance?.testDate)
                    // keep only the date part when a longer value is returned
                    if (testDate.length > 10) {
                        testDate = testDate.substring(0, 10)
                    }
                    // Date and time are joined with no separator between them.
                    tv_yyjysj.text = "$testDate${noNull(response.data?.acceptance?.testTime)}"
                    tv_busy_index.text = "综合忙碌指数${noNull(response.data?.busy?.busyIndex)}"
                    // Runs after the block above, so when acceptance is present tv_cjrq ends up
                    // showing testTime rather than expiryTime.
                    response.data?.acceptance?.run {
                        // 船舶证书
                        tv_cjrq.text= noNull(testTime)
                    }
                    mAdapter.refreshRes(response.data?.generalSurveyorList)
                }

            })
    }

    val mAdapter: BaseAdapter<GeneralSurveyorListBean> by lazy {
        BaseAdapter<GeneralSurveyorListBean>(context,
            R.layout.item_ship_inspection_details_busy, ArrayList()) { view, entity, position ->
                if (entity!!.isIsAssign) {
                    view.findViewById<ImageView>(R.id.iv_check)
                        .setImageResource(R.mipmap.ic_tjtrcjslxq_pingjia_yes)
                } else {
                    view.findViewById<ImageView>(R.id.iv_check)
                        .setImageResource(R.mipmap.ic_tjtrcjslxq_pingjia_no)
                }
                // Alternates row backgrounds: positions 0, 2, 4 are white and 1, 3, 5 use the
                // background color.
                if (position % 2 == 0) {
                    view.setBackgroundColor(resources.getColor(R.color.white))
                } else {
                    view.setBackgroundColor(resources.getColor(R.color.background))
                }

                view.tv_name.text = noNull(entity.surveyorName)
                view.tv_task.text = noNull(entity.taskNumber)
                view.tv_busy_index.text = "${noNull(entity.busy)}%"

                // Set again on each bind, so the listener always refers to the item currently
                // shown in this row.
                view.setOnClickListener {
                    // A surveyor already assigned ignores clicks, so no dialog or request is sent.
                    if (entity.isIsAssign) {
                        return@setOnClickListener
                    }
                    DialogUtil.showNormalDialog(
                        activity,
                        "温馨提示",
                        "是否指定<${noNull(entity.surveyorName)}>为验船师?",
                        "确定",
                        QMUIDialogAction.ActionListener { _, _ ->
                            DialogUtil.dismissDialog()
                            NetUtil.api.designationSurveyor(mId, entity.id)
                                .compose(RxLifecycleUtil.bindToLifecycle(this@ShipInspectionDetailsActivity))
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(object :
                                    DefaultObserver<BaseResponse<String>>(this@ShipInspectionDetailsActivity.activity) {
                                    override fun onSuccess(response: BaseResponse<String>) {
                                        ToastUtil.show(response.msg ?: "指定成功")
                                        // Marks this item as assigned and clears every other item,
                                        // then rebinds all rows so their icons match, leaving at
                                        // most one assigned row without refetching.
                                        entity.isIsAssign = true
                                        mAdapter.data.forEach {
                                            if (it != entity) {
                                                it.isIsAssign = false
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged()
                                    }
                                })
                        }
                    )
                }
            }
    }

    companion object {
        /**
         * Callers use this so that the "id" extra read in init is present.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, ShipInspectionDetailsActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
