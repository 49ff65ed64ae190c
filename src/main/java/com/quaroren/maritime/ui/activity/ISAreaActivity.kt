/*
 * Plugs ISAreaEntity into the BaseInputSearchActivity search screen by overriding its query hint,
 * data-loading, title and row-binding hooks.
 */
package com.quaroren.maritime.ui.activity

import android.widget.TextView
import com.quaroren.maritime.ui.activity.base.BaseInputSearchActivity
import com.jalravex.fast.frame.fastlib.entity.ISAreaEntity

class ISAreaActivity : BaseInputSearchActivity<ISAreaEntity>() {
    override fun initQueryHint(): String? {
        TODO("not implemented")
    }

    override fun getData(query: String?) {
        TODO("not implemented")
    }

    override fun initTitle(): String? {
        TODO("not implemented")
    }

    override fun initItem(view: TextView, item: ISAreaEntity?) {
        TODO("not implemented")
    }

}
