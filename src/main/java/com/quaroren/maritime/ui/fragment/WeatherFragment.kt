/*
 * Shows current weather for one city. initData takes the city stored under the "city" preference,
 * or, when that is null or empty, asks LocationUtil for the device location. Either way it writes
 * the name into tv_city and calls getData. getData requests the weather for that name and fills
 * temperature, wind, humidity, date, weekday and conditions. A failed location only shows a toast,
 * and no weather request is made.
 */
package com.quaroren.maritime.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import com.quaroren.maritime.R
import com.quaroren.maritime.entity.LocationEntity
import com.quaroren.maritime.util.LocationUtil
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.WeatherEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.PreferenceUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeatherFragment : BaseFragment() {
    override fun layoutRes(): Int {
        return R.layout.fragment_weather
    }

    override fun initData(saveInstanceState: Bundle?) {
        // The empty default sends a missing preference to the location branch.
        val city = PreferenceUtil.getString("city", "")
        if (!city.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_city).text = noNull(city)
            getData(city)
        } else {
            LocationUtil.location(requireContext(), object : LocationUtil.OnLocationListener {
                @SuppressLint("CheckResult")
                override fun onSuccess(locationEntity: LocationEntity) {
                    // Hops to the main thread because the location callback thread is not
                    // guaranteed to be the UI thread; bound to the lifecycle, so a fix that comes
                    // after the screen is left is dropped.
                    Observable.just(locationEntity)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtil.bindToLifecycle(this@WeatherFragment))
                        .subscribe {
                            // The located city is shown and also used, through noNull, as the
                            // weather query.
                            requireView().findViewById<TextView>(R.id.tv_city).text = noNull(it.city)
                            getData(noNull(it.city))
                        }
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    // errorCode and errorMsg are ignored; the user sees a fixed message and the
                    // weather fields stay unfilled.
                    ToastUtil.show("定位失败, 请打开手机定位")
                }
            })
        }
    }

    /**
     * Does not set tv_city itself; both paths in initData set it first. replace removes every
     * occurrence of the character, not only a trailing one.
     */
    fun getData(city: String){
        // The weather query expects the city name without the "市" suffix
        NetUtil.api.weather(noNull(city).replace("市", ""))
            .compose(RxLifecycleUtil.bindToLifecycle(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultObserver<BaseResponse<WeatherEntity>>(){
                // Null data leaves every view unchanged; failures get only DefaultObserver's own
                // handling, since onFail is not overridden here.
                override fun onSuccess(response: BaseResponse<WeatherEntity>) {
                    response.data?.let {
                        requireView().findViewById<TextView>(R.id.tv_wendu).text = noNull(it.temperature)
                        // Wind direction and power are joined with no separator, and humidity gets
                        // a fixed prefix label.
                        requireView().findViewById<TextView>(R.id.tv_feng).text = noNull(it.wind) + noNull(it.winp)
                        requireView().findViewById<TextView>(R.id.tv_shidu).text = "湿度" + noNull(it.humidity)
                        requireView().findViewById<TextView>(R.id.tv_date).text = noNull(it.days)
                        requireView().findViewById<TextView>(R.id.tv_week).text = noNull(it.week)
                        requireView().findViewById<TextView>(R.id.tv_weather).text = noNull(it.weather)
                    }
                }
            })
    }
}
