/*
 * Holds a single nullable path, which stays null until a caller assigns it.
 */
package com.jalravex.fast.frame.fastlib.entity

class UploadEntity {
    var path: String? = null
}
