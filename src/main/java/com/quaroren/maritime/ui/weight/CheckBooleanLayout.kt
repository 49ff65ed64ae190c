/*
 * A labelled yes/no selector that inflates one layout holding both a radio group and a switch,
 * shows just one of them according to cbl_radio, and exposes the choice as a Boolean or as a
 * mapped Int. Attributes are read once in init. After that, value and intValue look the controls
 * up again on each access and work only through whichever is VISIBLE. Both controls forward
 * changes to the single optional checkChangeListener.
 */
package com.quaroren.maritime.ui.weight

import android.content.Context
import android.support.v7.widget.SwitchCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.quaroren.maritime.R
import com.orhanobut.logger.Logger

class CheckBooleanLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    var checkChangeListener: OnCheckChangeListener? = null

    /**
     * 获取选择结果
     */
    var value: Boolean
        get() = if (findViewById<SwitchCompat>(R.id.switcher).visibility == View.VISIBLE) {
            findViewById<SwitchCompat>(R.id.switcher).isChecked
        } else {
            // Only a checked rb_yes gives true, so rb_no or a group with nothing checked (-1) both
            // read as false.
            findViewById<RadioGroup>(R.id.rg_boolean).checkedRadioButtonId == R.id.rb_yes
        }
        set(value) {
            // The visible control is set; its listener fires, so setting this property also
            // notifies checkChangeListener.
            if (findViewById<SwitchCompat>(R.id.switcher).visibility == View.VISIBLE) {
                // Writing the value already shown leaves the control unchanged, and neither
                // SwitchCompat nor RadioGroup reports a change in that case, so the listener is
                // not called.
                findViewById<SwitchCompat>(R.id.switcher).isChecked = value
            } else if (value) {
                findViewById<RadioGroup>(R.id.rg_boolean).check(R.id.rb_yes)
            } else {
                findViewById<RadioGroup>(R.id.rg_boolean).check(R.id.rb_no)
            }
        }

    // Reading maps the current selection; writing selects yes for trueValue, else no
    var intValue: Int
        get() = if (value){
            // With the defaults, a selected yes reads as 1 and no as 0.
            trueValue
        } else {
            falseValue
        }
        set(number) {
            // Any number other than trueValue selects no, so writing 5 with the defaults reads
            // back as falseValue, 0.
            value = number == trueValue
        }

    /**
     * init replaces these defaults from cbl_trueValue and cbl_falseValue; changing them later only
     * changes the mapping, not the current selection.
     */
    var trueValue = 1
    var falseValue = 0

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_check_boolean_layout, this, true)
        val array = context.obtainStyledAttributes(attrs, R.styleable.CheckBooleanLayout)
        val title = array.getString(R.styleable.CheckBooleanLayout_cbl_title)
        val default = array.getBoolean(R.styleable.CheckBooleanLayout_cbl_value, false)
        val yesText = array.getString(R.styleable.CheckBooleanLayout_cbl_trueText)
        val noText = array.getString(R.styleable.CheckBooleanLayout_cbl_falseText)
        // Without cbl_radio the radio group is the visible control.
        val radioStyle = array.getBoolean(R.styleable.CheckBooleanLayout_cbl_radio, true)
        trueValue = array.getInteger(R.styleable.CheckBooleanLayout_cbl_trueValue, 1)
        falseValue = array.getInteger(R.styleable.CheckBooleanLayout_cbl_falseValue, 0)
        findViewById<TextView>(R.id.tv_title).text = title
        // The switch and the radio group both get the default, but after this point they are kept
        // apart: value reads and writes only the visible one.
        findViewById<SwitchCompat>(R.id.switcher).isChecked = default
        if (default) {
            findViewById<RadioGroup>(R.id.rg_boolean).check(R.id.rb_yes)
        } else {
            findViewById<RadioGroup>(R.id.rg_boolean).check(R.id.rb_no)
        }
        // A missing or empty attribute falls back to the built-in label.
        findViewById<RadioButton>(R.id.rb_yes).text = if (yesText == null || yesText.isEmpty()) {
            "是"
        } else {
            yesText
        }
        findViewById<RadioButton>(R.id.rb_no).text = if (noText == null || noText.isEmpty()) {
            "否"
        } else {
            noText
        }
        if (radioStyle) {
            findViewById<RadioGroup>(R.id.rg_boolean).visibility = View.VISIBLE
            findViewById<SwitchCompat>(R.id.switcher).visibility = View.GONE
        } else {
            findViewById<RadioGroup>(R.id.rg_boolean).visibility = View.GONE
            findViewById<SwitchCompat>(R.id.switcher).visibility = View.VISIBLE
        }
        // Both listeners are attached after the defaults are applied, so init's own check calls
        // never reach them; checkChangeListener is still null during construction anyway.
        findViewById<RadioGroup>(R.id.rg_boolean)
            .setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                    when (checkedId) {
                        R.id.rb_yes -> checkChangeListener?.onCheckChange(true)
                        R.id.rb_no -> checkChangeListener?.onCheckChange(false)
                        else -> Logger.e("未知响应")
                    }
                }

            })

        findViewById<SwitchCompat>(R.id.switcher)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    checkChangeListener?.onCheckChange(isChecked)
                }
            })
    }

    /**
     * Receives the new state from whichever control changed.
     */
    interface OnCheckChangeListener {
        fun onCheckChange(checked: Boolean)
    }
}
