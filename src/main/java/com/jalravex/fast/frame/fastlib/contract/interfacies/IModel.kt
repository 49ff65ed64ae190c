/*
 * Model-layer contract with a single teardown hook, onDestroy.
 */
package com.jalravex.fast.frame.fastlib.contract.interfacies

interface IModel {
    fun onDestroy()
}
