/*
 * Downloads files through NetUtil.api into a download folder on external storage, naming each file
 * after the last path segment of its URL. download returns an Observable for the caller to
 * subscribe to. downloadCancelable subscribes itself and stores the Disposable by URL so
 * cancelDownload can stop it. Both bind the request to the activity lifecycle.
 */
package com.jalravex.fast.frame.fastlib.util

import android.app.Activity
import android.os.Environment
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.HashMap
import timber.log.Timber

object DownloadUtil{

    val dirPath = "${Environment.getExternalStorageDirectory().path}${File.separator}download"
    val map = HashMap<String,Disposable>()

    /**
     * 文件下载
     *
     * @param url       文件地址
     *
     */
    fun download(url : String,activity: Activity): Observable<File> {

        val dir = File(dirPath)
        if (!dir.exists())dir.mkdirs()
        val file = File(dir,getUrlFileName(url))
        Timber.e("这里是文件开始地址 ${file.path}")
        // The folder is created and any old copy deleted as soon as this is called, but the
        // request and write only run when the returned Observable is subscribed.
        if (file.exists()) file.delete()
        return NetUtil.api.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtil.bindToLifecycle(activity))
                .map { FileUtil.writeFile(it.byteStream(), file.path)
                    Timber.e("文件地址 : ${file.path}")
                    file
                }
    }

    /**
     * 文件下载 可取消一样任务
     *
     * @param url       文件地址 注意：此url为唯一标示
     *
     */
    fun downloadCancelable(url : String, activity: Activity) : String{

        val dir = File(dirPath)
        if (!dir.exists())dir.mkdir()
        val file = File(dirPath,getUrlFileName(url))
        if (file.exists()) file.delete()
        val disposable = NetUtil.api.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .compose(RxLifecycleUtil.bindToLifecycle(activity))
                .subscribe({ FileUtil.writeFile(it.byteStream(), file.path)}, { Timber.e(it, "下载失败 $url") })
        // A second call with the same URL replaces the stored Disposable.
        map[url] = disposable
        return file.path
    }

    fun cancelDownload(url: String){
        if (map.containsKey(url)){
            map[url]?.dispose()
            map.remove(url)
        }
    }

    /**
     * 根据url获取文件名称
     */
    private fun getUrlFileName(url: String) : String{
        return if (url.indexOf('?') > 1 ){
            url.substring(url.lastIndexOf('/', url.indexOf('?')) + 1, url.indexOf('?'))
        }else{
            url.substring(url.lastIndexOf('/') + 1)
        }
    }

}
