/*
 * ListView adapter that keeps the caller's own ArrayList rather than a copy, so refreshRes and
 * addRes change that list too. Both finish with notifyDataSetChanged. getItemId returns the
 * position.
 */
package com.jalravex.fast.frame.fastlib.base

import android.content.Context
import android.view.LayoutInflater

/**
 * ListView adapter over a list of items; subclasses build the rows in getView.
 */
abstract class BaseListViewAdapter<T>(context: Context, private val data: ArrayList<T>) : android.widget.BaseAdapter() {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int = data.size

    override fun getItem(position: Int): T = data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A null list clears the data and leaves it empty.
     */
    fun refreshRes(list: List<T>?) {
        data.clear()
        addRes(list)
    }

    fun addRes(list: List<T>?) {
        if (list != null) data.addAll(list)
        notifyDataSetChanged()
    }
}
