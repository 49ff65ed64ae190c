/*
 * Exposes a BehaviorSubject of lifecycle events, which replays the latest event to each new
 * subscriber.
 */
package com.jalravex.fast.frame.fastlib.contract.interfacies

import io.reactivex.subjects.BehaviorSubject

interface IRxLifecycleAble<T> {
    val behaviorSubject: BehaviorSubject<T>
}
