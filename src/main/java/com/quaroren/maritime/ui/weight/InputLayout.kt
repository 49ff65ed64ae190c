/*
 * A labelled text field: init reads the InputLayout attributes, inflates the layout and sets
 * title, marker icon, hint, right button, initial text, input type and editability in turn. A
 * title of 10 or more characters stacks the row vertically, both in init and in the title setter.
 * value, getText and setText all go through etInput, while data is a separate string not tied to
 * any view. verifyValue reuses the hint as its toast message.
 */
package com.quaroren.maritime.ui.weight

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.util.EditUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * Labelled text field with an optional marker icon and right-hand button, configured from
 * InputLayout attributes.
 */
class InputLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    val ivMi: ImageView
    val tvTitle: TextView
    val etInput: EditText
    val btnRight: QMUIRoundButton
    /**
     * The JVM accessor names are changed so the property's generated getter and setter do not
     * clash with the explicit getData and setData declared below.
     */
    @get:JvmName("data") @set:JvmName("data")
    var data = ""
    var hint: String
        get() = etInput.hint.toString()
        set(value) {
            etInput.hint = value
        }
    @get:JvmName("value") @set:JvmName("value")
    var value: String
        get() = etInput.text.toString()
        set(value) {
            setText(value)
        }
    var title: String
        get() = tvTitle.text.toString()
        set(str) {
            tvTitle.text = str
            // A 3-character title gives HORIZONTAL; a 10-character title gives VERTICAL.
            orientation = if (str.length >= 10) {
                VERTICAL
            } else {
                HORIZONTAL
            }
        }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.InputLayout)
        val titleStr = array.getString(R.styleable.InputLayout_il_title) ?: ""
        // Set before inflating; a shorter title leaves whatever orientation the XML attributes
        // gave.
        if (titleStr.length >= 10) {
            orientation = VERTICAL
        }
        LayoutInflater.from(context).inflate(R.layout.widget_input_layout_support, this, true)
        ivMi = findViewById(R.id.iv_mi)
        tvTitle = findViewById(com.jalravex.fast.frame.fastlib.R.id.tv_title)
        etInput = findViewById(R.id.et_input)
        btnRight = findViewById(R.id.btn_right)
        tvTitle.text = titleStr
        // INVISIBLE keeps the icon's space in the row even when it is not shown.
        ivMi.visibility = if (array.getBoolean(R.styleable.InputLayout_il_showMi, false)) View.VISIBLE else View.INVISIBLE
        val hint = array.getString(R.styleable.InputLayout_il_hint)
        // A missing or empty il_hint becomes a prompt built from the title.
        etInput.hint = if (TextUtils.isEmpty(hint)) {
            "请输入$titleStr"
        } else {
            hint
        }
        val rightBtnText = array.getString(R.styleable.InputLayout_il_btnText)
        btnRight.apply {
            visibility = if (array.getBoolean(R.styleable.InputLayout_il_showBtn, false))
                View.VISIBLE
            else
                View.GONE
            if (rightBtnText != null) {
                text = rightBtnText
            }
        }
        val defaultValue = array.getString(R.styleable.InputLayout_il_inputValue)
        etInput.setText(defaultValue ?: "")
        // 1 integer, 2 decimal, 3 masked password, 4 visible password, 5 masked numeric password,
        // 6 decimal with EditUtil.setLimit(etInput, 2); 0 and any other value give plain text.
        when (array.getInt(R.styleable.InputLayout_il_inputType, 0)) {
            1 -> etInput.inputType = (InputType.TYPE_CLASS_NUMBER)
            2 -> etInput.inputType = (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            3 -> {
                etInput.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                etInput.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            4 -> etInput.inputType =
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            5 -> {
                etInput.inputType = (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                etInput.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            6 -> {
                etInput.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                EditUtil.setLimit(etInput, 2)
            }
            else -> etInput.inputType = (InputType.TYPE_CLASS_TEXT)
        }
        // false makes the field unfocusable so it cannot be typed into, while setText still
        // changes it from code.
        setEditable(array.getBoolean(R.styleable.InputLayout_il_editable, true))
    }

    fun getData() = data
    fun setData(data: String) { this.data = data }
    fun getValue() = value
    fun setValue(value: String) { this.value = value }
    /**
     * Focus is cleared and removed so a tap does not open the keyboard on the field, and the same
     * listener goes on both the layout and the field, so a tap on either reaches it.
     */
    fun setClickListener(listener: OnClickListener) {
        etInput.clearFocus()
        etInput.isFocusable = false
        setOnClickListener(listener)
        etInput.setOnClickListener(listener)
    }

    fun setText(str: String?) {
        // A null string clears the field.
        etInput.setText(str ?: "")
    }

    fun getText(): String {
        return etInput.text.toString()
    }

    fun isEmpty(): Boolean {
        return TextUtils.isEmpty(getText())
    }

    fun setEditable(editable: Boolean) {
        etInput.isFocusable = editable
        etInput.isFocusableInTouchMode = editable
    }

    /**
     * 验证值是否为空
     */
    fun verifyValue(): Boolean {
        // When the field is empty, the hint is shown as a toast and true is returned, so true
        // means the check failed; an empty field with no il_hint shows the prompt built from the
        // title.
        if (isEmpty()) {
            ToastUtil.show(hint)
        }
        return isEmpty()
    }

}
