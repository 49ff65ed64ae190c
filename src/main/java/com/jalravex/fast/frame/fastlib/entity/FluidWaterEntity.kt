/*
 * A Serializable record keyed by position, with every text field null until assigned.
 */
package com.jalravex.fast.frame.fastlib.entity

import java.io.Serializable

class FluidWaterEntity(var position: Int) : Serializable {
    var number: String? = null
    var tankNo: String? = null
    var waterType: String? = null
    var cargoTank: String? = null
    var remark: String? = null
}
