/*
 * Banner image loader that passes each path to Glide and prefixes relative string paths with the
 * media server base.
 */
package com.jalravex.fast.frame.fastlib.contract.impl

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.jalravex.fast.frame.fastlib.retrofit.Api
import com.youth.banner.loader.ImageLoader

class BannerImageLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        if (path is String) {
            var url = path
            //相对路径补全媒体服务器地址
            if (!path.contains("http") && !path.contains("storage")) url = Api.BASE_MEDIA + path 
            Glide.with(context!!).load(url).into(imageView!!)
        } else {
            Glide.with(context!!).load(path).into(imageView!!)
        }
    }

}
