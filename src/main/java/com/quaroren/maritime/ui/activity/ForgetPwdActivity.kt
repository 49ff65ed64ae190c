/*
 * Runs a password-reset screen: one button asks the server to text a code to the entered phone and
 * turns that button into a one-second countdown, and the submit button checks the four fields
 * before sending phone, code and both passwords. The countdown state is shared through
 * timeAuthCode and mCountdownDisposable. countDown sets both, cancelCountdown resets both, and
 * onDestroy disposes the timer. Both network calls are bound to the activity lifecycle, and a
 * successful reset closes the screen.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_forget_pwd.*
import java.util.concurrent.TimeUnit

class ForgetPwdActivity : BaseActivity() {

    /**
     * Seconds left in the countdown shown on the code button. Each tick lowers it by one, and
     * cancelCountdown puts it back to 60.
     */
    var timeAuthCode = 60
    /**
     * Non-null only while a countdown runs. countDown checks it so that repeated taps start
     * neither a second timer nor a second code request.
     */
    var mCountdownDisposable: Disposable? = null

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, ForgetPwdActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun layoutRes(): Int = R.layout.activity_forget_pwd

    override fun init(saveInstanceState: Bundle?) {
        setTitle("修改密码")
        il_auth_code.btnRight.setOnClickListener {
            countDown()
        }

        btn.setOnClickListener {
            // The checks run in order, and the first empty field's hint is shown as a toast.
            // Nothing is sent until every field is filled and both passwords match.
            if (il_phone.isEmpty()) {
                ToastUtil.show(il_phone.hint)
                return@setOnClickListener
            }
            if (il_auth_code.isEmpty()) {
                ToastUtil.show(il_auth_code.hint)
                return@setOnClickListener
            }
            if (il_pwd.isEmpty()) {
                ToastUtil.show(il_pwd.hint)
                return@setOnClickListener
            }
            if (il_re_pwd.isEmpty()) {
                ToastUtil.show(il_re_pwd.hint)
                return@setOnClickListener
            }
            if (il_pwd.value != il_re_pwd.value) {
                ToastUtil.show("两次密码必须一致")
                return@setOnClickListener
            }

            NetUtil.getApi()
                    .forgetPwd(il_phone.value, il_auth_code.value, il_pwd.value, il_re_pwd.value)
                    .compose(RxLifecycleUtil.bindToLifecycle(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DefaultObserver<BaseResponse<String>>(getActivity()) {
                        override fun onSuccess(response: BaseResponse<String>) {
                            // If the server gives no message, the default success text is shown
                            // instead. The screen then closes.
                            ToastUtil.show(response.msg ?: "修改密码成功")
                            finish()
                        }
                    })
        }

    }

    private fun countDown() {
        if (mCountdownDisposable == null) {
            // take() reads timeAuthCode once, when the timer is built. Starting from 60, the first
            // tick comes after 1 s and shows 59, and the 60th tick shows 0 and ends the countdown.
            mCountdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .take(timeAuthCode.toLong())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        --timeAuthCode
                        il_auth_code.btnRight.text = timeAuthCode.toString()
                        // This fires on the last tick, so the button gets its label back and the
                        // guard field is cleared for the next request.
                        if (timeAuthCode <= 0) {
                            cancelCountdown()
                        }
                    }
        } else {
            // Returning here also skips the code request, so a running countdown means at most one
            // code request per cycle.
            return
        }
        NetUtil.getApi()
                .getAuthCodeForgetPwd(il_phone.value)
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<String>>(getActivity()) {
                    override fun onSuccess(response: BaseResponse<String>) {
                        ToastUtil.show(response.msg ?: "短信发送成功")
                    }

                    // On failure the countdown is cleared at once, so the user can ask for a code
                    // again without waiting for the timer.
                    override fun onFail(response: BaseResponse<String>) {
                        super.onFail(response)
                        cancelCountdown()
                    }
                })
    }

    override fun onDestroy() {
        // Disposing the timer stops ticks from writing to the button's views after the activity is
        // gone.
        mCountdownDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Puts the button label back, sets the counter to 60 and nulls the disposable. This lets the
     * guard in countDown start a fresh cycle.
     */
    fun cancelCountdown() {
        il_auth_code.btnRight.isEnabled = true
        il_auth_code.btnRight.text = "获取"
        timeAuthCode = 60
        mCountdownDisposable?.dispose()
        mCountdownDisposable = null
    }
}
