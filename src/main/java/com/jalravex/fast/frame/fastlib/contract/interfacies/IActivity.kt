/*
 * Contract for activities: an init step taking saved state and opt-in flags that default to false,
 * with Rx lifecycle events exposed through a subject.
 */
package com.jalravex.fast.frame.fastlib.contract.interfacies

import android.os.Bundle

import com.trello.rxlifecycle2.android.ActivityEvent

interface IActivity : IRxLifecycleAble<ActivityEvent> {

    fun init(saveInstanceState: Bundle?)

    fun useEventBus(): Boolean {
        return false
    }

    fun haveFragment(): Boolean {
        return false
    }

}
