/*
 * Shows two fragments as swipeable pages in one pager, with a tab strip above them whose labels
 * come from the adapter's title list.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quaroren.maritime.R
import com.quaroren.maritime.ui.fragment.TjTrCjDjSlFragment
import com.quaroren.maritime.ui.fragment.TjTrRwFpCxFragment
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.ui.adapter.CustomFragmentPagerAdapter
import kotlinx.android.synthetic.main.activity_tj_tr.*

class TjTrActivity : BaseActivity() {
    override fun layoutRes(): Int {
        return R.layout.activity_tj_tr
    }

    override fun init(saveInstanceState: Bundle?) {
        title = "通检通认"

        // The fragment list and the title list in the next line are matched by position, so both
        // must keep the same length and order.
        vp.adapter = CustomFragmentPagerAdapter(supportFragmentManager, arrayListOf(TjTrCjDjSlFragment(), TjTrRwFpCxFragment()))
        (vp.adapter as CustomFragmentPagerAdapter).setTitles(arrayListOf("船检登记受理", "任务分配查询"))
        // The tab strip takes its labels from the adapter, so this call must come after the
        // adapter and its titles are set.
        tab.setupWithViewPager(vp)

    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TjTrActivity::class.java))
        }
    }


}
