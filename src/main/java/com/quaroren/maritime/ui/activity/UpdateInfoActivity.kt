/*
 * Asks the server for the newest app version when the screen opens. It then shows the current
 * version, the newest version and the release notes. The button is set up from
 * UpdateUtil.needUpdate: when an update is needed, it opens the update dialog with the fetched
 * entity; otherwise it is disabled with an up-to-date label.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.VersionEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.dialog.UpdateUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_update_info.*

class UpdateInfoActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UpdateInfoActivity::class.java))
        }
    }

    override fun layoutRes(): Int {
        return R.layout.activity_update_info
    }

    override fun init(saveInstanceState: Bundle?) {
        title = "版本更新信息"
        // Bound to the lifecycle, so leaving the screen before the answer ends the request.
        NetUtil.api.verifyUpdate()
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<VersionEntity>>(activity) {
                    override fun onSuccess(response: BaseResponse<VersionEntity>) {
                        // A reply without data returns here, so the text and button stay as the
                        // layout defines them.
                        val update = response.data ?: return
                        val msg = "当前版本:" + UpdateUtil.getAppVersionName() + "\n最新版本:" + update.appVersion + "\n更新内容:\n" + update.appExplain
                        tv.text = msg
                        // The version comparison is done by UpdateUtil; this code only switches
                        // the button between its two states.
                        if (UpdateUtil.needUpdate(update.appVersion)) {
                            btn.isEnabled = true
                            btn.text = "更新"
                            btn.setOnClickListener {
                                // The dialog receives the same entity whose version and notes are
                                // shown above.
                                UpdateUtil.showUpdateDialog(activity, update)
                            }
                        } else {
                            // Disabled, so no click listener is needed in this branch.
                            btn.isEnabled = false
                            btn.text = "已是最新版本"
                        }

                    }


                })
    }


}
