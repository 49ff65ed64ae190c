/*
 * Shows a two-tab pager screen titled "台账维护", with refuel records on the first tab and maintenance
 * records on the second. The base class builds the pager from the fragments, titles and title
 * supplied here.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

import com.quaroren.maritime.ui.activity.base.BasePagerTabActivity
import com.quaroren.maritime.ui.fragment.MaintainRecordFragment
import com.quaroren.maritime.ui.fragment.RefuelRecordFragment

class AccountMaintainActivity : BasePagerTabActivity() {

    /**
     * The fragment order must match the title order in initTabTitles, so the first tab is paired
     * with the first title.
     */
    override fun initFragments(): ArrayList<Fragment> {
        return arrayListOf(
                RefuelRecordFragment(),
                MaintainRecordFragment()
        )
    }

    override fun initTabTitles(): ArrayList<String> {
        return arrayListOf("加油记录", "维修记录")
    }

    override fun initTitle(): String {
        return "台账维护"
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountMaintainActivity::class.java))
        }
    }

}
