/*
 * Serves a fixed fragment list to a view pager, one page per entry, with optional page titles
 * looked up by the same index.
 */
package com.jalravex.fast.frame.fastlib.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class CustomFragmentPagerAdapter(fragmentManager: FragmentManager, var data: ArrayList<Fragment>) :
        FragmentPagerAdapter(fragmentManager) {
    /**
     * Renames the generated setter so its JVM signature does not clash with the explicit setTitles
     * below.
     */
    @set:JvmName("titles")
    var titles: ArrayList<String>? = null
    fun setTitles(titles: ArrayList<String>?) { this.titles = titles }
    override fun getItem(position: Int): Fragment = data[position]

    override fun getCount(): Int = data.size

    /**
     * With no titles set this returns null; once set, the list needs an entry for every page
     * index.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles?.get(position)
    }
}
