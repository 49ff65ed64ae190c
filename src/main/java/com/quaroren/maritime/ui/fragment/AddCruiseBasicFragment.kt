/*
 * Builds the first page of a cruise record: a form of text fields, a task and an equipment field
 * chosen in separate activities, start and end times from date pickers, and three tag groups
 * filled from dictionary lists 2, 3 and 4. State is shared with the host AddCruiseRecordActivity
 * through mRecordId and mDetailsEntity: a non-empty id puts the page in edit mode, where the
 * fields and tag selections are prefilled from the details entity. The save button validates the
 * form, joins the selected tag codes into comma-separated strings and posts everything to
 * addCruiseBasic. On success it writes the returned id back to the activity and moves the
 * activity's ViewPager to page 1.
 */
package com.quaroren.maritime.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.quaroren.maritime.R
import com.quaroren.maritime.ui.activity.AddCruiseRecordActivity
import com.quaroren.maritime.ui.activity.ISCruiseEquipmentActivity
import com.quaroren.maritime.ui.activity.ISCruiseTaskActivity
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.constant.ConstantCode
import com.jalravex.fast.frame.fastlib.entity.AddCruiseBasicEntity
import com.jalravex.fast.frame.fastlib.entity.CruiseEquipmentSearchEntity
import com.jalravex.fast.frame.fastlib.entity.CruiseTaskSearchEntity
import com.jalravex.fast.frame.fastlib.entity.DateTimeEntity
import com.jalravex.fast.frame.fastlib.entity.DictEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.orhanobut.logger.Logger
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_add_cruise_basic.*

class AddCruiseBasicFragment : BaseFragment() {

    // Each time field has its own DateTimeEntity, and that instance is reused on every click of
    // its field; the picked value reaches the form only through the listener callback.
    private val mStartDate = DateTimeEntity()
    private val mEndDate = DateTimeEntity()

    // Created on first use, which is inside the tag adapters' getView; context!! throws if the
    // fragment is detached at that moment.
    private val mInflater by lazy {
        LayoutInflater.from(context!!)
    }

    // The views read below through the kotlinx synthetic import (il_*, flow_*, btn, et_details)
    // come from this layout.
    override fun layoutRes() = R.layout.fragment_add_cruise_basic

    // initTags runs first but only starts network requests, so the text fields below are filled
    // before any tag group has an adapter; tag preselection happens later, in each response.
    override fun initData(saveInstanceState: Bundle?) {
        initTags()
        // A non-empty record id means an existing record is being edited, and in that case the
        // details entity's fields are read directly; every value goes through noNull before
        // display.
        if (!theActivity.mRecordId.isNullOrEmpty()) {
            val entity = theActivity.mDetailsEntity
            il_task_name.setValue(noNull(entity.taskName))
            il_cruise_type.setValue(noNull(entity.cruisingType))
            il_cruise_equipment.setValue(noNull(entity.cruiseEquipment))
            il_qxsk.setValue(noNull(entity.meteorologicalWater))
            il_xhy.setValue(noNull(entity.cruising))
            il_seaman.setValue(noNull(entity.crew))
            il_zfrs.setValue(noNull(entity.numberLow))
            il_xhqd.setValue(noNull(entity.cruisingStartingPoint))
            il_xhzd.setValue(noNull(entity.cruisingEndingPoint))
            il_start_time.setValue(noNull(entity.taskStartTime))
            il_end_time.setValue(noNull(entity.taskEndTime))
            il_xhlc.setValue(noNull(entity.cruisingMileage))
        }
        initListener()
    }

