/*
 * Hooks that mirror the Application lifecycle, letting other code run work at attachBaseContext,
 * onCreate and onTerminate.
 */
package com.jalravex.fast.frame.fastlib.contract.interfacies

import android.content.Context

interface ApplicationLifecycleCallback {
    /**
     * 在[android.app.Application.attachBaseContext] 中执行
     */
    fun attachBaseContext(base: Context?)

    /**
     * 在[android.app.Application.onCreate] 中执行
     */
    fun onCreate()

    /**
     * 在[android.app.Application.onTerminate] 中执行
     */
    fun onTerminate()
}
