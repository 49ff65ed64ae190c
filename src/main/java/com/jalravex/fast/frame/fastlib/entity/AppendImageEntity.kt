/*
 * Holds six image paths for a form as a Parcelable. Five slots are required and the sixth is
 * optional: verifyNull checks img1 to img5 in order and returns a prompt for the first empty one.
 * getList, count and showList read the same six fields in slot order, and each treats null and the
 * empty string alike. clean resets all six. The parcel constructor reads the fields in the same
 * order that writeToParcel writes them.
 */
package com.jalravex.fast.frame.fastlib.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import java.util.ArrayList

class AppendImageEntity() : Parcelable {

    /**
     * 国际防止油污证书
     */
    var img1: String? = null
    /**
     * 船舶适航证书
     */
    var img2: String? = null
    /**
     * 危险货物申报单
     */
    var img3: String? = null
    /**
     * 舱单或者积载图
     */
    var img4: String? = null
    /**
     * 船舶适装正货或符合证明复印件
     */
    var img5: String? = null
    /**
     * img6 is not checked by verifyNull, so it may stay empty.
     */
    var img6: String? = null

    constructor(
        img1: String?,
        img2: String?,
        img3: String?,
        img4: String?,
        img5: String?,
        img6: String?
    ) : this() {
        this.img1 = img1
        this.img2 = img2
        this.img3 = img3
        this.img4 = img4
        this.img5 = img5
        this.img6 = img6
    }

    /**
     * Reads in the exact order writeToParcel writes; reordering either side would shift values
     * into the wrong slots.
     */
    constructor(parcel: Parcel) : this() {
        img1 = parcel.readString()
        img2 = parcel.readString()
        img3 = parcel.readString()
        img4 = parcel.readString()
        img5 = parcel.readString()
        img6 = parcel.readString()
    }

    /**
     * Always returns six entries, with an empty string for each missing slot, so indices match
     * slots; with only img2 set the list is "", img2, "", "", "", "".
     */
    fun getList(): ArrayList<String> {
        var list = ArrayList<String>()
        list.add(img1 ?: "")
        list.add(img2 ?: "")
        list.add(img3 ?: "")
        list.add(img4 ?: "")
        list.add(img5 ?: "")
        list.add(img6 ?: "")
        return list
    }


    /**
     * Counts slots that are neither null nor empty; img1 = "a", img2 = "" and the rest null gives
     * 1.
     */
    val count: Int get() {
        var i = 0
        if (!TextUtils.isEmpty(img1)) {
            i++
        }
        if (!TextUtils.isEmpty(img2)) {
            i++
        }
        if (!TextUtils.isEmpty(img3)) {
            i++
        }
        if (!TextUtils.isEmpty(img4)) {
            i++
        }
        if (!TextUtils.isEmpty(img5)) {
            i++
        }
        if (!TextUtils.isEmpty(img6)) {
            i++
        }
        return i
    }

    fun clean() {
        img1 = null
        img2 = null
        img3 = null
        img4 = null
        img5 = null
        img6 = null
    }

    fun String.isEmpty(str: String?): Boolean {
        return TextUtils.isEmpty(str)
    }

    /**
     * Builds one ShowImageEntity per filled slot in slot order and skips the gaps, so its size
     * equals count.
     */
    val showList: ArrayList<ShowImageEntity> get() {
        var result = ArrayList<ShowImageEntity>()
        if (!img1.isNullOrEmpty()) {
            result.add(ShowImageEntity(img1))
        }

        if (!img2.isNullOrEmpty()) {
            result.add(ShowImageEntity(img2))
        }

        if (!img3.isNullOrEmpty()) {
            result.add(ShowImageEntity(img3))
        }

        if (!img4.isNullOrEmpty()) {
            result.add(ShowImageEntity(img4))
        }

        if (!img5.isNullOrEmpty()) {
            result.add(ShowImageEntity(img5))
        }

        if (!img6.isNullOrEmpty()) {
            result.add(ShowImageEntity(img6))
        }

        return result
    }

    /**
     * Returns the prompt for the first empty slot among img1 to img5, or an empty string when all
     * five are filled.
     */
    fun verifyNull(): String {
        if (TextUtils.isEmpty(img1)) {
            return "请选择或拍摄 国际防止油污证书"
        }

        if (TextUtils.isEmpty(img2)) {
            return "请选择或拍摄 船舶适航证书"
        }

        if (TextUtils.isEmpty(img3)) {
            return "请选择或拍摄 危险货物申报单"
        }

        if (TextUtils.isEmpty(img4)) {
            return "请选择或拍摄 舱单或者积载图"
        }

        if (TextUtils.isEmpty(img5)) {
            return "请选择或拍摄 船舶适装正货或符合证明复印件"
        }

        return ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img1)
        parcel.writeString(img2)
        parcel.writeString(img3)
        parcel.writeString(img4)
        parcel.writeString(img5)
        parcel.writeString(img6)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR rebuilds instances from a parcel through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<AppendImageEntity> {
        override fun createFromParcel(parcel: Parcel): AppendImageEntity {
            return AppendImageEntity(parcel)
        }

        override fun newArray(size: Int): Array<AppendImageEntity?> {
            return arrayOfNulls(size)
        }
    }
}
