/*
 * Hosts two dangerous-goods approval fragments, one for packaged or solid bulk cargo and one for
 * bulk liquids, in a ViewPager with tabs. The titles list is ordered to match the fragment list,
 * so each title labels its fragment.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.quaroren.maritime.R
import com.quaroren.maritime.ui.fragment.ShipDangerousFluidFragment
import com.quaroren.maritime.ui.fragment.ShipDangerousSolidFragment
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.ui.adapter.CustomFragmentPagerAdapter

import kotlinx.android.synthetic.main.activity_ship_dangerous_approve.*

class ShipDangerousApproveActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ShipDangerousApproveActivity::class.java))
        }
    }

    override fun init(saveInstanceState: Bundle?) {
        title = "船舶危化品审批"

        vp.adapter = CustomFragmentPagerAdapter(supportFragmentManager, arrayListOf<Fragment>(ShipDangerousSolidFragment(), ShipDangerousFluidFragment()))
        (vp.adapter as CustomFragmentPagerAdapter).titles = arrayListOf("包装/固体散装货","散装液体物质")

        // This runs after the adapter and its titles are set, since the tabs are built from the
        // adapter's pages.
        tab.setupWithViewPager(vp)
    }

    override fun layoutRes()= R.layout.activity_ship_dangerous_approve
}
