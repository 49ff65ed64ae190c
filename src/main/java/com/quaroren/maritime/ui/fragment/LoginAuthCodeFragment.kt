/*
 * Fragment for the auth-code login layout whose button opens MainActivity directly, without
 * reading any field or calling the network.
 */
package com.quaroren.maritime.ui.fragment

import android.os.Bundle
import android.widget.Button
import com.quaroren.maritime.R
import com.quaroren.maritime.ui.activity.MainActivity
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import org.jetbrains.anko.find

class LoginAuthCodeFragment: BaseFragment() {
    override fun layoutRes(): Int = R.layout.fragment_login_auth_code

    override fun initData(saveInstanceState: Bundle?) {
        view!!.find<Button>(R.id.btn).setOnClickListener {
            MainActivity.start(context!!)
        }
    }
}
