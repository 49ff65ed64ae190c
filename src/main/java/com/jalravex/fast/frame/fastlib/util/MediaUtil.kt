/*
 * Lets a screen record or pick a single video, pick audio, play media back and read the chosen
 * path from a result intent. The dialog entry points first ask for camera, storage and microphone
 * permissions through RxPermissions. They then hand off to the recorder screen or the
 * PictureSelector gallery, which report back through the caller's onActivityResult. There, getPath
 * pulls out the first selected file. Playback turns server-relative paths into full ones by
 * prefixing Api.BASE_MEDIA.
 */
package com.jalravex.fast.frame.fastlib.util

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.v4.app.Fragment

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.jalravex.fast.frame.fastlib.R
import com.jalravex.fast.frame.fastlib.constant.ConstantCode
import com.jalravex.fast.frame.fastlib.retrofit.Api
import com.jalravex.fast.frame.fastlib.ui.activity.VideoPlayerActivity
import com.jalravex.fast.frame.fastlib.ui.activity.VideoRecordActivity
import com.jalravex.fast.frame.fastlib.util.dialog.DialogUtil
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 多媒体工具
 */
object MediaUtil {

    /**
     * type fun 展示视频选择弹窗
     * param [activity]
     * @return
     */
    fun videoDialog(activity: Activity, maxLength: Int) {
        // RxPermissions emits one boolean for the whole group: true only when all four permissions
        // are granted, so a single denial takes the else branch.
        RxPermissions(activity).request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    if (it) {
                        // Menu index 0 is recording and 1 is gallery picking; the order of this
                        // array must match the when branches below.
                        DialogUtil.showMenuDialog(activity, arrayOf("拍摄视频", "选择视频"), DialogInterface.OnClickListener { dialog, which ->
                            DialogUtil.dismissDialog()
                            when (which) {
                                // The recorder reports under ConstantCode.TAKE_VIDEO and the
                                // gallery under ConstantCode.PICKER_VIDEO, so the caller's
                                // onActivityResult has to handle both request codes.
                                0 -> VideoRecordActivity.start(activity, maxLength, ConstantCode.TAKE_VIDEO)
                                1 -> pickerVideo(activity, maxLength, ConstantCode.PICKER_VIDEO)
                                else -> Logger.e(activity.getString(R.string.unknown_response))
                            }
                        })
                    } else {
                        // Shown when any of the four permissions is refused; no dialog opens, and
                        // videoDialog must be called again to retry.
                        ToastUtil.show("拍摄视频需要使用该权限,请同意")
                    }
                }
    }

    /**
     * type fun 展示视频选择弹窗
     * param [fragment]
     * @return
     */
    fun videoDialog(fragment: Fragment, maxLength: Int) {
        // The fragment must be attached: activity!! throws when it has no host activity, both here
        // and inside the dialog callback.
        RxPermissions(fragment.activity!!).request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    if (it) {
                        DialogUtil.showMenuDialog(fragment.activity!!, arrayOf("拍摄视频", "选择视频"), DialogInterface.OnClickListener { dialog, which ->
                            DialogUtil.dismissDialog()
                            when (which) {
                                // Same menu mapping as the Activity overload, but the fragment
                                // itself is handed to the recorder and picker instead of its
                                // activity.
                                0 -> VideoRecordActivity.start(fragment, maxLength, ConstantCode.TAKE_VIDEO)
                                1 -> pickerVideo(fragment, maxLength, ConstantCode.PICKER_VIDEO)
                                else -> Logger.e(fragment.getString(R.string.unknown_response))
                            }
                        })
                    } else {
                        ToastUtil.show("拍摄视频需要使用该权限,请同意")
                    }
                }
    }

    /**
     * type fun 选择视频
     * param [activity]
     * @return
     */
    fun pickerVideo(activity: Activity, maxLength: Int, requestCode: Int) {           /**
         * 最大视频时长
         */
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())//单独视频
                .recordVideoSecond(maxLength)//视频秒数录制，int类型
                .maxSelectNum(1) //最大视频选择数量 1
                .videoQuality(0)// 视频录制质量 0 or 1 int
                .isCamera(false)//是否显示拍照按钮
                .forResult(requestCode)//结果回调onActivityResult code
    }
    /**
     * type fun 选择音频
     * param [activity]
     * @return
     */
    fun pickerAudio(activity: Activity, maxLength: Int, requestCode: Int) {           /**
         * 最大视频时长
         */
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAudio())//单独音频
                .recordVideoSecond(maxLength)//视频秒数录制，int类型
                .maxSelectNum(1) //最大视频选择数量 1
                .isCamera(true)//是否显示拍照按钮
                .forResult(requestCode)//结果回调onActivityResult code
    }

    /**
     * type fun 选择视频
     * param [fragment]
     * @return
     */
    fun pickerVideo(fragment: Fragment, maxLength: Int, requestCode: Int) {
        // Created from the fragment rather than its activity, so the selection comes back to the
        // fragment's onActivityResult with requestCode; maxSelectNum(1) keeps the result to at
        // most one item, which is what getPath reads.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofVideo())//单独视频
                .recordVideoSecond(maxLength)//视频秒数录制，int类型
                .maxSelectNum(1) //最大视频选择数量 1
                .videoQuality(0)// 视频录制质量 0 or 1 int
                .isCamera(false)//是否显示拍照按钮
                .forResult(requestCode)//结果回调onActivityResult code
    }
    /**
     * type fun 选择音频
     * param [fragment]
     * @return
     */
    fun pickerAudio(fragment: Fragment, maxLength: Int, requestCode: Int) {           /**
         * 最大视频时长
         */
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofAudio())//单独音频
                .recordVideoSecond(maxLength)//视频秒数录制，int类型
                .maxSelectNum(1) //最大视频选择数量 1
                .isCamera(true)//是否显示拍照按钮
                .forResult(requestCode)//结果回调onActivityResult code
    }

    /**
     * type fun 播放视频
     * param
     * @return
     */
    fun playVideo(activity: Activity, path: String) {
        if (!path.contains("http") && !path.contains("storage")) {
            VideoPlayerActivity.start(activity, Api.BASE_MEDIA + path)
        } else {
            VideoPlayerActivity.start(activity, path)
        }
    }

    /**
     * type fun 播放音频
     * param
     * @return
     */
    fun playAudio(activity: Activity, path: String) {
        if (!path.contains("http") && !path.contains("storage")) {
            // Same path rule as playVideo; the resolved path is handed to PictureSelector's
            // external audio player.
            PictureSelector.create(activity).externalPictureAudio(Api.BASE_MEDIA + path)
        } else {
            PictureSelector.create(activity).externalPictureAudio(path)
        }
    }

    /**
     * type fun 获取视频或音频的地址
     * param [data]
     * @return
     */
    fun getPath(data: Intent):String{
        val list = ArrayList<LocalMedia>()
        list.addAll(PictureSelector.obtainMultipleResult(data))
        // An intent with no selection gives an empty string instead of throwing, so callers should
        // check for "" before using the path.
        return if (list.isEmpty()) {
            ""
        } else {
            // Only the first item is read; the pickers here allow one selection, so there is at
            // most one.
            list[0].path
        }
    }
}// 初始化时不允许创建对象
