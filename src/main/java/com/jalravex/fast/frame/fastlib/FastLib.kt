/*
 * Sets up process-wide services from the Application: it stores it as the shared context, gives
 * ImageLoader a GlideEngine, adds a Logger adapter and plants Timber's debug tree.
 */
package com.jalravex.fast.frame.fastlib

import android.app.Application
import android.content.Context
import com.jalravex.fast.frame.fastlib.contract.impl.LogAdapterImpl
import com.jalravex.fast.frame.fastlib.util.load.GlideEngine
import com.jalravex.fast.frame.fastlib.util.load.ImageLoader
import com.orhanobut.logger.Logger
import timber.log.Timber

object FastLib {
    /**
     * Reading context before init has run throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    fun init(app: Application) {
        context = app
        ImageLoader.init(GlideEngine())
        Logger.addLogAdapter(LogAdapterImpl())
        Timber.plant(Timber.DebugTree())
    }
}
