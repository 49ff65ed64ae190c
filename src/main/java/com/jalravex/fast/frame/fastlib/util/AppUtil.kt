/*
 * Tracks live activities in a map keyed by their simple class name, so they can be finished all at
 * once, one at a time, or all but one. It also has helpers to go to the home screen and to start
 * an APK install.
 */
package com.jalravex.fast.frame.fastlib.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Process
import android.support.v4.content.FileProvider
import com.jalravex.fast.frame.fastlib.constant.ConstantExtra
import com.orhanobut.logger.Logger
import java.io.File
import java.io.IOException
import java.util.HashMap

object AppUtil{


    /**
     * Holds one entry per class name, so registering a second instance of the same class replaces
     * the first.
     */
    private val acMap = HashMap<String, Activity>()

    /**
     * 添加一个Activity
     */
    fun addActivity(activity: Activity) {
        acMap[activity.javaClass.simpleName] = activity
    }

    /**
     * 移除关闭了的Activity
     */
    fun removeActivity(activity: Activity) {
        // Removal only happens when this exact instance is stored, so a finished older instance
        // cannot drop its newer replacement.
        if (acMap.containsValue(activity)) {
            acMap.remove(activity.javaClass.simpleName)
        }
    }

    /**
     * 退出App应用
     */
    fun exitApp() {
        closeAllActivity()
        Process.killProcess(Process.myPid())
        System.exit(0)
    }

    /**
     * 关闭Map中的所有Activity
     */
    fun closeAllActivity() {
        synchronized(AppUtil::class) {
            for ((_, value) in acMap) {
                value.finish()
            }
            acMap.clear()
        }
    }

    /**
     * 关闭指定的Activity
     */
    fun closeActivity(tag: String) {
        if (acMap.containsKey(tag)) {
            val activity = acMap[tag]
            activity?.finish()
        }
    }

    /**
     * 除指定的activity外关闭其他，
     */
    fun closeAllExcept(tag: String) {
        // Activities finished here and in closeActivity stay in the map; only removeActivity or
        // closeAllActivity removes entries.
        for ((key, value) in acMap) {
            if (key != tag) {
                value.finish()
            }
        }

    }

    /**
     * 跳转到手机桌面
     */
    fun home(context: Context) {
        val intent = Intent(Intent.ACTION_MAIN)
        // The new-task flag lets a context that is not an activity start the launcher.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        context.startActivity(intent)

    }

    fun installAPK(filePath: String, activity: Activity){
        //生成文件
        val file = File(filePath)
        val intent =  Intent(Intent.ACTION_VIEW)
        // Makes the file world-readable so the installer can read it. If this fails, the error is
        // only logged and the install still goes ahead.
        try
        {
            //修改apk权限
            ProcessBuilder("chmod", "644", file.toString()).start()
        }
        catch (e:IOException) {
            Logger.e(e.toString())
        }
        val uri: Uri
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file)
        } else {
            //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            uri = FileProvider.getUriForFile(activity, ConstantExtra.AUTHORITY, file)
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.setDataAndType(uri,"application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }




}
