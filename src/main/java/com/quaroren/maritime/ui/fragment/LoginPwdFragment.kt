/*
 * Password login fragment: it prefills the account field, opens ForgetPwdActivity from the forget
 * link, and attaches LoginClickListener to the login button.
 */
package com.quaroren.maritime.ui.fragment

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.quaroren.maritime.R
import com.quaroren.maritime.ui.activity.ForgetPwdActivity
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.util.PreferenceUtil
import org.jetbrains.anko.find

class LoginPwdFragment: BaseFragment() {
    override fun layoutRes(): Int = R.layout.fragment_login_pwd

    override fun initData(saveInstanceState: Bundle?) {
        // Reads the login_name preference; when nothing is stored, the field starts with the empty
        // default.
        view!!.find<EditText>(R.id.et_phone).setText(PreferenceUtil.getString(
            "login_name",""))
        view!!.find<TextView>(R.id.tv_forget).setOnClickListener {
            ForgetPwdActivity.start(context!!)
        }

        view!!.find<Button>(R.id.btn).setOnClickListener(LoginClickListener(this))
    }


}
