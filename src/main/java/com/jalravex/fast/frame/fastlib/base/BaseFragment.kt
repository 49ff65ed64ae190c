/*
 * Base Fragment that mirrors BaseActivity. It inflates layoutRes in onCreateView and sends each
 * lifecycle step as a FragmentEvent on behaviorSubject. EventBus registration follows the view's
 * life, not the fragment's: it registers in onViewCreated and unregisters in onDestroyView. A
 * fragment whose view is destroyed and then recreated therefore registers again each time the view
 * returns. initData runs last in onViewCreated.
 */
package com.jalravex.fast.frame.fastlib.base

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalravex.fast.frame.fastlib.contract.interfacies.IFragment
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.subjects.BehaviorSubject
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment(), IFragment {
    override val behaviorSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()

    abstract fun layoutRes(): Int

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        behaviorSubject.onNext(FragmentEvent.ATTACH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        behaviorSubject.onNext(FragmentEvent.CREATE)
    }

    /**
     * attachToRoot is false because the fragment machinery adds the returned view to container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(layoutRes(), container, false)

    /** initData runs once the view exists, so it may read the views. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        behaviorSubject.onNext(FragmentEvent.CREATE_VIEW)
        if (useEventBus()) EventBus.getDefault().register(this)
        initData(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        behaviorSubject.onNext(FragmentEvent.START)
    }

    override fun onResume() {
        super.onResume()
        behaviorSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onPause() {
        behaviorSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        behaviorSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        behaviorSubject.onNext(FragmentEvent.DESTROY_VIEW)
        // useEventBus must give the same answer here as in onViewCreated, so that each register
        // call is paired with one unregister.
        if (useEventBus()) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        behaviorSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }

    override fun onDetach() {
        behaviorSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    /** Support-28 Fragment has no requireView(); throws while there is no view. */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

    /**
     * A null argument becomes ""; any other value becomes its toString.
     */
    fun noNull(any: Any?): String = any?.toString().noNull()

    open fun String?.noNull(): String = this ?: ""
}
