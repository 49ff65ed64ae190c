/*
 * Presenter contract with paired create and destroy lifecycle hooks.
 */
package com.jalravex.fast.frame.fastlib.contract.interfacies

interface IPresenter {

    fun onCreate()

    fun onDestroy()
}
