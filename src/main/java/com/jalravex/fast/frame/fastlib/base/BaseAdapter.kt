/*
 * RecyclerView adapter whose rows all inflate one layout. The constructor copies the given list
 * into data, so later changes to the caller's list are not seen. The add, remove and refresh
 * methods change data and then redraw every row with notifyDataSetChanged.
 */
package com.jalravex.fast.frame.fastlib.base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * RecyclerView adapter over one item layout; convert fills a row's view from its item and position.
 */
class BaseAdapter<T>(private val context: Context, private val layoutRes: Int, list: MutableList<T>,
                     private val convert: (View, T?, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val data: ArrayList<T> = ArrayList(list)

    /**
     * Each holder is an anonymous ViewHolder that wraps the inflated row. attachToRoot is false
     * because RecyclerView adds the view to its parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            convert(holder.itemView, data[position], position)

    override fun getItemCount(): Int = data.size

    /** Replaces the items; null empties the list. */
    fun refreshRes(list: List<T>?) {
        data.clear()
        addRes(list)
    }

    fun addRes(list: List<T>?) {
        if (list != null) data.addAll(list)
        notifyDataSetChanged()
    }

    fun addRes(item: T) {
        data.add(item)
        notifyDataSetChanged()
    }

    /**
     * position must be in 0 until data.size; otherwise removeAt throws IndexOutOfBoundsException.
     */
    fun removeRes(position: Int) {
        data.removeAt(position)
        notifyDataSetChanged()
    }
}
