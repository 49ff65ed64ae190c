/*
 * Loads the settings entity of UserManager.loginName into two switches and writes the whole entity
 * back each time either switch is toggled.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quaroren.maritime.R
import com.quaroren.maritime.util.UserManager
import com.jalravex.daolib.entity.DaoEntity
import com.jalravex.fast.frame.fastlib.base.BaseActivity

import kotlinx.android.synthetic.main.activity_system_set.*

/**
 * The logged-in user's map layer (mdt, read by the map page) and push switches, each stored as
 * soon as it changes.
 */
class SystemSetActivity : BaseActivity() {
    override fun layoutRes() = R.layout.activity_system_set

    override fun init(saveInstanceState: Bundle?) {
        setTitle("系统设置")
        // For a user with no stored row, this is an unsaved entity with both flags true. Nothing
        // is stored until the first toggle saves it.
        val entity = DaoEntity.getEntity(UserManager.loginName)
        // The switches are set before the listeners are attached, so showing the stored values
        // does not write them again.
        sw_mdt.isChecked = entity.mdt
        sw_push.isChecked = entity.push
        sw_mdt.setOnCheckedChangeListener { _, checked ->
            entity.mdt = checked
            DaoEntity.saveEntity(entity)
        }
        sw_push.setOnCheckedChangeListener { _, checked ->
            entity.push = checked
            DaoEntity.saveEntity(entity)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SystemSetActivity::class.java))
        }
    }
}
