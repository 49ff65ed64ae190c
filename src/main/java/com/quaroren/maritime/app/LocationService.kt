/*
 * Runs a one-shot location lookup each time the service is started, saves the city, longitude and
 * latitude as preference strings, and then schedules itself to start again and stops. The success
 * and error callbacks both release the location helper and call setRestart. The cycle therefore
 * repeats about every fifteen minutes whether or not a location was obtained.
 */
package com.quaroren.maritime.app

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.SystemClock

import com.quaroren.maritime.entity.LocationEntity
import com.quaroren.maritime.util.LocationUtil
import com.jalravex.fast.frame.fastlib.constant.ConstantCode
import com.jalravex.fast.frame.fastlib.util.PreferenceUtil

class LocationService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LocationUtil.location(this, object : LocationUtil.OnLocationListener {
            override fun onSuccess(locationEntity: LocationEntity) {
                // A null city is stored as an empty string, so the "city" key is written on every
                // success.
                PreferenceUtil.saveString("city", locationEntity.city ?: "")
                PreferenceUtil.saveString("lon", locationEntity.lon.toString())
                PreferenceUtil.saveString("lat", locationEntity.lat.toString())
                LocationUtil.release()
                setRestart()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                LocationUtil.release()
                setRestart()
            }
        })
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Arms a one-time alarm 900000 ms (15 minutes) ahead on the elapsed-realtime clock that starts
     * this service again, then stops the current instance. The request code and intent are fixed,
     * so a repeat call yields the same PendingIntent and replaces the earlier alarm instead of
     * adding a second one.
     */
    fun setRestart() {
        val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        //从现在开始15分钟后
        val triggerAtTime = SystemClock.elapsedRealtime() + 900000L
        //实例化Pending
        val pendingIntent = PendingIntent.getService(this, ConstantCode.LOCATION_LOOPER, Intent(this, LocationService::class.java), 0)
        // ELAPSED_REALTIME does not wake the device, so during sleep the restart happens at the
        // next wake-up.
        manager.set(AlarmManager.ELAPSED_REALTIME, triggerAtTime, pendingIntent)
        stopSelf()
    }
}
