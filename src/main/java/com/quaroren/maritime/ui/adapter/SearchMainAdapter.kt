/*
 * List adapter for search results, with one row per SearchMainEntity showing its name and address.
 * getView reuses recycled rows through a ViewHolder stored in the view's tag. This way, views are
 * looked up by id only when a row is first inflated.
 */
package com.quaroren.maritime.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseListViewAdapter
import com.jalravex.fast.frame.fastlib.entity.SearchMainEntity

class SearchMainAdapter(context: Context, data: ArrayList<SearchMainEntity>) : BaseListViewAdapter<SearchMainEntity>(context, data) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            // Inflated against the parent but not attached to it, so the list can place the row
            // itself.
            view = inflater.inflate(R.layout.item_search_result, parent, false)!!
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            // A recycled view carries the holder that was stored when this method inflated it.
            viewHolder = convertView.tag as ViewHolder
        }
        val item = getItem(position)
        viewHolder.tvTitle.text = item.resourcename
        // A null or empty address shows as blank, so no text from a recycled row is left behind.
        val msg = if (TextUtils.isEmpty(item.address)) "" else item.address
        viewHolder.tvMsg.text = msg
        // Distance is hidden on every row, and the icon is never set here.
        viewHolder.tvDistance.visibility = View.GONE
        return view
    }

    /**
     * Holds the row's views so rebinding a recycled row needs no repeated findViewById calls.
     */
    inner class ViewHolder(view: View) {
        var tvTitle: TextView
        var tvMsg: TextView
        var tvDistance: TextView
        var ivIcon: ImageView

        init {
            this.tvTitle = view.findViewById<TextView>(R.id.tv_title)
            this.tvMsg = view.findViewById<TextView>(R.id.tv_msg)
            this.tvDistance = view.findViewById<TextView>(R.id.tv_distance)
            this.ivIcon = view.findViewById<ImageView>(R.id.iv_icon)
        }
    }

}
