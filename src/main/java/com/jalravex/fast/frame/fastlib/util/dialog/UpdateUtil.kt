/*
 * Checks whether a server version string is newer than the installed app, asks for storage
 * permissions and shows an update prompt, then downloads the new package while a progress dialog
 * follows the bytes received and hands the downloaded file to the installer. The object's fields
 * hold the cached dialog, its progress bar and the download subscription, which
 * showDownloadDialog, its listeners and dismiss all share. dismiss clears the dialog and the bar,
 * so the next showDownloadDialog builds a fresh dialog.
 */
package com.jalravex.fast.frame.fastlib.util.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar

import com.jalravex.fast.frame.fastlib.FastLib
import com.jalravex.fast.frame.fastlib.R
import com.jalravex.fast.frame.fastlib.entity.VersionEntity
import com.jalravex.fast.frame.fastlib.util.AppUtil
import com.jalravex.fast.frame.fastlib.util.DownloadUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File

import me.jessyan.progressmanager.ProgressListener
import me.jessyan.progressmanager.ProgressManager
import me.jessyan.progressmanager.body.ProgressInfo

import com.orhanobut.logger.Logger

/**
 * 程序检查更新
 * 包括检查更新,下载更新
 */
@SuppressLint("StaticFieldLeak")
object UpdateUtil{
    /**
     * Set when the dialog view is inflated and nulled by dismiss, so progress callbacks that
     * arrive after dismissal update nothing.
     */
    var progressBar: ProgressBar?= null
    var dialog: AlertDialog?=null
    /**
     * Subscription of the running download, saved in onSubscribe so the cancel button and the
     * cancel listener can dispose it.
     */
    var download: Disposable?=null
    /**
     * 检查服务器版本是否需要更新,服务器版本规则,长度原则上必须相等
     * 1.2.3>1.2     true
     * 1.2.2<1.2.3   false
     */
    fun needUpdate(versionNet: String): Boolean {
        val versionApp = getAppVersionName()
        val appArray = versionApp.split("\\.".toRegex())
        val netArray = versionNet.split("\\.".toRegex())
        // When the segment counts differ, only a longer server string counts as newer: "1.2.3"
        // against app "1.2" gives true without comparing segments, and a shorter one gives false.
        var isUpdate = netArray.size > appArray.size
        if (netArray.size == appArray.size) {
            // Equal lengths compare segments left to right: the first lower server segment breaks
            // out with false, the first higher returns true, e.g. "1.2.3" against "1.2.2" is true
            // at index 2, while identical versions give false.
            for (i in netArray.indices) {
                if (netArray[i].toInt() < appArray[i].toInt()) break
                if (netArray[i].toInt() > appArray[i].toInt()) return true
            }
        }

        return isUpdate
    }

    fun getAppVersionName(): String {
        var versionName = ""
        // A failure from the package manager is logged, and the empty string is returned.
        try {
            val pm = FastLib.context.packageManager
            val pi = pm.getPackageInfo(FastLib.context.packageName, 0)
            versionName = pi.versionName
            if (versionName == null || versionName.isEmpty()) {
                return ""
            }
        } catch (e: Exception) {
            Log.e("VersionInfo", "Exception", e)
        }

        return versionName
    }

    /**
     * 显示升级对话框
     */
    fun showUpdateDialog(activity: Activity, versionEntity: VersionEntity) {
        RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
            // The update prompt appears only when both storage permissions are granted; otherwise
            // only a toast is shown.
            if (it) {
                val appVersion = getAppVersionName()
                val msg = "当前版本:$appVersion" +
                        "\n最新版本:${versionEntity.appVersion}" +
                        "\n更新内容:\n${versionEntity.appExplain}"
                // A forced update hides the cancel choice here and also makes the download dialog
                // non-cancelable.
                DialogUtil.showNormalDialog(activity, "程序更新", msg, "更新", QMUIDialogAction.ActionListener { dialog, index ->
                    DialogUtil.dismissDialog()
                    showDownloadDialog(activity, versionEntity.updateUrl, !versionEntity.isForce)
                }, "取消", !versionEntity.isForce)
            } else {
                ToastUtil.show("升级程序需要该权限,请同意")
            }
        }
    }

    /**
     * 下载新版本apk
     */
    fun showDownloadDialog(activity: Activity, url: String,cancelAble: Boolean = true) {
        if (dialog==null){//缓存progress弹窗
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_progress_download, null)
            progressBar = view.findViewById<ProgressBar>(R.id.pb)
            val cancel = view.findViewById<QMUIRoundButton>(R.id.btn_cancel)
            // The cancel button and setCancelable follow cancelAble only when the dialog is first
            // built; a cached dialog keeps its earlier setting.
            cancel.visibility = if (cancelAble) View.VISIBLE else View.GONE
            cancel.setOnClickListener { download?.dispose(); dismiss() }
            dialog = AlertDialog.Builder(activity)
                    .setCancelable(cancelAble)
                    .setOnCancelListener { download?.dispose(); dismiss() }
                    .setView(view)
                    .create()
        }
        if (!activity.isFinishing)
            dialog?.show()
        // listened to before the download starts, so that its response is seen from the start
        ProgressManager.getInstance().addResponseListener(url, object : ProgressListener {
            override fun onProgress(progressInfo: ProgressInfo?) {
                val bytesRead = progressInfo!!.getCurrentbytes()
                // Progress is an integer percentage, e.g. 512 of 2048 bytes gives 25.
                val percentage = bytesRead * 100 / progressInfo.getContentLength()
                progressBar?.progress = percentage.toInt()
                if (progressInfo.isFinish) {
                    dismiss()
                }
            }

            override fun onError(id: Long, e: Exception?) {
                Logger.e("更新失败 : ${e?.message ?: "未知错误"}")
                dismiss()
            }
        })
        DownloadUtil.download(url,activity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<File> {
                    override fun onSubscribe(d: Disposable) { download = d }

                    // The downloaded file closes the dialog, and its path goes to the installer
                    // with the same activity.
                    override fun onNext(t: File) {
                        dismiss()
                        AppUtil.installAPK(t.path,activity)
                    }

                    // A failed download closes the dialog and shows a toast instead of installing.
                    override fun onError(e: Throwable) {
                        dismiss()
                        ToastUtil.show("更新失败")
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Resets the cached fields, so a later showDownloadDialog inflates a new view for the activity
     * it is given.
     */
    fun dismiss(){
        dialog?.dismiss()
        dialog=null
        progressBar=null
    }
}
