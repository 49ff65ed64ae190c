/*
 * Provides a search-and-list screen whose subclasses supply the title, the query hint, the data
 * loading and the row rendering. The query field and the tv_search button feed getData, and the
 * subclass fills mAdapter with the results. getData receives null on the first load, the query
 * text on submit or button tap, and an empty string when the field is cleared.
 */
package com.quaroren.maritime.ui.activity.base

import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.SearchView
import android.widget.TextView

import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter

import kotlinx.android.synthetic.main.activity_base_input_search.*

/**
 * 类描述：输入查询列表页
 */

abstract class BaseInputSearchActivity<T> : BaseActivity() {

    // Lazy, so the adapter is built on first use in init. Each row view is cast to TextView, so
    // item_input_search must inflate one, or binding throws ClassCastException.
    protected val mAdapter by lazy {
        BaseAdapter<T>(getContext(), R.layout.item_input_search, arrayListOf()) { v, item, _ ->
            initItem(v as TextView, item)
        }
    }

    override fun layoutRes(): Int {
        return R.layout.activity_base_input_search
    }

    override fun init(saveInstanceState: Bundle?) {
        title = initTitle()

        rv.layoutManager = LinearLayoutManager(getContext())
        rv.adapter = mAdapter
        rv.addItemDecoration(DividerItemDecoration(getContext(), RecyclerView.VERTICAL))
        // Together these open the SearchView already expanded with its text field active, instead
        // of as a collapsed icon.
        search_view.isIconified = false
        search_view.onActionViewExpanded()
        search_view.queryHint = initQueryHint()

        search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                getData(query)
                return true
            }

            // Reads search_view.query instead of newText. Only clearing the field reloads, with an
            // empty query; other edits return false and fetch nothing until submit or tv_search.
            override fun onQueryTextChange(newText: String?): Boolean {
                val query = search_view.query
                if (query.isEmpty()) {
                    getData("")

                    return true
                }

                return false
            }

        })

        tv_search.setOnClickListener {
            getData(search_view.query.toString())
        }

        // The first load passes null, so a subclass can tell it from the empty string sent when
        // the field is cleared.
        getData(null)
    }

    abstract fun initTitle(): String?

    /**
     * 输入框提示信息
     */
    abstract fun initQueryHint(): String?

    /**
     * 获取数据
     */
    abstract fun getData(query: String?)

    /**
     * 列表项的渲染
     */
    abstract fun initItem(view: TextView, item: T?)
}