    // Null data is ignored whatever the result code, and only RESULT_OK results are applied.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // IS_TASK_NAME matches the request code passed to ISCruiseTaskActivity below. The
                // chosen task also sets the cruise type.
                ConstantCode.IS_TASK_NAME -> {
                    // The extra is cast straight to the expected type, so the picker activity must
                    // put a CruiseTaskSearchEntity under "result_model"; any other type throws
                    // here.
                    val entity: CruiseTaskSearchEntity = data.getSerializableExtra("result_model") as CruiseTaskSearchEntity
                    il_task_name.setValue(entity.taskName)
                    il_cruise_type.setValue(entity.cruisingType)
                }
                // IS_EQUIPMENT matches the request code passed to ISCruiseEquipmentActivity below.
                ConstantCode.IS_EQUIPMENT -> {
                    val entity: CruiseEquipmentSearchEntity = data.getSerializableExtra("result_model") as CruiseEquipmentSearchEntity
                    il_cruise_equipment.setValue(entity.equipmentName)
                }
                else -> {
                    // An unexpected request code with an OK result is only logged; no field
                    // changes.
                    Logger.e(getString(R.string.unknown_response))
                }
            }
        }
    }

    // Only wires views; it is called once from initData, after the fields have been prefilled.
    private fun initListener() {
        il_task_name.setClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The request code must stay equal to the IS_TASK_NAME branch in onActivityResult.
                ISCruiseTaskActivity.startForResult(this@AddCruiseBasicFragment, ConstantCode.IS_TASK_NAME)
            }
        })

        il_cruise_equipment.setClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The request code must stay equal to the IS_EQUIPMENT branch in onActivityResult.
                ISCruiseEquipmentActivity.startForResult(this@AddCruiseBasicFragment, ConstantCode.IS_EQUIPMENT)
            }
        })

        il_start_time.setClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // activity!! requires the fragment to be attached when the field is tapped; the
                // picked string is written to the field unchanged.
                mStartDate.pickDateTime(activity!!, object : DateTimeEntity.OnDatePickedListener {
                    override fun onDatePicked(date: String) {
                        il_start_time.setValue(date)
                    }
                })
            }
        })

        il_end_time.setClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mEndDate.pickDateTime(activity!!, object : DateTimeEntity.OnDatePickedListener {
                    override fun onDatePicked(date: String) {
                        il_end_time.setValue(date)
                    }
                })
            }
        })

        // Save flow: validate, build the three code strings, submit, then advance the pager.
        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // verifyData returns true on failure, so a true result stops the save before any
                // request is built.
                if (verifyData()) return
                //巡航范围
                val rangeBuffer = StringBuffer()
                // Each selected position is mapped to its DictEntity code, and a comma is added
                // unless the position equals the last element of selectedList. For example, if
                // positions {0, 2} are selected and those entries have codes "A" and "C", the
                // string is "A,C".
                flow_xhfw.selectedList.forEach {
                    rangeBuffer.append((flow_xhfw.adapter.getItem(it) as DictEntity).code)
                    if (it != flow_xhfw.selectedList.last()) {
                        rangeBuffer.append(",")
                    }
                }
                //巡航任务
                val taskBuffer = StringBuffer()
                // Same joining rule as the range group, applied to the task tags.
                flow_xhrw.selectedList.forEach {
                    taskBuffer.append((flow_xhrw.adapter.getItem(it) as DictEntity).code)
                    if (it != flow_xhrw.selectedList.last()) {
                        taskBuffer.append(",")
                    }
                }
                //巡航水域
                val waterBuffer = StringBuffer()
                // Same joining rule again, for the water tags; the three strings share one format,
                // which the edit-mode preselection in initTags splits back apart.
                flow_xhsy.selectedList.forEach {
                    waterBuffer.append((flow_xhsy.adapter.getItem(it) as DictEntity).code)
                    if (it != flow_xhsy.selectedList.last()) {
                        waterBuffer.append(",")
                    }
                }
                // Arguments are positional, so their order must match addCruiseBasic's parameter
                // list. The record id goes last and is null or empty for a new record. The request
                // is tied to the fragment's lifecycle, runs on the io scheduler and delivers to
                // the main thread so that onSuccess can touch views.
                NetUtil.getApi().addCruiseBasic(
                        il_task_name.getValue(),
                        il_cruise_type.getValue(),
                        il_cruise_equipment.getValue(),
                        il_qxsk.getValue(),
                        il_xhy.getValue(),
                        il_seaman.getValue(),
                        il_zfrs.getValue(),
                        il_xhqd.getValue(),
                        il_xhzd.getValue(),
                        il_start_time.getValue(),
                        il_end_time.getValue(),
                        il_xhlc.getValue(),
                        rangeBuffer.toString(),
                        taskBuffer.toString(),
                        waterBuffer.toString(),
                        et_details.text.toString().trim(),
                        theActivity.mRecordId
                )
                        .compose(RxLifecycleUtil.bindToLifecycle(this@AddCruiseBasicFragment))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : DefaultObserver<BaseResponse<AddCruiseBasicEntity>>(activity) {
                            override fun onSuccess(response: BaseResponse<AddCruiseBasicEntity>) {
                                // The server message is shown if present; otherwise a fixed
                                // success text is shown.
                                ToastUtil.show(response.msg ?: "保存成功")
                                // Storing the returned id switches later saves from this page into
                                // edit mode; if the response has no data, the id becomes null.
                                theActivity.mRecordId = response.data?.id
                                (theActivity.findViewById(R.id.vp) as ViewPager).currentItem = 1
                            }
                        })
            }
        })
    }

    // The host is cast unchecked, so this fragment only works inside AddCruiseRecordActivity.
    // Reading it while the fragment is detached throws, because a null activity cannot be cast to
    // the non-null type.
    private val theActivity
        get() = activity as AddCruiseRecordActivity

    // Returns true as soon as one field or tag group is missing, false when everything passes.
    // il_cruise_type is not checked here; it is filled together with the task name from the
    // IS_TASK_NAME result.
    private fun verifyData(): Boolean {
        // The checks run in form order and stop at the first failure, so each tap reports at most
        // one problem.
        if (il_task_name.verifyValue()) return true
        if (il_cruise_equipment.verifyValue()) return true
        if (il_qxsk.verifyValue()) return true
        if (il_xhy.verifyValue()) return true
        if (il_seaman.verifyValue()) return true
        if (il_zfrs.verifyValue()) return true
        if (il_xhqd.verifyValue()) return true
        if (il_xhzd.verifyValue()) return true
        if (il_start_time.verifyValue()) return true
        if (il_end_time.verifyValue()) return true
        if (il_xhlc.verifyValue()) return true
        // The tag groups are checked only after every text field passes, in the order range, task,
        // water, each with its own toast.
        if (flow_xhfw.selectedList.isEmpty()) {
            ToastUtil.show("请选择巡航范围")
            return true
        }
        if (flow_xhrw.selectedList.isEmpty()) {
            ToastUtil.show("请选择巡航任务")
            return true
        }
        if (flow_xhsy.selectedList.isEmpty()) {
            ToastUtil.show("请选择巡航水域")
            return true
        }
        return false
    }

    // Three independent requests fill the range, task and water groups from dictionary types 2, 3
    // and 4. They can finish in any order, and each response builds only its own adapter and
    // selection.
    private fun initTags() {
        // If this request fails or returns no data, the range group keeps no adapter, and a later
        // save cannot get past the empty-selection check for this group.
        NetUtil.getApi()
                .getDictList(2)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribe(object : DefaultObserver<BaseResponse<ArrayList<DictEntity>>>(activity) {
                    override fun onSuccess(response: BaseResponse<ArrayList<DictEntity>>) {
                        // Null data returns early, leaving the group without an adapter.
                        val data = response.data ?: return
                        flow_xhfw.adapter = object : TagAdapter<DictEntity>(data) {
                            override fun getView(parent: FlowLayout?, position: Int, t: DictEntity?): View {
                                // The inflater is given the flow layout for layout parameters but
                                // does not attach the view (false), because the tag library adds
                                // the returned view itself.
                                val tv = mInflater.inflate(R.layout.item_text_flow_tag, flow_xhfw, false) as TextView
                                tv.text = noNull(t?.name)
                                return tv
                            }

                            // Selected tags get a blue background and white text; unSelected below
                            // restores the gray background and gray text.
                            override fun onSelected(position: Int, view: View?) {
                                view?.setBackgroundResource(R.drawable.bg_blue_radius_1)
                                if (view is TextView) {
                                    view.setTextColor(resources.getColor(R.color.white))
                                }
                            }

                            override fun unSelected(position: Int, view: View?) {
                                view?.setBackgroundResource(R.drawable.bg_gray_xuxian)
                                if (view is TextView) {
                                    view.setTextColor(resources.getColor(R.color.gray))
                                }
                            }
                        }
                        // Preselection only runs in edit mode and only when the stored string is
                        // non-empty.
                        if (!theActivity.mRecordId.isNullOrEmpty()
                                && !theActivity.mDetailsEntity.cruiseRange.isNullOrEmpty()) {
                            val codes: ArrayList<Int> = ArrayList()
                            // Each stored code is matched against every dictionary entry, and the
                            // index of every match is collected; codes without a match are
                            // dropped. For example, stored "5,7" against codes ["3","5","7"] gives
                            // indices 1 and 2.
                            theActivity.mDetailsEntity.cruiseRange.split(",").forEach { s ->
                                for (i in 0 until data.size) {
                                    if (s == data[i].code) {
                                        codes.add(i)
                                    }
                                }
                            }
                            // The HashSet removes repeated indices, and setSelectedList replaces
                            // any selection the group already has.
                            flow_xhfw.adapter.setSelectedList(HashSet<Int>(codes))
                        }
                    }
                })
        // Same adapter and preselection pattern, for the task group and the details entity's
        // cruiseTask.
        NetUtil.getApi().getDictList(3)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribe(object : DefaultObserver<BaseResponse<ArrayList<DictEntity>>>(activity) {
                    override fun onSuccess(response: BaseResponse<ArrayList<DictEntity>>) {
                        val data = response.data ?: return
                        flow_xhrw.adapter = object : TagAdapter<DictEntity>(data) {
                            override fun getView(parent: FlowLayout?, position: Int, t: DictEntity?): View {
                                val tv = mInflater.inflate(R.layout.item_text_flow_tag, flow_xhrw, false) as TextView
                                tv.text = noNull(t?.name)
                                return tv
                            }

                            override fun onSelected(position: Int, view: View?) {
                                view?.setBackgroundResource(R.drawable.bg_blue_radius_1)
                                if (view is TextView) {
                                    view.setTextColor(resources.getColor(R.color.white))
                                }
                            }

                            override fun unSelected(position: Int, view: View?) {
                                view?.setBackgroundResource(R.drawable.bg_gray_xuxian)
                                if (view is TextView) {
                                    view.setTextColor(resources.getColor(R.color.gray))
                                }
                            }
                        }
                        // As with the range group, this only runs in edit mode with a non-empty
                        // stored task string.
                        if (!theActivity.mRecordId.isNullOrEmpty()
                                && !theActivity.mDetailsEntity.cruiseTask.isNullOrEmpty()) {
                            val codes: ArrayList<Int> = ArrayList()
                            theActivity.mDetailsEntity.cruiseTask.split(",").forEach { s ->
                                for (i in 0 until data.size) {
                                    if (s == data[i].code) {
                                        codes.add(i)
                                    }
                                }
                            }
                            flow_xhrw.adapter.setSelectedList(HashSet<Int>(codes))
                        }
                    }
                })
        // Same pattern once more, for the water group and cruiseWater.
        NetUtil.getApi().getDictList(4)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribe(object : DefaultObserver<BaseResponse<ArrayList<DictEntity>>>(activity) {
                    override fun onSuccess(response: BaseResponse<ArrayList<DictEntity>>) {
                        val data = response.data ?: return
                        flow_xhsy.adapter = object : TagAdapter<DictEntity>(data) {
                            override fun getView(parent: FlowLayout?, position: Int, t: DictEntity?): View {
                                val tv = mInflater.inflate(R.layout.item_text_flow_tag, flow_xhsy, false) as TextView
                                tv.text = noNull(t?.name)
                                return tv
                            }

                            override fun onSelected(position: Int, view: View?) {
                                view?.setBackgroundResource(R.drawable.bg_blue_radius_1)
                                if (view is TextView) {
                                    view.setTextColor(resources.getColor(R.color.white))
                                }
                            }

                            override fun unSelected(position: Int, view: View?) {
                                view?.setBackgroundResource(R.drawable.bg_gray_xuxian)
                                if (view is TextView) {
                                    view.setTextColor(resources.getColor(R.color.gray))
                                }
                            }
                        }
                        if (!theActivity.mRecordId.isNullOrEmpty()
                                && !theActivity.mDetailsEntity.cruiseWater.isNullOrEmpty()) {
                            val codes: ArrayList<Int> = ArrayList()
                            theActivity.mDetailsEntity.cruiseWater.split(",").forEach { s ->
                                for (i in 0 until data.size) {
                                    if (s == data[i].code) {
                                        codes.add(i)
                                    }
                                }
                            }
                            // This selection also round-trips with waterBuffer in the save
                            // handler, since both use comma-separated codes.
                            flow_xhsy.adapter.setSelectedList(HashSet<Int>(codes))
                        }
                    }
                })
    }
}
