/*
 * Shows or hides the soft keyboard for a given view.
 */
package com.jalravex.fast.frame.fastlib.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

object KeyboardUtil{

    /**
     * 延时打开键盘
     *
     * @param delay 延时毫秒
     */
    fun show(activity: Activity, focusView: View, delay: Int = 100 ){
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as  InputMethodManager
        // Focus is requested at once. showSoftInput runs only after delay milliseconds, and
        // observeOn moves it from the timer's background scheduler back to the main thread.
        if(!focusView.isFocused){
            focusView.isFocusable = true
            focusView.requestFocus()
        }
        Observable.timer(delay.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { imm.showSoftInput(focusView, 0) }
    }

    fun hide(activity: Activity, focusView: View){
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as  InputMethodManager
        // Hiding goes through the view's window token, which a view has only while attached to a
        // window.
        imm.hideSoftInputFromWindow(focusView.windowToken, 0)
    }
}
