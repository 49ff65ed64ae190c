/*
 * A named image entry with a normal and a checked image id, plus a selection flag.
 */
package com.quaroren.maritime.entity

class ImageTitleEntity(
    var name: String,
    var imgId: Int,
    val checkedImgId: Int = 0
) {
    var checked = false

}
