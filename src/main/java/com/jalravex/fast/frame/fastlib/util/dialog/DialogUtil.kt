package com.jalravex.fast.frame.fastlib.util.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.contract.interfacies.IDialogInterface
import com.jalravex.fast.frame.fastlib.entity.DateTimeEntity
import com.jalravex.fast.frame.fastlib.entity.DictEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.TimeUtil
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Shows one dialog at a time and keeps it, so that dismissDialog() closes the one last shown.
 * Months are 0-based; date-time limits are "yyyy-MM-dd HH:mm:ss" texts.
 */
@SuppressLint("StaticFieldLeak")
object DialogUtil {
    /**
     * Holds the last shown dialog, and with it its activity, until dismissDialog clears it.
     */
    private var dialog: Dialog? = null

    private fun show(newDialog: Dialog) {
        // Closing the previous dialog first keeps one on screen and keeps the field pointing at
        // the visible one.
        dismissDialog()
        dialog = newDialog
        newDialog.show()
    }

    fun dismissDialog() {
        // A dialog the user already closed stays here until the next show or dismiss; dismissing
        // it again has no effect.
        dialog?.dismiss()
        dialog = null
    }

    /** Fragments pass their nullable `activity`; it must be there. */
    fun showMenuDialog(activity: Activity?, items: Array<String>, listener: DialogInterface.OnClickListener) {
        // Throws when a detached fragment passes a null activity.
        show(AlertDialog.Builder(activity!!).setItems(items, listener).create())
    }

    /** The ok button calls the listener with index 1; the cancel button (index 0) only closes. */
    fun showNormalDialog(activity: Activity, title: String, msg: String, okText: String,
                         listener: QMUIDialogAction.ActionListener, cancelText: String = "取消", cancelable: Boolean = true) {
        val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton(okText) { d, _ -> listener.onClick(d as Dialog, 1) }
        // A non-cancelable dialog gets no cancel button, and back does not close it, so ok is its
        // only way out.
        if (cancelable) builder.setNegativeButton(cancelText, null)
        show(builder.create())
    }

    fun showDatePickerDialog(activity: Activity, year: Int, month: Int, day: Int, listener: IDialogInterface.OnDatePickListener,
                             maxDateTime: String? = null, minDateTime: String? = null) {
        // The picker reports a 0-based month, as ymd2Date expects.
        val picker = DatePickerDialog(activity, { _, y, m, d -> listener.onDatePick(y, m, d, TimeUtil.ymd2Date(y, m, d)) }, year, month, day)
        // The limits must be full date-time texts; a bare date throws ParseException.
        if (maxDateTime != null) picker.datePicker.maxDate = TimeUtil.millisForDatetime(maxDateTime)
        if (minDateTime != null) picker.datePicker.minDate = TimeUtil.millisForDatetime(minDateTime)
        show(picker)
    }

    fun showTimePickerDialog(activity: Activity, hour: Int, minute: Int, listener: IDialogInterface.OnTimePickListener) {
        // true selects the 24-hour clock.
        show(TimePickerDialog(activity, { _, h, m -> listener.onTimePick(h, m) }, hour, minute, true))
    }

    /** Picks a date, then a time, into the entity, and then calls the listener with it. */
    fun showDateTimePickerDialog(activity: Activity, entity: DateTimeEntity, listener: IDialogInterface.OnDateTimePickerListener) {
        entity.pickDateTime(activity, object : DateTimeEntity.OnDatePickedListener {
            // The picked date text is ignored; the listener reads date and time from the entity.
            override fun onDatePicked(date: String) = listener.onDateTimePick(entity)
        })
    }

    /** Loads the dictionary of the type from the server and lets the user pick one entry. */
    fun showDictDialog(activity: Activity, dictType: Int, listener: IDialogInterface.OnDictSelectListener) {
        // Network on io, menu on the main thread; bound to the activity's lifecycle, so no menu
        // opens after the matching event.
        NetUtil.api.getDictList(dictType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtil.bindToLifecycle(activity))
                .subscribe(object : DefaultObserver<BaseResponse<ArrayList<DictEntity>>>(activity) {
                    override fun onSuccess(response: BaseResponse<ArrayList<DictEntity>>) {
                        // A reply without data shows an empty menu instead of failing.
                        val list = response.data ?: arrayListOf()
                        // Entries without a name show as empty rows; the clicked index maps back
                        // into the same list.
                        showMenuDialog(activity, list.map { it.name ?: "" }.toTypedArray(),
                                DialogInterface.OnClickListener { _, which -> listener.onDictSelect(list[which]) })
                    }
                })
    }
}
