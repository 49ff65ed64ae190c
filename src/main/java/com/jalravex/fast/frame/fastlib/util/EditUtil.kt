/*
 * Connects EditText callbacks to small listener interfaces: text changes delivered as strings, the
 * search key, and a filter that caps the digits after the decimal point.
 */
package com.jalravex.fast.frame.fastlib.util

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText

object EditUtil {
    interface OnTextChangeListener {
        fun onTextChanged(data: String, start: Int, before: Int, count: Int)
    }

    interface OnSearchClickListener {
        fun onSearchClick()
    }

    /**
     * Adds a watcher without removing earlier ones, so repeated calls stack listeners.
     */
    fun setOnTextChangeListener(editText: EditText, listener: OnTextChangeListener) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    listener.onTextChanged(s.toString(), start, before, count)
        })
    }

    /** The keyboard's action key becomes a search key that calls the listener. */
    fun setOnSearchClickListener(editText: EditText, listener: OnSearchClickListener) {
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) listener.onSearchClick()
            // Returns true only for the search action, so other actions are not consumed and keep
            // their default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    /** Allows at most [decimals] digits after the decimal point. */
    fun setLimit(editText: EditText, decimals: Int) {
        // Replaces every filter already on the view. Returning "" rejects the edit and null keeps
        // it. For example, with decimals 2 and the text "3.14", typing "1" gives "3.141", which
        // has 3 digits after the dot, so the edit is rejected. Only the first dot counts.
        editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val text = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
            val dot = text.indexOf('.')
            if (dot >= 0 && text.length - dot - 1 > decimals) "" else null
        })
    }
}
