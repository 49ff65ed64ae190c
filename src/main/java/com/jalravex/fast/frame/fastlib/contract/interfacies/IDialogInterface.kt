/*
 * Groups the callback interfaces that dialogs and pickers use to report results, some passing the
 * Dialog that produced them.
 */
package com.jalravex.fast.frame.fastlib.contract.interfacies

import android.app.Dialog

import com.jalravex.fast.frame.fastlib.entity.DateTimeEntity
import com.jalravex.fast.frame.fastlib.entity.DictEntity

interface IDialogInterface {

    interface OnCheckboxListener {
        fun onClick(dialog: Dialog, checked: Boolean)
    }

    interface OnMenuListener {
        fun onClick(dialog: Dialog, position: Int)
    }

    interface OnMultiDialogListener {
        /**
         * checks carries the selection of a multi-choice dialog as an int array.
         */
        fun onClick(dialog: Dialog, checks: IntArray)
    }

    interface OnConfirmClick {
        fun onClick()
    }

    interface OnInputDialogListener {
        fun onClick(dialog: Dialog, input: String)
    }


    interface OnDatePickListener {
        /**
         * Receives the picked date as separate year, month and day numbers plus a string form.
         */
        fun onDatePick(year: Int, month: Int, day: Int, date: String)
    }

    interface OnTimePickListener {
        fun onTimePick(hour: Int, minute: Int)
    }


    interface OnDateTimePickerListener {
        fun onDateTimePick(dateTimeEntity: DateTimeEntity)
    }


    interface OnDictSelectListener {
        /**
         * dict is nullable, so a listener must handle a selection that yields no entry.
         */
        fun onDictSelect(dict: DictEntity?)
    }
}
