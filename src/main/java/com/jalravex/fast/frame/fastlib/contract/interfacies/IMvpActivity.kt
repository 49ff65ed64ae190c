/*
 * Activity contract that adds a daggerInject hook on top of IActivity.
 */
package com.jalravex.fast.frame.fastlib.contract.interfacies

interface IMvpActivity : IActivity {
    fun daggerInject()
}
