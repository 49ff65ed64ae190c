/*
 * The login screen: a non-swipeable pager holds three login fragments, and the bar bound to the
 * pager switches between them. On each init it also checks whether notifications are allowed and,
 * if they are not, offers a dialog that opens the permission request.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quaroren.maritime.R
import com.quaroren.maritime.ui.fragment.LoginAuthCodeFragment
import com.quaroren.maritime.ui.fragment.LoginPwdFragment
import com.quaroren.maritime.ui.fragment.LoginZhiwenFragment
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.ui.adapter.CustomFragmentPagerAdapter
import com.jalravex.fast.frame.fastlib.util.SystemUtil
import com.jalravex.fast.frame.fastlib.util.dialog.DialogUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import kotlinx.android.synthetic.main.activity_login_activty.*

class LoginActivity : BaseActivity() {
    override fun layoutRes(): Int = R.layout.activity_login_activty

    override fun init(saveInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarDarkMode(this)

        // The page order here sets the order of tabs on bbl once it is bound below.
        vp.adapter = CustomFragmentPagerAdapter(supportFragmentManager,
                arrayListOf(
                        LoginPwdFragment(),
                        LoginAuthCodeFragment(),
                        LoginZhiwenFragment()
                ))

        //无手势
        vp.setNoScroll(true)
        //绑定viewPager
        bbl.setViewPager(vp)

        // The dialog's positive action requests the permission and then dismisses the dialog; the
        // second button only closes it.
        if (!SystemUtil.canNotification(context)) {
            DialogUtil.showNormalDialog(activity, "温馨提示", "为了给您提供更好的使用体验,请打开通知权限", "前去打开", QMUIDialogAction.ActionListener { _, _ ->
                SystemUtil.requestNotification(context)
                DialogUtil.dismissDialog()
            }, "以后再说", true)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
