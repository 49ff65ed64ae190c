/*
 * Fills the "mine" tab with a status-bar spacer, a title, the app version and the stored user's
 * real name and phone, and connects each row to the screen it opens. Logout sends a server logout
 * without waiting for it, opens LoginActivity and then clears the local user through UserManager.
 */
package com.quaroren.maritime.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.luck.picture.lib.tools.ScreenUtils
import com.quaroren.maritime.R
import com.quaroren.maritime.ui.activity.ForgetPwdActivity
import com.quaroren.maritime.ui.activity.LoginActivity
import com.quaroren.maritime.ui.activity.SystemSetActivity
import com.quaroren.maritime.ui.activity.TechnologySupportActivity
import com.quaroren.maritime.ui.activity.UpdateInfoActivity
import com.quaroren.maritime.util.UserManager
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.PhoneUtil
import com.jalravex.fast.frame.fastlib.util.dialog.UpdateUtil
import com.qmuiteam.qmui.widget.QMUITopBar
import io.reactivex.schedulers.Schedulers

/**
 * App主我的
 */
class MainMineFragment : BaseFragment() {
    override fun layoutRes(): Int {
        return R.layout.fragment_main_mine
    }

    override fun initData(saveInstanceState: Bundle?) {

        // The spacer's height is set to the status bar height after inflation, so requestLayout is
        // needed to apply the changed layout params.
        getView()!!.findViewById<View>(R.id.v_state).getLayoutParams().height =
                ScreenUtils.getStatusBarHeight(context!!)
        getView()!!.findViewById<View>(R.id.v_state).requestLayout()

        getView()!!.findViewById<QMUITopBar>(R.id.tb_f).setTitle("我的")


        // The version label comes from UpdateUtil.getAppVersionName.
        getView()!!.findViewById<TextView>(R.id.tv_version).setText(UpdateUtil.getAppVersionName())

        //设置基础信息
        val userEntity = UserManager.getUserInfo()
        // With no stored user, the name and phone fields keep whatever text the layout gives them.
        if (userEntity != null) {

            getView()!!.findViewById<TextView>(R.id.tv_name).setText(noNull(userEntity.getRealName()))

            getView()!!.findViewById<TextView>(R.id.tv_phone).setText(noNull(userEntity.getPhone()))
        }


        getView()!!.findViewById<TextView>(R.id.tv_logout).setOnClickListener {

            // The logout request runs on the io scheduler and is not awaited. Local logout goes
            // ahead whatever it returns, so a failed request is dropped.
            NetUtil.getApi().Logout()
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, {})
            // The login screen is started before UserManager.logout() runs, and the two calls
            // follow each other in the same click handler.
            LoginActivity.start(context!!)
            UserManager.logout()
        }


        getView()!!.findViewById<LinearLayout>(R.id.ll_alter_pwd).setOnClickListener {
            ForgetPwdActivity.start(context!!)
        }

        getView()!!.findViewById<LinearLayout>(R.id.ll_version).setOnClickListener {
            UpdateInfoActivity.start(context!!)
        }


        getView()!!.findViewById<LinearLayout>(R.id.ll_call).setOnClickListener {

            // Hands the fixed number "12395" and the hosting activity to PhoneUtil.diallingPhone.
            PhoneUtil.diallingPhone("12395", activity!!)
        }


        getView()!!.findViewById<LinearLayout>(R.id.ll_support).setOnClickListener {

            // Each remaining row only starts its activity with the fragment's context.
            TechnologySupportActivity.start(context!!)
        }

        getView()!!.findViewById<LinearLayout>(R.id.ll_set).setOnClickListener {

            SystemSetActivity.start(context!!)
        }



        getView()!!.findViewById<LinearLayout>(R.id.ll_user).setOnClickListener {
        }
    }
}
