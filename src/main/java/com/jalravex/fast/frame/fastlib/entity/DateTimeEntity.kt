/*
 * Holds a date and time as separate year, month, day, hour and minute fields that can be set from
 * strings, epoch millis or a days-ago offset, or through date and time picker dialogs. Every
 * string input is split at fixed character offsets. Month is kept zero-based: the setters subtract
 * one, and the getters pass it back to TimeUtil unchanged. Picker results are written into the
 * same fields and then reported to an OnDatePickedListener, and maxDateTime and minDateTime bound
 * only the date dialog.
 */
package com.jalravex.fast.frame.fastlib.entity

import android.app.Activity
import com.jalravex.fast.frame.fastlib.contract.interfacies.IDialogInterface
import com.jalravex.fast.frame.fastlib.util.TimeUtil
import com.jalravex.fast.frame.fastlib.util.dialog.DialogUtil

class DateTimeEntity(daysAgo: Int = 0) {
    var year: Int
    var month: Int
    var day: Int
    var hour: Int
    var minute: Int
    var maxDateTime: String? = null
    var minDateTime: String? = null

    init {
        // Uses the constructor parameter. For daysAgo 2 it subtracts 172,800,000 ms from now, then
        // reads offsets 0-4, 5-7, 8-10, 11-13 and 14-16 of the formatted string.
        val datetime = TimeUtil.datetimeForTimeMillis(TimeUtil.currentTimeMillis() - daysAgo * 24 * 60 * 60 * 1000L)
        year = datetime.substring(0, 4).toInt()
        month = datetime.substring(5, 7).toInt() - 1
        day = datetime.substring(8, 10).toInt()
        hour = datetime.substring(11, 13).toInt()
        minute = datetime.substring(14, 16).toInt()
    }

    /**
     * 设置 几天前
     */
    var daysAgo = daysAgo
        set(value) {
            field = value
        // Runs after field is stored, so daysAgo here is the new value, and hour and minute follow
        // the current clock.
        val datetime = TimeUtil.datetimeForTimeMillis(TimeUtil.currentTimeMillis() - daysAgo * 24 * 60 * 60 * 1000L)
        year = datetime.substring(0, 4).toInt()
        month = datetime.substring(5, 7).toInt() - 1
        day = datetime.substring(8, 10).toInt()
        hour = datetime.substring(11, 13).toInt()
        minute = datetime.substring(14, 16).toInt()
    }

    /**
     * 设置date
     */
    fun setDate(date: String) {
        // Only the first ten characters are read, so hour and minute keep their previous values.
        year = date.substring(0, 4).toInt()
        month = date.substring(5, 7).toInt() - 1
        day = date.substring(8, 10).toInt()
    }

    /**
     * 设置date time
     */
    fun setDateTime(dateTime: String) {
        year = dateTime.substring(0, 4).toInt()
        month = dateTime.substring(5, 7).toInt() - 1
        day = dateTime.substring(8, 10).toInt()
        hour = dateTime.substring(11, 13).toInt()
        minute = dateTime.substring(14, 16).toInt()
    }

    /**
     * 设置毫秒
     */
    fun setMillis(millis: Long) {
        val datetime = TimeUtil.datetimeForTimeMillis(millis)
        year = datetime.substring(0, 4).toInt()
        month = datetime.substring(5, 7).toInt() - 1
        day = datetime.substring(8, 10).toInt()
        hour = datetime.substring(11, 13).toInt()
        minute = datetime.substring(14, 16).toInt()
    }

    /**
     * 选择date
     */
    fun pickDate(activity: Activity, listener: OnDatePickedListener) {
        DialogUtil.showDatePickerDialog(activity, year, month, day, object : IDialogInterface.OnDatePickListener {
            override fun onDatePick(selectYear: Int, selectMonth: Int, selectDay: Int, date: String) {
                DialogUtil.dismissDialog()
                // selectMonth is stored as given, and the listener receives the dialog's own date
                // string rather than the date getter.
                year = selectYear
                month = selectMonth
                day = selectDay
                listener.onDatePicked(date)
            }

        }, maxDateTime, minDateTime)
    }

    /**
     * 选择datetime
     */
    fun pickDateTime(activity: Activity, listener: OnDatePickedListener) {
        DialogUtil.showDatePickerDialog(activity, year, month, day, object : IDialogInterface.OnDatePickListener {
            override fun onDatePick(selectYear: Int, selectMonth: Int, selectDay: Int, date: String) {
                DialogUtil.dismissDialog()
                // The fields stay unchanged until a time is also picked, so leaving the time
                // dialog without picking keeps the earlier values.
                DialogUtil.showTimePickerDialog(activity, hour, minute, object : IDialogInterface.OnTimePickListener {
                    override fun onTimePick(selectHour: Int, selectMinute: Int) {
                        DialogUtil.dismissDialog()
                        year = selectYear
                        month = selectMonth
                        day = selectDay
                        hour = selectHour
                        minute = selectMinute
                        // Reports through the dateTime getter, whose seconds are always 0.
                        listener.onDatePicked(dateTime)
                    }
                })
            }
        }, maxDateTime, minDateTime)
    }

    /**
     * 获取datetime字符串
     */
    val dateTime: String get() {
        return TimeUtil.ymdhms2Datetime(year, month, day, hour, minute, 0)
    }

    /**
     * 获取date字符串
     */
    val date: String get() {
        return TimeUtil.ymd2Date(year, month, day)
    }

    /**
     * 获取date start 字符串
     */
    val dateStart: String get() {
        // Hour and minute are ignored here, and the day's first and last second are fixed text.
        return "${TimeUtil.ymd2Date(year, month, day)} 00:00:00"
    }

    /**
     * 获取date end 字符串
     */
    val dateEnd: String get() {
        return "${TimeUtil.ymd2Date(year, month, day)} 23:59:59"
    }

    interface OnDatePickedListener {
        fun onDatePicked(date: String)
    }
}
