/*
 * Fragment contract that adds a daggerInject hook on top of IFragment.
 */
package com.jalravex.fast.frame.fastlib.contract.interfacies

interface IMvpFragment : IFragment {

    fun daggerInject()

}
