/*
 * Keeps login state in preferences (login_name and is_login) and the full user record in the local
 * database, keyed by user name. login writes both; getUserInfo reads the row back through the
 * saved name; logout closes screens and clears the flag and cookies.
 */
package com.quaroren.maritime.util

import com.quaroren.maritime.ui.activity.LoginActivity
import com.jalravex.daolib.DaoManager
import com.jalravex.daolib.dao.UserEntityDao
import com.jalravex.daolib.entity.UserEntity
import com.jalravex.fast.frame.fastlib.retrofit.cookie.CustomCookieStore
import com.jalravex.fast.frame.fastlib.util.AppUtil
import com.jalravex.fast.frame.fastlib.util.PreferenceUtil

object UserManager {


    /**
     * 当前登录的用户名
     *
     * */
    val loginName: String
        get() = PreferenceUtil.getString("login_name", "") ?: ""


    /**
     * 获取用户信息
     *
     * */
    fun getUserInfo(): UserEntity? {
        val daoManager = DaoManager.getInstance()
        val daoSession = daoManager.daoSession
        return daoSession.userEntityDao.queryBuilder()
            .where(UserEntityDao.Properties.UserName.eq(loginName))
            .unique()
    }


    /**
     * 登录成功
     *
     * */
    fun login(userInfo: UserEntity) {
        PreferenceUtil.saveBoolean("is_login", true)
        PreferenceUtil.saveString("login_name", userInfo.userName)
        val daoManager = DaoManager.getInstance()
        val daoSession = daoManager.daoSession
        val dao = daoSession.userEntityDao
        val oldData = dao.queryBuilder()
            .where(UserEntityDao.Properties.UserName.eq(userInfo.userName)).unique()
        // Deleting the old row before inserting keeps at most one row per user name, which the
        // unique() query in getUserInfo relies on.
        if (null != oldData) {
            dao.delete(oldData)
        }
        dao.insert(userInfo)
    }

    /**
     * 退出登录
     *
     * */
    fun logout() {
        //关闭所有页面
        val loginActivityName = LoginActivity::class.java.simpleName
        // Activities are matched by simple class name, so every screen except LoginActivity is
        // closed. The stored login_name and user row are not cleared, so getUserInfo still finds
        // the last user after logout.
        AppUtil.closeAllExcept(loginActivityName)
        //去除登录状态
        PreferenceUtil.saveBoolean("is_login", false)
        //清除cookie
        CustomCookieStore().removeAllCookie()
    }


}
