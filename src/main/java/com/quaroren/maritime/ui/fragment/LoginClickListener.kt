/*
 * Click handler for the password login button of LoginPwdFragment. It stops with a toast when the
 * account or password field is empty, checking the account first. Otherwise it sends the login
 * request on an IO thread and delivers the response on the main thread to LoginObserver.
 */
package com.quaroren.maritime.ui.fragment

import android.view.View
import android.widget.EditText
import cn.jpush.android.api.JPushInterface
import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.find

class LoginClickListener(val fragment: LoginPwdFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.view!!.find<EditText>(R.id.et_phone).text.isEmpty()) {
            ToastUtil.show("请输入登录账号")
            return
        }
        if (fragment.view!!.find<EditText>(R.id.et_pwd).text.isEmpty()) {
            ToastUtil.show("请输入密码")
            return
        }
        // Sends the account, password, JPush UDID, the fixed platform string android and the JPush
        // registration ID. LoginObserver receives this listener so it can reach the fragment.
        NetUtil.api.login(fragment.view!!.find<EditText>(R.id.et_phone).text.toString(),
                fragment.view!!.find<EditText>(R.id.et_pwd).text.toString(),
                JPushInterface.getUdid(fragment.context),
                "android",
                JPushInterface.getRegistrationID(fragment.context))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoginObserver(this))

    }
}
