/*
 * Hosts a weather page and a hydrology page in a NoScrollViewPager with swiping turned off, so the
 * two tab labels are the only way to switch pages. Each label click swaps the highlight colours of
 * the two labels and jumps to its page without animation. The back image closes the activity.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.TextView
import com.quaroren.maritime.R
import com.quaroren.maritime.ui.fragment.HydrologyFragment
import com.quaroren.maritime.ui.fragment.WeatherFragment
import com.quaroren.maritime.ui.weight.NoScrollViewPager
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.ui.adapter.CustomFragmentPagerAdapter
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import org.jetbrains.anko.find

class WeatherActivity : BaseActivity() {
    /**
     * Page order is fixed: index 0 is WeatherFragment and index 1 is HydrologyFragment, matching
     * the indexes that the tab clicks pass to setCurrentItem.
     */
    private val mAdapter: CustomFragmentPagerAdapter by lazy {
        CustomFragmentPagerAdapter(supportFragmentManager,
                arrayListOf<Fragment>(WeatherFragment(), HydrologyFragment()))
    }

    override fun layoutRes(): Int {
        // The status bar is made translucent here as a side effect, before the layout resource is
        // returned.
        QMUIStatusBarHelper.translucent(this)
        return R.layout.activity_weather
    }

    override fun init(saveInstanceState: Bundle?) {
        find<NoScrollViewPager>(R.id.vp).adapter = mAdapter
        find<NoScrollViewPager>(R.id.vp).setNoScroll(true)
        find<TextView>(R.id.tv_tqcx).setOnClickListener {
            // The chosen tab gets main_color and the other gets dark_turquoise. The tv_swcx
            // listener mirrors this.
            find<TextView>(R.id.tv_tqcx).setBackgroundColor(resources.getColor(R.color.main_color))
            find<TextView>(R.id.tv_swcx).setBackgroundColor(resources.getColor(R.color.dark_turquoise))
            // Passing false skips the page scroll animation.
            find<NoScrollViewPager>(R.id.vp).setCurrentItem(0, false)
        }
        find<TextView>(R.id.tv_swcx).setOnClickListener {
            find<TextView>(R.id.tv_tqcx).setBackgroundColor(resources.getColor(R.color.dark_turquoise))
            find<TextView>(R.id.tv_swcx).setBackgroundColor(resources.getColor(R.color.main_color))
            find<NoScrollViewPager>(R.id.vp).setCurrentItem(1, false)
        }
        find<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WeatherActivity::class.java))
        }
    }
}
