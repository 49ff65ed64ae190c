/*
 * Turns an ImageLoadEntity into a Glide request and clears Glide's caches. into picks the image
 * source, adds a circle crop or a rounded-corner transform if asked, then loads into the view.
 * cleanCache splits the clearing of the disk and memory caches across two threads.
 */
package com.jalravex.fast.frame.fastlib.util.load

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class GlideEngine : IImageLoadEngine() {

    /**
     * A non-empty path wins over resId even when both are set; with neither, a
     * NullPointerException carrying the entity's toString is thrown.
     */
    override fun into(imgView: ImageView, entity: ImageLoadEntity) {
        val glideRequest = Glide.with(entity.context)
        val glideRequestBuilder: RequestBuilder<Drawable>
        if (!TextUtils.isEmpty(entity.path)) {
            glideRequestBuilder = glideRequest.load(entity.path)
        } else if (entity.resId > 0) {
            glideRequestBuilder = glideRequest.load(entity.resId)
        } else {
            throw NullPointerException("请load图片资源 $entity")
        }

        // A circle crops to a circle; a positive radius rounds the corners by that many pixels.
        if (entity.circle) {
            glideRequestBuilder.apply(getRequestOptions())
        } else if (entity.radius > 0) {
            // The float radius is rounded up, so 4.2f becomes 5 pixels.
            glideRequestBuilder.apply(RequestOptions().transform(RoundedCorners(Math.ceil(entity.radius.toDouble()).toInt())))
        }

        glideRequestBuilder.into(imgView)
    }

    override fun cleanCache(context: Context) {
        Glide.with(context).load("")
        // The disk cache is cleared on a background thread, the in-memory cache on the main thread.
        Thread { Glide.get(context).clearDiskCache() }.start()
        Handler(Looper.getMainLooper()).post { Glide.get(context).clearMemory() }
    }


    /**
     * Used by into for circular images.
     */
    fun getRequestOptions(): RequestOptions {
        return RequestOptions()
                .circleCrop()
    }
}
