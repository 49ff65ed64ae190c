/*
 * Shows one violation record fetched by its id and lets the user submit a handling result for it.
 * On init, initUI reads the id from the launching intent and the details request fills the text
 * views, choosing the pending or handled panel from processState. The button opens a dialog where
 * a result is picked from a dictionary dialog and sent with a free-text description. On success a
 * refresh event is posted and the screen closes. The id must be in the intent before init runs, as
 * start puts it there.
 */
package com.quaroren.maritime.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View

import com.quaroren.maritime.R
import com.quaroren.maritime.entity.event.RefreshEvent
import com.quaroren.maritime.entity.event.RefreshEvent.RefreshCode
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.contract.interfacies.IDialogInterface
import com.jalravex.fast.frame.fastlib.entity.DictEntity
import com.jalravex.fast.frame.fastlib.entity.ViolationDetailsEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.jalravex.fast.frame.fastlib.util.dialog.DialogUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_violation_details.*
import kotlinx.android.synthetic.main.dialog_handle_violation.view.*

import org.greenrobot.eventbus.EventBus

class ViolationDetailsActivity : BaseActivity() {

    /**
     * Set from the "id" extra at the start of initUI, before any click can happen; the submit
     * request reuses it, so it is null if the activity was started without that extra.
     */
    private var mId: String? = null

    override fun layoutRes(): Int = R.layout.activity_violation_details

    override fun init(saveInstanceState: Bundle?) {
        setTitle("违章详情")

        initUI()

        btn.setOnClickListener {
            // Captured by both dialog listeners; holds the code of the last chosen dictionary
            // entry and stays null until a non-null entry is selected.
            var dictId: String? = null
            // A new view and dialog are built on every click, so the chosen result and the typed
            // details do not carry over between openings.
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_handle_violation, null)
            val dialog = AlertDialog.Builder(context).setView(view).create()
            dialog.show()
            view.tv_state.setOnClickListener {
                // 16: dictionary type of the handling results
                DialogUtil.showDictDialog(activity, 16, object : IDialogInterface.OnDictSelectListener {
                    override fun onDictSelect(dict: DictEntity?) {
                        if (dict != null) {
                            view.tv_state.text = dict.name.noNull()

                            dictId = dict.code.noNull()
                        }
                    }
                })
            }
            view.btn.setOnClickListener {
                // Validation checks the shown text rather than dictId; this works because
                // onDictSelect sets both together, so an empty label means nothing was chosen.
                if (view.tv_state.length() == 0) {
                    ToastUtil.show("请选择处理结果")
                    return@setOnClickListener
                }

                // The details text is sent as typed and may be empty; only the result choice is
                // required.
                NetUtil.getApi().handleViolation(mId, view.et_details.text.toString(), dictId)
                    .subscribeOn(Schedulers.io())
                    .compose(RxLifecycleUtil.bindToLifecycle(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DefaultObserver<BaseResponse<String>>(activity) {
                        override fun onSuccess(response: BaseResponse<String>) {
                            // Uses the server message when present and falls back to the fixed
                            // success text when msg is null.
                            ToastUtil.show(response.msg ?: "处理成功")
                            dialog.dismiss()
                            // PROCESS_VIOLATION: refresh code for the violation list
                            EventBus.getDefault().post(RefreshEvent(RefreshCode.PROCESS_VIOLATION))
                            // Closing only after the event is posted means the detail screen never
                            // shows the stale pending state after a successful submit.
                            finish()
                        }
                    })
            }
        }
    }

    private fun initUI() {
        mId = intent.getStringExtra("id")
        NetUtil.getApi().violationDetails(mId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtil.bindToLifecycle(activity))
            .subscribe(object : DefaultObserver<BaseResponse<ViolationDetailsEntity>>(activity) {
                override fun onSuccess(response: BaseResponse<ViolationDetailsEntity>) {
                    // When the response carries no data, no view is updated and the layout keeps
                    // its default contents.
                    response.data?.let {
                        tv_ship_name.text = it.shipName.noNull()
                        tv_wzlx.text = it.ruleType.noNull()
                        tv_yjdj.text = it.alarmLevel.noNull()
                        tv_yjdd.text = it.ruleName.noNull()
                        tv_hx.text = it.course.noNull()
                        tv_jcsj.text = it.checkTime.noNull()
                        tv_wzxx.text = it.violationInfo.noNull()

                        // Only the exact string "0" counts as pending. Any other value, including
                        // null, shows the handled panel; for example, "1" fills the time, result
                        // and details fields.
                        if (it.processState == "0") {
                            iv_state.setImageResource(R.mipmap.ic_violation_details_daichuli)

                            ll_no_handle.visibility = View.VISIBLE
                            ll_yes_handle.visibility = View.GONE
                        } else {
                            iv_state.setImageResource(R.mipmap.ic_violation_details_yichuli)

                            ll_no_handle.visibility = View.GONE
                            ll_yes_handle.visibility = View.VISIBLE

                            tv_clsj.text = it.processTime.noNull()
                            tv_cljg.text = it.processResult.noNull()
                            tv_clxq.text = it.processDetails.noNull()
                        }
                    }
                }
            })
    }

    companion object {
        /**
         * Puts the id under the same "id" key that initUI reads.
         */
        fun start(activity: Activity, id: String) {
            val intent = Intent(activity, ViolationDetailsActivity::class.java)
            intent.putExtra("id", id)
            activity.startActivity(intent)
        }
    }
}
