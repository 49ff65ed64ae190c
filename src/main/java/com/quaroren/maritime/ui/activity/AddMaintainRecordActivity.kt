/*
 * Creates a new maintenance record or edits an existing one, then submits it to the server. The
 * caller passes a MaintainRecordEntity through start. initUI reads it, and a non-empty amrid
 * switches the form to edit mode and fills the rows. Each form row keeps a visible value and a
 * hidden data string. The device-name row's data holds the equipment id and the device-type row's
 * data holds the equipment number. Both come from the passed record or from the equipment picker's
 * result, and both are cleared when the type changes. The submit button checks the rows in order,
 * sends them with mId, posts a refresh event and closes.
 */
package com.quaroren.maritime.ui.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.quaroren.maritime.R
import com.quaroren.maritime.util.UserManager
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.entity.CruiseEquipmentSearchEntity
import com.jalravex.fast.frame.fastlib.entity.DateTimeEntity
import com.jalravex.fast.frame.fastlib.entity.MaintainRecordEntity
import com.orhanobut.logger.Logger
import com.quaroren.maritime.entity.event.RefreshEvent
import com.quaroren.maritime.entity.event.RefreshEvent.RefreshCode
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.constant.ConstantCode
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.dialog.DialogUtil

import kotlinx.android.synthetic.main.activity_add_maintain_record.*

