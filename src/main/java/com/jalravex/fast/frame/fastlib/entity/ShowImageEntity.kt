/*
 * Makes an image reference, with its path or Uri plus a title and description, Parcelable.
 */
package com.jalravex.fast.frame.fastlib.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class ShowImageEntity(val path: String? = null) : Parcelable {
    var uri: Uri? = null
    var title: String? = null
    var description: String? = null

    /**
     * Reads in the exact order writeToParcel writes: path, uri, title, description. Changing one
     * side alone shifts every later field.
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {
        uri = parcel.readParcelable(Uri::class.java.classLoader)
        title = parcel.readString()
        description = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeParcelable(uri, flags)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static CREATOR field, which this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<ShowImageEntity> {
        override fun createFromParcel(parcel: Parcel): ShowImageEntity {
            return ShowImageEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShowImageEntity?> {
            return arrayOfNulls(size)
        }
    }
}
