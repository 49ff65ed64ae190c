/*
 * Runs a form screen for adding a refuel record, or editing one when it opens with a record that
 * has an id. init fills the fields from the record passed to start, then attaches listeners. The
 * device type menu and the equipment picker fill the device fields: each visible text is kept as
 * the field's value and related ids as its data. Amount and price edits keep the total in step,
 * and the submit button checks the fields in order before one upload. A successful upload posts a
 * refresh event and closes the screen.
 */
package com.quaroren.maritime.ui.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import com.quaroren.maritime.R
import com.quaroren.maritime.entity.event.RefreshEvent
import com.quaroren.maritime.entity.event.RefreshEvent.RefreshCode
import com.quaroren.maritime.ui.weight.InputLayout
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.constant.ConstantCode
import com.jalravex.fast.frame.fastlib.entity.CruiseEquipmentSearchEntity
import com.jalravex.fast.frame.fastlib.entity.DateTimeEntity
import com.jalravex.fast.frame.fastlib.entity.RefuelRecordEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.EditUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.StringUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.jalravex.fast.frame.fastlib.util.dialog.DialogUtil
import com.orhanobut.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_add_refuel_record.*

import org.greenrobot.eventbus.EventBus

/**
 * Each InputLayout carries a visible value and a hidden data string, and both are sent when the
 * record is submitted.
 */
class AddRefuelRecordActivity : BaseActivity() {
    /**
     * Holds the id of the record being edited; it stays null or empty for a new record and is
     * passed to addRefuelRecord as it is.
     */
    private var mId: String? = null
    /**
     * Kept as a field so the same picker object is used each time the refuel time field is tapped.
     */
    private var mRefuelTime = DateTimeEntity()
    override fun layoutRes(): Int {
        return R.layout.activity_add_refuel_record
    }

    /**
     * initUI runs before initListener, so the record's saved values are written into the fields
     * before any text-change listener exists.
     */
    override fun init(saveInstanceState: Bundle?) {
        title = "添加/修改加油记录"
        initUI()
        initListener()
    }

