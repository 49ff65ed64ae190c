package com.jalravex.fast.frame.fastlib.util

import android.app.Activity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.UploadEntity
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

object UploadUtil {
    /**
     * Uploads the files as multipart parts named "file" (with their file names); the reply lists the
     * stored paths in the same order. Runs on the io scheduler, bound to the activity's lifecycle.
     */
    fun uploadFiles(paths: List<String>, activity: Activity): Observable<BaseResponse<ArrayList<UploadEntity>>> {
        // LinkedHashMap keeps the parts in the order of paths.
        val parts = LinkedHashMap<String, RequestBody>()
        paths.map { File(it) }.forEach {
            // The key closes the name quote early to add a filename to the part header; files with
            // the same name share one key, so only the last is sent.
            parts["file\"; filename=\"${it.name}"] = RequestBody.create(MediaType.parse("application/octet-stream"), it)
        }
        return NetUtil.api.uploadFiles(parts)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtil.bindToLifecycle(activity))
    }
}
