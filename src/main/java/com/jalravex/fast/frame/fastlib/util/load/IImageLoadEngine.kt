/*
 * Contract an image backend implements: load an entity into a view and clear caches.
 */
package com.jalravex.fast.frame.fastlib.util.load

import android.content.Context
import android.widget.ImageView

abstract class IImageLoadEngine {

    abstract fun into(imgView: ImageView, entity: ImageLoadEntity)
    abstract fun cleanCache(context: Context)

}
