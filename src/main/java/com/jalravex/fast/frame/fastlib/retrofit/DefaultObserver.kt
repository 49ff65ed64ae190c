package com.jalravex.fast.frame.fastlib.retrofit

import android.app.Activity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.jalravex.fast.frame.fastlib.util.dialog.TipDialogUtil
import com.orhanobut.logger.Logger
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Reads the server's envelope: success goes to onSuccess, failure to onFail, which shows its msg.
 * A network error also goes to onFail, as a failure envelope without data. Given an Activity, a
 * loading dialog shows until the request ends.
 */
abstract class DefaultObserver<T : BaseResponse<*>>(private val activity: Activity?) : Observer<T> {
    constructor() : this(null)

    abstract fun onSuccess(response: T)

    open fun onFail(response: T) {
        // A null msg shows an empty toast.
        ToastUtil.show(response.msg ?: "")
    }

    override fun onSubscribe(d: Disposable) {
        // Shown here and dismissed in onError or onComplete, so the dialog covers the whole
        // request.
        if (activity != null) TipDialogUtil.showLoadingDialog(activity, "加载中...")
    }

    override fun onNext(t: T) {
        if (t.success) onSuccess(t) else onFail(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(e: Throwable) {
        Logger.e(e.toString())
        if (activity != null) TipDialogUtil.dismissDialog()
        // The cast is unchecked, and the object is a plain BaseResponse. onFail overrides must
        // read only BaseResponse members.
        onFail(BaseResponse<Any>() as T)
    }

    override fun onComplete() {
        if (activity != null) TipDialogUtil.dismissDialog()
    }
}
