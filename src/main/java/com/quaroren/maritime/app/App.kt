/*
 * At process start, initialises FastLib and then DaoManager, both with this application.
 */
package com.quaroren.maritime.app

import android.app.Application
import com.jalravex.daolib.DaoManager
import com.jalravex.fast.frame.fastlib.FastLib

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        FastLib.init(this)
        DaoManager.init(this)
    }
}
