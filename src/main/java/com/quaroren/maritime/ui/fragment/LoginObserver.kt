/*
 * Handles the login response only when data is non-null. It then shows the server message or a
 * default, stores the user through UserManager.login, opens MainActivity and finishes the hosting
 * activity. A null data does nothing here.
 */
package com.quaroren.maritime.ui.fragment

import com.quaroren.maritime.ui.activity.MainActivity
import com.quaroren.maritime.util.UserManager
import com.jalravex.daolib.entity.UserEntity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.util.ToastUtil

class LoginObserver(private val listener: LoginClickListener): DefaultObserver<BaseResponse<UserEntity>>() {
    override fun onSuccess(response: BaseResponse<UserEntity>) {
        response.data?.let {
            ToastUtil.show(response.msg?:"登陆成功")
            UserManager.login(it)
            MainActivity.start(listener.fragment.context!!)
            listener.fragment.activity?.finish()
        }
    }
}
