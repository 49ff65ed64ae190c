/*
 * Reply wrapper with a success flag, a message and a nullable payload of type T.
 */
package com.jalravex.fast.frame.fastlib.base

import android.text.TextUtils

class BaseResponse<T> {
    
    /**
     * 业务成功判定
     */
    var success : Boolean = false
        
    /**
     * 提示信息, 为空时按 success 返回默认提示
     */
    var msg : String? = null
        get() {
            // Null or empty stored text yields a default chosen by success, so reading msg never
            // gives a blank value.
            if (TextUtils.isEmpty(field)) {
                return if(success) "网络访问成功" else "网络访问失败"
            } else {
                return field
            } 
        }

    /**
     * 返回结果数据
     */
    var data : T? = null
}
