/*
 * Opens the Matisse image picker or the system camera and turns a picker result back into file
 * paths. Both pickPhoto overloads first ask RxPermissions for storage and camera access, and open
 * Matisse only if all three are granted. The result then comes back through the caller's
 * onActivityResult under the given requestCode, where getImgPath or getImgPaths reads it. Every
 * capture route uses the one authority string, so photos taken by the camera are exposed under the
 * same provider name.
 */
package com.jalravex.fast.frame.fastlib.util

import android.Manifest.permission
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.support.v4.app.Fragment

import com.jalravex.fast.frame.fastlib.FastLib
import com.jalravex.fast.frame.fastlib.R
import com.jalravex.fast.frame.fastlib.contract.impl.Glide4EngineForMatisse
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.utils.MediaStoreCompat

import io.reactivex.Observable
import io.reactivex.functions.Consumer

object PhotoUtil {
    /**
     * Built once from the app package name, e.g. "com.example.app" gives
     * "com.example.app.file_provider". It is passed to every CaptureStrategy below.
     */
    val authority = FastLib.context.packageName + ".file_provider"

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    fun pickPhoto(activity: Activity, requestCode: Int, pickCount: Int, takePhoto: Boolean) {
        // RxPermissions emits a single true only if every requested permission is granted. One
        // denial makes granted false.
        RxPermissions(activity)
                .request(permission.READ_EXTERNAL_STORAGE,
                        permission.WRITE_EXTERNAL_STORAGE,
                        permission.CAMERA)
                .subscribe(Consumer { granted ->
                    if (granted) {
                        // The picker allows up to pickCount images, numbered in selection order,
                        // and adds a camera tile only when takePhoto is true. The chosen paths
                        // reach the activity's onActivityResult under requestCode.
                        Matisse.from(activity)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .capture(takePhoto)
                                .captureStrategy(CaptureStrategy(true, authority))
                                .maxSelectable(pickCount)
                                .gridExpectedSize(activity.resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .imageEngine(Glide4EngineForMatisse())
                                .forResult(requestCode)
                    } else {
                        // If any permission is refused, the picker does not open and only a toast
                        // is shown.
                        ToastUtil.show("拍照需要该权限,请同意")
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun pickPhoto(fragment: Fragment, requestCode: Int, pickCount: Int, takePhoto: Boolean) {
        // The fragment must be attached, or this throws. The activity is used only for the
        // permission request.
        val activity = fragment.activity!!
        RxPermissions(activity)
                .request(permission.READ_EXTERNAL_STORAGE,
                        permission.WRITE_EXTERNAL_STORAGE,
                        permission.CAMERA)
                .subscribe(Consumer { granted ->
                    if (granted) {
                        // Building from the fragment sends the result to the fragment's
                        // onActivityResult rather than to the activity's.
                        Matisse.from(fragment)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .capture(takePhoto)
                                .captureStrategy(CaptureStrategy(true, authority))
                                .maxSelectable(pickCount)
                                .gridExpectedSize(fragment.resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .imageEngine(Glide4EngineForMatisse())
                                .forResult(requestCode)
                    } else {
                        ToastUtil.show("拍照需要该权限,请同意")
                    }
                })
    }

    /**
     * Unlike pickPhoto, this asks for no permissions. The returned MediaStoreCompat holds the file
     * the camera writes to, so the caller keeps it to locate the photo once the result arrives.
     */
    fun takePhoto(activity: Activity, requestCode: Int): MediaStoreCompat {
        val mediaStoreCompat = MediaStoreCompat(activity)
        mediaStoreCompat.setCaptureStrategy(CaptureStrategy(true, authority))
        mediaStoreCompat.dispatchCaptureIntent(activity, requestCode)
        return mediaStoreCompat
    }

    /**
     * Emits only the first selected path. An empty selection completes without emitting anything.
     */
    fun getImgPath(data: Intent): Observable<String> {
        return Observable.fromIterable(Matisse.obtainPathResult(data))
                .take(1)
    }

    /**
     * Emits every selected path, one by one, in the order Matisse returns them.
     */
    fun getImgPaths(data: Intent): Observable<String> {
        return Observable.fromIterable(Matisse.obtainPathResult(data))
    }
}
