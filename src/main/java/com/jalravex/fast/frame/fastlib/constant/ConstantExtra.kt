/*
 * String keys for passing values through intents, such as ids, coordinates, lists, URLs, a
 * provider authority and login state.
 */
package com.jalravex.fast.frame.fastlib.constant

import com.jalravex.fast.frame.fastlib.FastLib

/**
 * intent传递码
 */
object ConstantExtra {

    //拍摄类型
    const val TYPE = "type"

    //上传实体
    const val RESULT_MODEL = "result_model"
    
    //上传开始实体
    const val STARTER_MODEL = "start_model"

    const val SHIP_ID = "ship_id"

    const val ID = "id"
    const val LAT = "lat"
    const val LON = "lon"

    const val DATA = "data"
    const val NAME = "name"
    const val DATA_LIST = "data_list"

    /**
     * This value is not const, so it is computed once, when the object first initializes, and it
     * reads FastLib.context at that moment. The const keys are inlined, so using them does not
     * trigger that step.
     */
    val AUTHORITY = "${FastLib.context.applicationInfo.packageName}.provider"

    const val POSITION = "position"

    const val URL = "url"

    const val CITY = "city"

    const val IS_FIRST_JOIN = "first_join"//是否首次加入

    const val IS_LOGIN = "is_login"//是否登录

    const val LOGIN_NAME = "login_name"//登录名
    
    const val LOGIN_PASSWORD = "login_password"//登录密码
}
