package com.jalravex.fast.frame.fastlib.util

import android.app.Activity
import com.jalravex.fast.frame.fastlib.contract.interfacies.IActivity
import com.jalravex.fast.frame.fastlib.contract.interfacies.IFragment
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.android.RxLifecycleAndroid

/**
 * Ends a stream at the lifecycle event that matches the one current when it is bound (e.g. bound
 * in onCreate it ends in onDestroy, bound after onResume it ends in onPause).
 */
object RxLifecycleUtil {
    /** The activity must be a BaseActivity (an IActivity). */
    fun <T> bindToLifecycle(activity: Activity): LifecycleTransformer<T> =
            RxLifecycleAndroid.bindActivity((activity as IActivity).behaviorSubject)

    /**
     * Ends the stream at the fragment event that matches the one current when bound, e.g.
     * onDestroyView when bound after onCreateView.
     */
    fun <T> bindToLifecycle(fragment: IFragment): LifecycleTransformer<T> =
            RxLifecycleAndroid.bindFragment(fragment.behaviorSubject)
}
