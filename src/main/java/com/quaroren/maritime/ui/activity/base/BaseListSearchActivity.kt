/*
 * Base screen with a search box above a vertical list, where the subclass does the searching. init
 * sets the title and hint and builds the list adapter around the subclass's row layout and row
 * binder. It then links the search icon, the keyboard search key and text edits to the abstract
 * search(). Last, it may run a first search. Subclasses fill the adapter with the results.
 */
package com.quaroren.maritime.ui.activity.base

import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView

import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.util.EditUtil

import kotlin.properties.Delegates

abstract class BaseListSearchActivity<T> : BaseActivity() {

    open fun getHint(): String {
        return "请输入搜索内容"
    }

    /**
     * Set only in init. Reading it before that throws, because of Delegates.notNull.
     */
    var adapter: BaseAdapter<T> by Delegates.notNull()

    override fun init(saveInstanceState: Bundle?) {
        setTitle(initTitle())
        findViewById<EditText>(R.id.et_search).setHint(getHint())
        // Starts with an empty list. Each row is bound by passing its view, item and position on
        // to initItem.
        adapter = BaseAdapter<T>(context, getItemLayoutId(), ArrayList(), { view, data, pos -> initItem(view, data, pos) })
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        if (hasDivider()) {
            findViewById<RecyclerView>(R.id.rv).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            search()
        }
        // Only the keyboard's search action is consumed. Other actions return false, so their
        // default handling still runs.
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                return@setOnEditorActionListener true
            }
            false
        }
        EditUtil.setOnTextChangeListener(findViewById<EditText>(R.id.et_search), object : EditUtil.OnTextChangeListener {
            override fun onTextChanged(data: String, start: Int, before: Int, count: Int) {
                // Empty text never searches, so clearing the box does not start a query.
                if (data.isNotEmpty() && onTextChangeSearch()) {
                    search()
                }
            }
        })
        // Runs after the adapter and all listeners are in place, so search() can fill the list at
        // once.
        if (searchOnCreate()) {
            search()
        }
    }

    /**
     * Returns false, so typing alone does not call search.
     */
    fun onTextChangeSearch(): Boolean {
        return false
    }

    abstract fun search()

    fun searchOnCreate(): Boolean {
        return true
    }

    /**
     * 是否显示分割线
     */
    fun hasDivider(): Boolean {
        return true
    }

    override fun layoutRes(): Int {
        return R.layout.activity_base_list_search
    }

    /**
     * The item may be null, so implementations must handle a row with no value.
     */
    abstract fun initItem(view: View, item: T?, position: Int)

    abstract fun initTitle(): String

    @LayoutRes
    abstract fun getItemLayoutId(): Int
}
