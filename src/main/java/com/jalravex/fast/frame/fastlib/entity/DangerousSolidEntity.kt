/*
 * Parcelable record of one dangerous solid cargo item, keyed by its position. allNull reports
 * whether the text fields are all blank, and clean resets the editable fields. writeToParcel and
 * the parcel constructor move the fields in one shared order, with position first.
 */
package com.jalravex.fast.frame.fastlib.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * 货物包含 危险固体
 */
class DangerousSolidEntity(var position: Int) : Parcelable {
    /**
     * 危险货物名称
     */
    var goodsName: String? = null
    /**
     * 类型
     */
    var goodsType: String? = null

    /**
     * UN No
     */
    var unNo: String? = null
    /**
     * 运输方式
     */
    var meansTransport: String? = null

    /**
     * 数量
     */
    var number: Int = 0
    /**
     * 重量
     */
    var weight: Double = 0.0
    /**
     * 排放港
     */
    var dischargingPort: String? = null
    /**
     * 积载位置
     */
    var locationStowage: String? = null
    /**
     *  备注
     */
    var remark: String? = null

    /**
     * 允许进港所许可危险化学品种类
     */
    var permitdangerouschemicals: String? = null

    /**
     * Mirrors the order of writeToParcel; number and weight are non-null primitives, so they use
     * readInt and readDouble.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
        goodsName = parcel.readString()
        goodsType = parcel.readString()
        unNo = parcel.readString()
        meansTransport = parcel.readString()
        number = parcel.readInt()
        weight = parcel.readDouble()
        dischargingPort = parcel.readString()
        locationStowage = parcel.readString()
        remark = parcel.readString()
        permitdangerouschemicals = parcel.readString()
    }

    /**
     * Checks only seven text fields and ignores number, weight, permitdangerouschemicals and
     * position, so an item with number 5 but no text still counts as empty.
     */
    fun allNull(): Boolean {
        return TextUtils.isEmpty(goodsName) &&
                TextUtils.isEmpty(goodsType) &&
                TextUtils.isEmpty(unNo) &&
                TextUtils.isEmpty(meansTransport) &&
                TextUtils.isEmpty(dischargingPort) &&
                TextUtils.isEmpty(locationStowage) &&
                TextUtils.isEmpty(remark)
    }

    /**
     * Sets the text fields to null and number and weight to zero; position and
     * permitdangerouschemicals keep their values.
     */
    fun clean() {
        goodsName = null
        goodsType = null
        unNo = null
        meansTransport = null
        number = 0
        weight = 0.0
        dischargingPort = null
        locationStowage = null
        remark = null
    }

    /**
     * The order must match the parcel constructor exactly, since Parcel stores values without
     * names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeString(goodsName)
        parcel.writeString(goodsType)
        parcel.writeString(unNo)
        parcel.writeString(meansTransport)
        parcel.writeInt(number)
        parcel.writeDouble(weight)
        parcel.writeString(dischargingPort)
        parcel.writeString(locationStowage)
        parcel.writeString(remark)
        parcel.writeString(permitdangerouschemicals)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR rebuilds the entity through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<DangerousSolidEntity> {
        override fun createFromParcel(parcel: Parcel): DangerousSolidEntity {
            return DangerousSolidEntity(parcel)
        }

        override fun newArray(size: Int): Array<DangerousSolidEntity?> {
            return arrayOfNulls(size)
        }
    }
}
