/*
 * View contract with default message helpers: showToast delegates to ToastUtil, and showSnake
 * shows a short Snackbar anchored to the given view.
 */
package com.jalravex.fast.frame.fastlib.contract.interfacies

import android.support.design.widget.Snackbar
import android.view.View

import com.jalravex.fast.frame.fastlib.util.ToastUtil

interface IView {

    fun showToast(msg: String) {
        ToastUtil.show(msg)
    }

    fun showSnake(view: View, msg: String) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show()
    }

}
