/*
 * Builder that collects the source and shape for one image load, then hands itself to the engine
 * registered in ImageLoader.
 */
package com.jalravex.fast.frame.fastlib.util.load

import android.content.Context
import android.widget.ImageView
import com.jalravex.fast.frame.fastlib.retrofit.Api

class ImageLoadEntity(val context: Context) {

    var path: String? = null
    var resId = 0
    var circle: Boolean = false
    var radius: Float = 0f

    /**
     * circle and radius are kept mutually exclusive, because each setter resets the other.
     */
    fun circle(): ImageLoadEntity {
        radius = 0f
        circle = true
        return this
    }

    /**
     * A zero or negative radius is ignored, leaving the previous shape unchanged.
     */
    fun radius(radius: Float): ImageLoadEntity {
        if (radius > 0) {
            this.radius = radius
            circle = false
        }
        return this
    }

    /**
     * 根据 http 以及 storage
     * 1.当为网络地址 或者storage的图片文件默认路径 ， 直接加载
     * 2.其他情况加上服务器地址
     */
    fun load(path: String): ImageLoadEntity {
        // This is a substring match anywhere in the path: "avatar/1.png" becomes Api.BASE_MEDIA +
        // "avatar/1.png", while any path containing "http" is kept unchanged.
        if (path.contains("http") || path.contains("storage")) {
            this.path = path
        } else {
            this.path = Api.BASE_MEDIA + path
        }
        return this
    }

    fun load(resId: Int): ImageLoadEntity {
        this.resId = resId
        return this
    }

    /**
     * Requires ImageLoader.init to have run first.
     */
    fun into(imgView: ImageView) {
        ImageLoader.imageLoader.into(imgView, this)
    }

    override fun toString(): String {
        return "ImageLoadEntity(context=$context, path=$path, resId=$resId, circle=$circle, radius=$radius)"
    }


}
