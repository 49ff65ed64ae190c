/*
 * Holds one image's remote address and its local storage path, both of which may be absent.
 */
package com.quaroren.maritime.entity

class ImageEntity {
    /**
     * 远程路径
     */
    var url: String? = null
    /**
     * SD卡路径
     */
    var path: String? = null
}
