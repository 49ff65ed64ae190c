/*
 * Submit handler for AddCruiseViolationFragment. It requires a record id from the host activity,
 * checks the ship, people and phone fields and the description in that order, and then posts the
 * violation. The request runs on an IO thread, is bound to the fragment's lifecycle and reports to
 * SubmitObserver on the main thread.
 */
package com.quaroren.maritime.ui.fragment

import android.view.View
import android.widget.EditText
import com.quaroren.maritime.R
import com.quaroren.maritime.ui.activity.AddCruiseRecordActivity
import com.quaroren.maritime.ui.weight.InputLayout
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.find

class SubmitClickListener(val fragment: AddCruiseViolationFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        // The violation is attached to mRecordId held by AddCruiseRecordActivity; while it is null
        // or empty, the toast asks for the basic cruise information to be submitted first.
        val recordId = (fragment.activity as AddCruiseRecordActivity).mRecordId
        if (recordId.isNullOrEmpty()) {
            ToastUtil.show("请先填写巡航基本信息并提交")
            return
        }
        // A true result from verifyValue aborts the submit, so the fields after the first failing
        // one are not checked.
        if (fragment.view!!.find<InputLayout>(R.id.il_ship).verifyValue()) return
        if (fragment.view!!.find<InputLayout>(R.id.il_people).verifyValue()) return
        if (fragment.view!!.find<InputLayout>(R.id.il_phone).verifyValue()) return
        // An empty description shows the field's own hint as the message.
        if (fragment.view!!.find<EditText>(R.id.et_description).length() <= 0){
            ToastUtil.show(fragment.view!!.find<EditText>(R.id.et_description).hint.toString())
            return
        }
        // Arguments go in the order ship, people, description, phone, record id, remark; remark
        // may be sent empty.
        NetUtil.api.addCruiseViolation(fragment.view!!.find<InputLayout>(R.id.il_ship).getValue(),
            fragment.view!!.find<InputLayout>(R.id.il_people).getValue(),
            fragment.view!!.find<EditText>(R.id.et_description).text.toString(),
            fragment.view!!.find<InputLayout>(R.id.il_phone).getValue(),
            recordId,
            fragment.view!!.find<EditText>(R.id.et_remark).text.toString())
            .compose(RxLifecycleUtil.bindToLifecycle(fragment))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SubmitObserver(
                this,fragment.activity))
    }
}