    private fun initListener() {
        il_device_type.setClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val deviceTypes = arrayOf("无人机", "海巡艇", "巡航车")
                // The chosen label itself is stored as the device type value sent to the server;
                // a changed type drops the device chosen for the old one, with its id and number.
                DialogUtil.showMenuDialog(activity, deviceTypes, DialogInterface.OnClickListener { di, i ->
                    DialogUtil.dismissDialog()
                    // Picking the type already shown keeps the chosen device; only a different
                    // label clears it.
                    if (deviceTypes[i] != il_device_type.getValue()) {
                        il_device_name.setValue("")
                        il_device_name.setData("")
                        il_device_type.setData("")
                    }
                    il_device_type.setValue(deviceTypes[i])
                })
            }

        })
        il_device_name.setClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // When verifyValue on the type field returns true, the picker is not opened;
                // otherwise the type label is handed to the picker.
                if (il_device_type.verifyValue()) return
                // Request code IS_EQUIPMENT must match the branch in onActivityResult that reads
                // the picked equipment.
                ISEquipmentActivity.startForResult(this@AddRefuelRecordActivity, ConstantCode.IS_EQUIPMENT, il_device_type.getValue())
            }

        })
        il_refuel_time.setClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The picked string goes straight into the field and is sent as the refuel time on
                // submit.
                mRefuelTime.pickDateTime(activity, object : DateTimeEntity.OnDatePickedListener {
                    override fun onDatePicked(date: String) {
                        il_refuel_time.setValue(date)
                    }

                })
            }

        })
        // Total amount is recalculated as refuel amount * unit price whenever either changes
        EditUtil.setOnTextChangeListener(il_refuel_amount.etInput, object : EditUtil.OnTextChangeListener {
            // Fires on every edit; an empty or partial amount (such as ".") leaves the total
            // untouched, so a cleared field keeps the last computed total. Example: amount 10 and
            // price 7.5 give a total of 75 passed through StringUtil.getLimitStr.
            override fun onTextChanged(data: String, start: Int, before: Int, count: Int) {
                if (data.toDoubleOrNull() != null) {
                    if (il_fuel_price.getValue().toDoubleOrNull() != null) {
                        val limitStr = StringUtil.getLimitStr(data.toDouble() * il_fuel_price.getValue().toDouble())
                        il_total_amount.setValue(limitStr)
                    }
                }
            }

        })
        // Mirrors the amount listener with the roles swapped: price 8 typed while the amount holds
        // 12 gives a total of 96.
        EditUtil.setOnTextChangeListener(il_fuel_price.etInput, object : EditUtil.OnTextChangeListener {
            override fun onTextChanged(data: String, start: Int, before: Int, count: Int) {
                if (data.toDoubleOrNull() != null) {
                    if (il_refuel_amount.getValue().toDoubleOrNull() != null) {
                        val limitStr = StringUtil.getLimitStr(data.toDouble() * il_refuel_amount.getValue().toDouble())
                        il_total_amount.setValue(limitStr)
                    }
                }
            }

        })
        btn.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                // The checks run in form order and the first field whose verifyValue returns true
                // stops the submit, so at most one field reports a problem per tap. The remark
                // field is not checked and may be sent empty.
                if (il_device_type.verifyValue()) return
                if (il_device_name.verifyValue()) return
                if (il_refuel_time.verifyValue()) return
                if (il_refuel_address.verifyValue()) return
                if (il_refuel_amount.verifyValue()) return
                if (il_fuel_price.verifyValue()) return
                if (il_fuel_type.verifyValue()) return
                if (il_total_amount.verifyValue()) return
                if (il_refueler.verifyValue()) return
                // Argument order matters: the device name field's data carries the equipment id
                // and the device type field's data carries the equipment number, as set by initUI
                // and onActivityResult.
                NetUtil.getApi()
                        .addRefuelRecord(mId, il_device_type.getValue(), il_device_name.getValue(), il_device_name.getData(), il_device_type.getData(), il_refuel_time.getValue(), il_refuel_address.getValue(),
                                il_refuel_amount.getValue(), il_fuel_price.getValue(), il_fuel_type.getValue(), il_total_amount.getValue(), il_refueler.getValue(),
                                il_remark.getValue())
                        .compose(RxLifecycleUtil.bindToLifecycle(this@AddRefuelRecordActivity))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : DefaultObserver<BaseResponse<String>>(activity) {
                            override fun onSuccess(response: BaseResponse<String>) {
                                ToastUtil.show(response.msg ?: "添加成功")
                                // ADD_REFUEL_RECORD tells listening screens to reload their refuel
                                // lists before this screen closes.
                                EventBus.getDefault().post(RefreshEvent(RefreshCode.ADD_REFUEL_RECORD))
                                // The event is posted first, so the list is told to reload before
                                // this screen goes away.
                                finish()
                            }

                        })
            }

        })
    }

    private fun initUI() {
        // The intent must carry a RefuelRecordEntity under start_model, which start always puts
        // in; without it the cast throws.
        val model = intent.getSerializableExtra("start_model") as RefuelRecordEntity
        mId = model.amrid
        // A record without an id is treated as new, so every field stays blank.
        if (mId.isNullOrEmpty()) {
            return
        }
        il_device_type.setValue(model.equipmenttype.noNull())
        il_device_name.setValue(model.equipmentname.noNull())
        il_device_name.setData(model.equipmentid.noNull())
        // The equipment number is stored on the type field, the same place the equipment picker
        // result writes it.
        il_device_type.setData(model.equipmentnum.noNull())
        il_refuel_time.setValue(model.refuelingtime.noNull())
        il_refuel_address.setValue(model.refuelingplace.noNull())
        il_refuel_amount.setValue(model.amount.noNull())
        il_fuel_price.setValue(model.unitprice.noNull())
        il_fuel_type.setValue(model.oiltype.noNull())
        il_total_amount.setValue(model.totalamount.noNull())
        il_refueler.setValue(model.refuelingperson.noNull())
        il_remark.setValue(model.note.noNull())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result leaves every field as it was.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ConstantCode.IS_EQUIPMENT -> {
                    // 设备名称
                    val model = data!!.getSerializableExtra("result_model") as CruiseEquipmentSearchEntity
                    // Only the device name and the two data strings change; the type label chosen
                    // earlier stays.
                    il_device_name.setValue(model.equipmentName.noNull())
                    il_device_name.setData(model.equipmentId.noNull())
                    il_device_type.setData(model.equipmentNum.noNull())
                }
                else -> {
                    // Any other request code is logged and changes nothing on the form.
                    Logger.e(getString(R.string.unknown_response))
                }
            }
        }
    }

    companion object {
        /**
         * Callers pass an existing record to edit it, or a record with an empty amrid to open a
         * blank form for adding.
         */
        fun start(context: Context, model: RefuelRecordEntity) {
            val starter = Intent(context, AddRefuelRecordActivity::class.java)
            starter.putExtra("start_model", model)
            context.startActivity(starter)
        }
    }
}
