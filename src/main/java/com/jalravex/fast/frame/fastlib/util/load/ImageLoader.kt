/*
 * Global holder for the image engine, plus a factory for request builders.
 */
package com.jalravex.fast.frame.fastlib.util.load

import android.content.Context
import kotlin.properties.Delegates

object ImageLoader {


    /**
     * Reading this before init throws IllegalStateException.
     */
    var imageLoader: IImageLoadEngine by Delegates.notNull()

    fun init(loader: IImageLoadEngine) {
        this.imageLoader = loader
    }

    fun with(context: Context): ImageLoadEntity {
        return ImageLoadEntity(context)
    }

}
