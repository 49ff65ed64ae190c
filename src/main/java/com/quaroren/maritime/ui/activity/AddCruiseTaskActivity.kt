/*
 * Builds the form for creating a cruise task and submits it. init fills the planner from the
 * stored user, if any, then wires the listeners. The type menu and the start and end pickers write
 * straight into their fields. A separate DateTimeEntity per time field keeps the two pickers
 * apart. On submit the fields are checked in a fixed order and joined into one addCruiseTask
 * request; on success the message is shown and the screen closes.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quaroren.maritime.R
import com.quaroren.maritime.util.UserManager
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.DateTimeEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.jalravex.fast.frame.fastlib.util.dialog.DialogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_add_cruise_task.*

class AddCruiseTaskActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AddCruiseTaskActivity::class.java))
        }
    }

    internal val mStartDate: DateTimeEntity = DateTimeEntity()
    internal val mEndDate: DateTimeEntity = DateTimeEntity()
    // lazy delays reading resources until first use. Each entry must line up with the spinner item
    // at the same position.
    private val mFrequencyUnits by lazy { resources.getStringArray(R.array.cycle_date) }

    override fun layoutRes() = R.layout.activity_add_cruise_task

    override fun init(saveInstanceState: Bundle?) {
        title = "制定任务"
        // With no stored user the planner stays empty, and it is still sent because submit does
        // not verify it.
        UserManager.getUserInfo()?.let {
            il_planner.setText(it.realName)
        }
        initListener()
    }

    private fun initListener() {
        il_type.setClickListener(View.OnClickListener {
            // The chosen label text itself is what gets submitted as the task type.
            val list = arrayListOf("海巡艇", "巡航车", "无人机")
            DialogUtil.showMenuDialog(
                    activity, list.toTypedArray(),
                    DialogInterface.OnClickListener { _, which ->
                        il_type.setText(list[which])
                        DialogUtil.dismissDialog()
                    })
        })
        il_start_time.setClickListener(View.OnClickListener {
            // The callback only sets the field text, and getValue later reads that text back for
            // the request.
            mStartDate.pickDateTime(activity, object : DateTimeEntity.OnDatePickedListener {
                override fun onDatePicked(date: String) {
                    il_start_time.setText(date)
                }
            })
        })

        il_end_time.setClickListener(View.OnClickListener {
            mEndDate.pickDateTime(activity, object : DateTimeEntity.OnDatePickedListener {
                override fun onDatePicked(date: String) {
                    il_end_time.setText(date)
                }
            })
        })

        btn.setOnClickListener {

            // Each check returns true when its field fails, and the first failure stops
            // submission. The planner is not checked here.
            if (il_type.verifyValue()) return@setOnClickListener
            if (il_frequency.verifyValue()) return@setOnClickListener
            if (il_task_name.verifyValue()) return@setOnClickListener
            if (il_formulate_unit.verifyValue()) return@setOnClickListener
            if (il_start_time.verifyValue()) return@setOnClickListener
            if (il_end_time.verifyValue()) return@setOnClickListener
            // Frequency and unit are joined as count + "次" + unit. With frequency 3, the request
            // carries "3次" followed by the unit at the spinner's selected position.
            val frequencyUnit = mFrequencyUnits[spinner.selectedItemPosition]
            // The arguments are positional, so their order must match the addCruiseTask signature.
            NetUtil.getApi()
                    .addCruiseTask(il_frequency.getValue() + "次" + frequencyUnit, il_type.getValue(), null,
                            il_formulate_unit.getValue(),
                            il_planner.getValue(), il_task_name.getValue(),
                            il_start_time.getValue(), il_end_time.getValue())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DefaultObserver<BaseResponse<String>>(activity) {
                        override fun onSuccess(response: BaseResponse<String>) {
                            // Falls back to a fixed success text when the server sends no message.
                            // finish then returns to the caller.
                            ToastUtil.show(response.msg ?: "保存成功")
                            finish()
                        }
                    })
        }

    }
}
