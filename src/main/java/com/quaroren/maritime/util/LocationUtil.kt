package com.quaroren.maritime.util

import android.annotation.SuppressLint
import android.content.Context
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.quaroren.maritime.entity.LocationEntity
import com.orhanobut.logger.Logger

/**
 * 定位工具类
 *
 * */
object LocationUtil {

    /**
     * A single shared client holds the passed Context until release() clears it.
     */
    @SuppressLint("StaticFieldLeak")
    var mlocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null

    /**
     * 定位
     *
     * @param context 上下文
     * @param listener 定位结果监听
     */
    fun location(context: Context, listener: OnLocationListener) {
        startGaoDeLocation(context, listener)
    }

    /**
     * 高德定位
     *
     * @param context 上下文
     * @param listener 定位结果监听
     *
     * */
    fun startGaoDeLocation(context: Context, listener: OnLocationListener) {
        //初始化client
        val client = AMapLocationClient(context)
        mlocationClient = client
        // Each call replaces the shared client and option; a previous client still running keeps
        // its own listener and is released when it reports.
        mLocationOption = AMapLocationClientOption()
        //设置定位监听
        mlocationClient!!.setLocationListener { location ->
            if (null != location) {
                // While it reports, this client is the shared one, so release() here or in the
                // listener ends this client alone; a later request's client is put back after.
                val later = mlocationClient.takeIf { it !== client }
                mlocationClient = client
                // Only errorCode 0 counts as success; a null location skips both callbacks and
                // also skips release, leaving the client running.
                if (location.errorCode == 0) {
                    //可在其中解析location获取相应内容。
                    location.locationType //获取当前定位结果来源，如网络定位结果
                    val latitude = location.latitude//获取纬度
                    val longitude = location.longitude//获取经度
                    location.accuracy//获取精度信息

                    // AMap reports GCJ-02 coordinates; they are converted here so LocationEntity
                    // holds WGS-84 values, and array[0] is longitude, array[1] latitude.
                    val array = GpsUtil.gcj02towgs84(longitude, latitude)
                    val locationEntity = LocationEntity(array[0], array[1])
                    locationEntity.province = location.province
                    locationEntity.city = location.city
                    locationEntity.region = location.district

                    listener.onSuccess(locationEntity)
                } else {
                    //定位失败:
                    //location.getErrorCode()来获取定位错误码，errInfo是错误信息。
                    Logger.e("location Error, ErrCode:" + location.errorCode + ", errInfo:" + location.errorInfo)
                    // On failure the listener gets the AMap error code and message; onSuccess is
                    // not called, and the client is still released below.
                    listener.onError(location.errorCode, location.errorInfo)
                }
                //定位结束后销毁定位信息
                release()
                if (later != null) mlocationClient = later
            }
        }
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位间隔, 单位毫秒
        mLocationOption!!.interval = 2000

        // One-shot mode: a single fix is delivered, so the 2000 ms interval above has no repeating
        // effect.
        mLocationOption?.isOnceLocation = true

        mlocationClient!!.setLocationOption(mLocationOption)
        mlocationClient!!.startLocation()
    }

    //销毁定位
    fun release() {
        // Safe to call twice: after the first call the fields are null and the safe call does
        // nothing.
        mlocationClient?.onDestroy()
        mlocationClient = null
        mLocationOption = null
    }


    //定位回调
    interface OnLocationListener {
        //定位成功 经度,纬度
        fun onSuccess(locationEntity: LocationEntity)

        fun onError(errorCode: Int, errorMsg: String)
    }


}
