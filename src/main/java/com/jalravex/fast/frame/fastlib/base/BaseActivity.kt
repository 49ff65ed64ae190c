/*
 * Base Activity that inflates the subclass's layout, reports each lifecycle step as an
 * ActivityEvent on behaviorSubject, keeps itself in AppUtil's list while alive and registers with
 * EventBus when useEventBus says so. The subclass's init runs last in onCreate, after the layout,
 * the CREATE event and both registrations.
 */
package com.jalravex.fast.frame.fastlib.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.jalravex.fast.frame.fastlib.contract.interfacies.IActivity
import com.jalravex.fast.frame.fastlib.util.AppUtil
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.subjects.BehaviorSubject
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity : AppCompatActivity(), IActivity {
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a subscriber that
     * joins after onCreate still learns the current stage.
     */
    override val behaviorSubject: BehaviorSubject<ActivityEvent> = BehaviorSubject.create()

    /** Callers use both `activity` and `getActivity()`, and both `context` and `getContext()`. */
    @get:JvmName("activity")
    val activity: Activity get() = this
    @get:JvmName("context")
    val context: Context get() = this

    fun getActivity(): Activity = this
    fun getContext(): Context = this

    /** Called before setContentView, so window features may be requested here. */
    abstract fun layoutRes(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes())
        behaviorSubject.onNext(ActivityEvent.CREATE)
        AppUtil.addActivity(this)
        if (useEventBus()) EventBus.getDefault().register(this)
        init(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        behaviorSubject.onNext(ActivityEvent.START)
    }

    override fun onResume() {
        super.onResume()
        behaviorSubject.onNext(ActivityEvent.RESUME)
    }

    override fun onPause() {
        behaviorSubject.onNext(ActivityEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        behaviorSubject.onNext(ActivityEvent.STOP)
        super.onStop()
    }

    override fun onDestroy() {
        behaviorSubject.onNext(ActivityEvent.DESTROY)
        // useEventBus must give the same answer here as it did in onCreate, so that each register
        // call is paired with one unregister.
        if (useEventBus()) EventBus.getDefault().unregister(this)
        AppUtil.removeActivity(this)
        super.onDestroy()
    }

    /**
     * A null argument becomes "" through the String extension below; any other value gives its
     * toString.
     */
    fun noNull(any: Any?): String = any?.toString().noNull()

    open fun String?.noNull(): String = this ?: ""
}
