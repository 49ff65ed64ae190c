/*
 * Manager contract mirroring the Application attachBaseContext, onCreate and onTerminate calls.
 */
package com.jalravex.fast.frame.fastlib.contract.interfacies

import android.content.Context

interface IModuleManager {
    fun attachBaseContext(base: Context)

    fun onCreate()

    fun onTerminate()
}