import org.greenrobot.eventbus.EventBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddMaintainRecordActivity : BaseActivity() {
    /**
     * Null or empty for a new record. It is sent to addMaintainRecord as it stands, which is how
     * the server can tell an edit from an add.
     */
    private var mId: String? = null
    /**
     * Kept for the whole screen so the picker state survives repeated taps. Only the string copied
     * into il_repair_time is submitted.
     */
    private var mRepairTime = DateTimeEntity()

    /**
     * initUI must run first because it reads the intent and fills the rows before any listener can
     * react.
     */
    override fun init(saveInstanceState: Bundle?) {
        title = "添加/修改维修记录"
        initUI()
        initListener()
    }

    private fun initListener() {
        il_device_type.setClickListener(View.OnClickListener {
            val deviceTypes = arrayOf("无人机", "海巡艇", "巡航车")
            DialogUtil.showMenuDialog(activity, deviceTypes, DialogInterface.OnClickListener { _, i ->
                DialogUtil.dismissDialog()
                // Changing the type drops the device chosen for the old one, with its stored id
                // and number.
                if (deviceTypes[i] != il_device_type.getValue()) {
                    il_device_name.setValue("")
                    il_device_name.setData("")
                    il_device_type.setData("")
                }
                // The new value is set after the comparison above, so that check compares the new
                // choice against the previous one.
                il_device_type.setValue(deviceTypes[i])
            })
        })

        il_device_name.setClickListener(View.OnClickListener {
            // The picker opens only when verifyValue on the type row returns false. The chosen
            // type label is handed to the picker.
            if (il_device_type.verifyValue()) {
                return@OnClickListener
            }
            // Request code IS_EQUIPMENT must match the branch in onActivityResult that reads the
            // picked equipment.
            ISEquipmentActivity.startForResult(this, ConstantCode.IS_EQUIPMENT, il_device_type.getValue())
        })

        il_repair_time.setClickListener(View.OnClickListener {
            // Each tap reuses the same entity, and every picked date replaces the row's text.
            mRepairTime.pickDateTime(activity, object : DateTimeEntity.OnDatePickedListener {
                override fun onDatePicked(date: String) {
                    il_repair_time.setValue(date)
                }
            })
        })

        btn.setOnClickListener(View.OnClickListener {
            // Rows are checked top to bottom. The first one whose verifyValue returns true ends
            // the click, so nothing is sent until all nine rows pass.
            if (il_device_type.verifyValue()) {
                return@OnClickListener
            }
            if (il_device_name.verifyValue()) {
                return@OnClickListener
            }
            if (il_repair_time.verifyValue()) {
                return@OnClickListener
            }
            if (il_repair_people.verifyValue()) {
                return@OnClickListener
            }
            if (il_repair_fees.verifyValue()) {
                return@OnClickListener
            }
            if (il_repairer.verifyValue()) {
                return@OnClickListener
            }
            if (il_repair_link_people.verifyValue()) {
                return@OnClickListener
            }
            if (il_repair_phone.verifyValue()) {
                return@OnClickListener
            }
            if (il_fault_description.verifyValue()) {
                return@OnClickListener
            }

            // The argument order follows the API method's parameters. The device-name data
            // (equipment id) comes before the device-type data (equipment number), and swapping
            // them would send the id and number in each other's place. bindToLifecycle ties the
            // request to this activity's lifecycle.
            NetUtil.getApi()
                .addMaintainRecord(
                    mId, il_device_type.getValue(), il_device_name.getValue(),
                    il_device_name.getData(),
                    il_device_type.getData(),
                    il_repair_time.getValue(),
                    il_repair_people.getValue(), il_repair_fees.getValue(),
                    il_repairer.getValue(), il_repair_link_people.getValue(),
                    il_repair_phone.getValue(), il_fault_description.getValue()
                )
                .compose(RxLifecycleUtil.bindToLifecycle<BaseResponse<String>>(this@AddMaintainRecordActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<String>>(activity) {
                    public override fun onSuccess(response: BaseResponse<String>) {
                        // Shows the server's msg when it is non-null, otherwise the fallback text.
                        ToastUtil.show(response.msg ?: "添加成功")
                        // Event code ADD_MAINTAIN_RECORD tells whichever list is listening to
                        // reload. A changed code would leave that list stale.
                        EventBus.getDefault().post(RefreshEvent(RefreshCode.ADD_MAINTAIN_RECORD))
                        // Runs after the event is posted, so the listening list is told to reload
                        // before this screen closes.
                        finish()
                    }
                })
        })
    }

    private fun initUI() {
        // The unchecked cast throws if the extra is missing or of another type. Every launch must
        // therefore put a MaintainRecordEntity under "start_model", as start does.
        val maintainRecordEntity = intent
            .getSerializableExtra("start_model") as MaintainRecordEntity
        mId = maintainRecordEntity.amrid
        // an existing id means an existing record is being edited
        if (!mId.isNullOrEmpty()) {
            btn.setText("确定修改")
            il_device_type.setValue(noNull(maintainRecordEntity.equipmenttype))
            il_device_name.setValue(noNull(maintainRecordEntity.equipmentname))
            il_device_name.setData(noNull(maintainRecordEntity.equipmentid))
            il_device_type.setData(noNull(maintainRecordEntity.equipmentnum))
            il_repair_time.setValue(noNull(maintainRecordEntity.sendtime))
            il_repair_people.setValue(noNull(maintainRecordEntity.sendperson))
            il_repair_fees.setValue(noNull(maintainRecordEntity.repaircost))
            il_repairer.setValue(noNull(maintainRecordEntity.repairshop))
            il_repair_link_people.setValue(noNull(maintainRecordEntity.repairperson))
            il_repair_phone.setValue(noNull(maintainRecordEntity.repairphone))
            il_fault_description.setValue(noNull(maintainRecordEntity.faultdesc))
        }
        // Runs after the edit-mode fill, so the logged-in user's real name overwrites the stored
        // sendperson even for an existing record. When getUserInfo returns null, the row keeps
        // whatever it already had.
        val entity = UserManager.getUserInfo()
        if (entity != null) {
            il_repair_people.setValue(noNull(entity.realName))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so backing out of the picker leaves the chosen device and
        // its stored id and number as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ConstantCode.IS_EQUIPMENT -> {
                    // The result extra is force-unwrapped and cast, so a RESULT_OK from request
                    // IS_EQUIPMENT must carry a CruiseEquipmentSearchEntity under "result_model".
                    val entity = data!!
                        .getSerializableExtra(
                            "result_model"
                        ) as CruiseEquipmentSearchEntity
                    // Unlike a type change, this keeps the type row's visible value and replaces
                    // only its data with the picked equipment number.
                    il_device_name.setValue(noNull(entity.equipmentName))
                    il_device_name.setData(noNull(entity.equipmentId))
                    il_device_type.setData(noNull(entity.equipmentNum))
                }
                else ->
                    Logger.e(getString(R.string.unknown_response))
            }
        }
    }

    /**
     * The synthetic view imports resolve against activity_add_maintain_record, so this must return
     * that same layout or the il_ and btn references will not match.
     */
    override fun layoutRes(): Int {
        return R.layout.activity_add_maintain_record
    }

    companion object {
        /**
         * The only launcher shown that puts the "start_model" extra initUI needs. An entity with
         * an empty amrid opens the form for a new record, and one with an amrid opens it for
         * editing.
         */
        fun start(context: Context, model: MaintainRecordEntity) {
            val intent = Intent(context, AddMaintainRecordActivity::class.java)
            intent.putExtra("start_model", model)
            context.startActivity(intent)
        }
    }
}
