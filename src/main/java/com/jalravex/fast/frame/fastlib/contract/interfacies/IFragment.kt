/*
 * Contract for fragments: a data-setup step taking saved state, an EventBus opt-in defaulting to
 * false, and Rx lifecycle events.
 */
package com.jalravex.fast.frame.fastlib.contract.interfacies

import android.os.Bundle

import com.trello.rxlifecycle2.android.FragmentEvent

interface IFragment : IRxLifecycleAble<FragmentEvent> {
    fun initData(saveInstanceState: Bundle?)

    fun useEventBus(): Boolean {
        return false
    }

}
