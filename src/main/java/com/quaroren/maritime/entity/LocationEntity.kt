/*
 * A serializable point given by longitude and latitude. Its address, region, city and province
 * text starts as null.
 */
package com.quaroren.maritime.entity

import java.io.Serializable

class LocationEntity(var lon: Double, var lat: Double) : Serializable {
    var address// 详细地址
            : String? = null
    var region // 地区
            : String? = null
    var city // 市

            : String? = null
    var province: String? = null // 省
}
