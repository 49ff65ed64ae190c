/*
 * The home screen, which hosts five fragment pages switched from a bottom bar, plus a right-side
 * drawer that only code can open. init builds the pager, offers the notification-permission
 * dialog, sets up the drawer lock, starts LocationService and checks for an app update. The map
 * fragment is kept in a field, so changeMap can reach it directly, and the drawer methods are
 * public for code outside this class.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.DrawerLayout
import android.view.Gravity
import android.view.View

import com.quaroren.maritime.R
import com.quaroren.maritime.app.LocationService
import com.quaroren.maritime.ui.fragment.MainBusinessMgrFragment
import com.quaroren.maritime.ui.fragment.MainCruiseMgrFragment
import com.quaroren.maritime.ui.fragment.MainDataQueryFragment
import com.quaroren.maritime.ui.fragment.MainMapFragment
import com.quaroren.maritime.ui.fragment.MainMineFragment
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.VersionEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.ui.adapter.CustomFragmentPagerAdapter
import com.jalravex.fast.frame.fastlib.util.AppUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.SystemUtil
import com.jalravex.fast.frame.fastlib.util.dialog.DialogUtil
import com.jalravex.fast.frame.fastlib.util.dialog.UpdateUtil
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_main.*

import kotlin.properties.Delegates

class MainActivity : BaseActivity() {
    override fun layoutRes(): Int = R.layout.activity_main

    /**
     * Delegates.notNull makes any read before init assigns it throw IllegalStateException, so
     * changeMap must not be called before init.
     */
    private var mMapFragment: MainMapFragment by Delegates.notNull()

    override fun init(saveInstanceState: Bundle?) {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        mMapFragment = MainMapFragment()

        vp.adapter = CustomFragmentPagerAdapter(supportFragmentManager,
                arrayListOf(
                        mMapFragment,
                        MainCruiseMgrFragment(),
                        MainBusinessMgrFragment(),
                        MainDataQueryFragment(),
                        MainMineFragment()
                ))
        // With five pages, a limit of 5 covers every other page, so ViewPager keeps all five
        // fragments alive and none is recreated when switching tabs.
        vp.offscreenPageLimit = 5
        //无手势
        vp.setNoScroll(true)
        //绑定viewPager
        bbl.setViewPager(vp)

        // Runs on every init, so the prompt appears again each time this screen is created while
        // notifications stay off.
        if (!SystemUtil.canNotification(context)) {
            DialogUtil.showNormalDialog(activity, "温馨提示", "为了给您提供更好的使用体验,请打开通知权限", "前去打开", QMUIDialogAction.ActionListener { _, _ ->
                SystemUtil.requestNotification(context)
                DialogUtil.dismissDialog()
            }, "以后再说", true)
        }

        initDrawer()

        // The location service is started from every init; only the Intent is built here, with no
        // extras.
        startService(Intent(context, LocationService::class.java))
        verifyUpdate()
    }

    private fun verifyUpdate() {
        NetUtil.getApi().verifyUpdate().compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<VersionEntity>>(activity) {
                    override fun onSuccess(response: BaseResponse<VersionEntity>) {
                        // If data or appVersion is missing, "1.0" is compared instead.
                        if (UpdateUtil.needUpdate(response.data?.appVersion ?: "1.0")) {
                            UpdateUtil.showUpdateDialog(this@MainActivity.activity, response.data!!)
                        }
                    }

                    // The empty override means a failed update check shows nothing from this
                    // class.
                    override fun onFail(response: BaseResponse<VersionEntity>) {
                    }
                })
    }

    /**
     * Opening happens only from code, because initDrawer keeps the drawer locked closed against
     * edge swipes.
     */
    fun openDrawer() {
        dl.openDrawer(Gravity.RIGHT)
    }

    fun changeMap(name: String, show: Boolean) {
        mMapFragment.changeMap(name, show)
    }

    /**
     * 初始化抽屉
     */
    private fun initDrawer() {
        // Starts locked closed so the drawer cannot be swiped open; the listener below unlocks it
        // only while it is open.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        dl.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {

            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            // Locks again on close, restoring the starting state so a swipe cannot reopen it.
            override fun onDrawerClosed(drawerView: View) {
                dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            // Unlocking while open lets the user swipe the drawer shut.
            override fun onDrawerOpened(drawerView: View) {
                dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

        })


    }

    /**
     * Back first closes an open drawer; otherwise AppUtil.home runs in place of
     * super.onBackPressed, which is never called, so back does not finish this activity here.
     */
    override fun onBackPressed() {
        if (closeDrawer()) {
            return
        }
        AppUtil.home(this)
    }

    /**
     * Returns true only when the right drawer was open and a close was requested, which lets
     * onBackPressed consume the key press.
     */
    fun closeDrawer(): Boolean {
        if (dl != null && dl.isDrawerOpen(Gravity.RIGHT)) {
            dl?.closeDrawer(Gravity.RIGHT)
            return true
        }
        return false
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
