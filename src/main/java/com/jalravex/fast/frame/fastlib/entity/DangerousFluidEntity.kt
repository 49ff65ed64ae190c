/*
 * Parcelable record of one dangerous liquid cargo item, keyed by its position. writeToParcel
 * writes position first and then each field. The parcel constructor reads them back in that same
 * order, passing position to the primary constructor.
 */
package com.jalravex.fast.frame.fastlib.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 货物包含危险液体
 */
class DangerousFluidEntity(var position: Int) : Parcelable {
    /**
     * 危险货物名称
     */
    var goodsName: String? = null
    /**
     * 类型
     */
    var goodsType: String? = null
    /**
     * 数量
     */
    var number: Int? = null
    /**
     * UN No
     */
    var unNo: String? = null
    /**
     * 货舱惰化
     */
    var tankInerting: Int? = null
    /**
     * 温度
     */
    var temperature: String? = null
    /**
     * 排放港
     */
    var dischargingPort: String? = null
    /**
     * 备注
     */
    var remark: String? = null
    /**
     * 允许进港所许可危险化学品种类
     */
    var permitdangerouschemicals: String? = null

    /**
     * position is read first because the primary constructor needs it before the remaining fields
     * are assigned.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
        goodsName = parcel.readString()
        goodsType = parcel.readString()
        // number and tankInerting are nullable, so they go through writeValue and readValue, which
        // keep a null distinct from zero.
        number = parcel.readValue(Int::class.java.classLoader) as? Int
        unNo = parcel.readString()
        tankInerting = parcel.readValue(Int::class.java.classLoader) as? Int
        temperature = parcel.readString()
        dischargingPort = parcel.readString()
        remark = parcel.readString()
        permitdangerouschemicals = parcel.readString()
    }

    /**
     * The write order here must stay in step with the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeString(goodsName)
        parcel.writeString(goodsType)
        parcel.writeValue(number)
        parcel.writeString(unNo)
        parcel.writeValue(tankInerting)
        parcel.writeString(temperature)
        parcel.writeString(dischargingPort)
        parcel.writeString(remark)
        parcel.writeString(permitdangerouschemicals)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR lets Android rebuild the entity from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DangerousFluidEntity> {
        override fun createFromParcel(parcel: Parcel): DangerousFluidEntity {
            return DangerousFluidEntity(parcel)
        }

        override fun newArray(size: Int): Array<DangerousFluidEntity?> {
            return arrayOfNulls(size)
        }
    }
}
