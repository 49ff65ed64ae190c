/*
 * Starts a phone call to a given number in one of two ways. It either opens the dialer with the
 * number filled in, which needs no permission, or places the call directly once the CALL_PHONE
 * runtime permission is granted.
 */
package com.jalravex.fast.frame.fastlib.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 拨打电话
 */
object PhoneUtil {
    /**
     * fun 拨号(不直接呼出)
     * @param phoneNum
     * @param activity
     * @return
     */
    fun diallingPhone(phoneNum: String, activity: Activity) {
        val intent = Intent(Intent.ACTION_DIAL)
        // The tel: scheme makes the dialer treat the string as a number; it is inserted as given,
        // with no formatting or validation.
        intent.data = Uri.parse("tel:$phoneNum")
        activity.startActivity(intent)
    }

    /**
     * fun 呼出电话
     * @param phoneNum
     * @param activity
     * @return
     */
    @SuppressLint("MissingPermission")
    fun callPhone(phoneNum: String, activity: Activity) {
        RxPermissions(activity).request(Manifest.permission.CALL_PHONE)
                   .subscribe {
                       // If CALL_PHONE is denied, nothing happens and no message is shown; this
                       // explicit runtime request is why the MissingPermission lint warning is
                       // suppressed.
                       if (it) {
                           val intent = Intent(Intent.ACTION_CALL)
                           intent.data = Uri.parse("tel:$phoneNum")
                           activity.startActivity(intent)
                       }
                   }
    }
}// 初始化时不允许创建对象
