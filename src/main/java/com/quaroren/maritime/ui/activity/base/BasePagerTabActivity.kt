/*
 * Base screen that shows the subclass's fragments in a tabbed pager. init sets the title and
 * attaches the adapter. It then gives the adapter its tab titles and links the TabLayout to the
 * pager.
 */
package com.quaroren.maritime.ui.activity.base

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment

import com.quaroren.maritime.R
import com.quaroren.maritime.ui.weight.NoScrollViewPager
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.ui.adapter.CustomFragmentPagerAdapter

abstract class BasePagerTabActivity : BaseActivity() {

    /**
     * Built lazily on first access, which happens in init, so initFragments is called once.
     */
    val mAdapter: CustomFragmentPagerAdapter by lazy { CustomFragmentPagerAdapter(supportFragmentManager, initFragments()) }

    override fun init(saveInstanceState: Bundle?) {
        setTitle(initTitle())
        findViewById<NoScrollViewPager>(R.id.vp).adapter = mAdapter
        mAdapter.setTitles(initTabTitles())
        // Done last, so the adapter already holds its titles when the tabs are created from the
        // pager.
        findViewById<TabLayout>(R.id.tab).setupWithViewPager(findViewById<NoScrollViewPager>(R.id.vp))
    }

    abstract fun initTabTitles(): ArrayList<String>

    abstract fun initTitle(): String

    abstract fun initFragments(): ArrayList<Fragment>


    override fun layoutRes(): Int {
        return R.layout.activity_base_pager_tab
    }
}
