/*
 * Search landing screen: a ListView of paged search history, framed by a header of fixed category
 * shortcuts and a footer of history buttons. init() adds the header and footer, sets the adapter,
 * attaches listeners and loads page 1. mPage is shared by the footer buttons and searchHistory():
 * page 1 replaces the list, later pages append, and a failed later page moves mPage back. Typed
 * queries, history taps and header shortcuts all open SearchResultActivity, with either a plain
 * string or a SearchResultStarter.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.TextView

import com.quaroren.maritime.R
import com.quaroren.maritime.entity.SearchResultStarter
import com.quaroren.maritime.ui.adapter.SearchMainAdapter
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.SearchMainEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.EditUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_search_main_k.*

class SearchMainActivity : BaseActivity() {

    override fun layoutRes() = R.layout.activity_search_main_k

    // Nullable, but assigned in init() before any listener can fire, which is why the click
    // handler can use !!.
    private var mAdapter: SearchMainAdapter? = null
    // One-based history page; each request asks for 20 entries.
    private var mPage = 1

    override fun init(saveInstanceState: Bundle?) {

        // Runs before lv.adapter is set, as addHeaderView requires on older ListView versions.
        initHeaderFooter()

        mAdapter = SearchMainAdapter(context, ArrayList())
        lv.adapter = mAdapter

        initListener()

        searchHistory()
    }

    private fun initListener() {

        // ListView positions count the header as 0, so list data starts at position 1 and i - 1
        // maps back to the adapter index; the footer comes after the last data row.
        lv.onItemClickListener = AdapterView.OnItemClickListener { _, _, i, _ ->
            // position 0 is the header view
            if (i > 0 && i <= mAdapter!!.count) {
                // Example: with 20 rows, the header is position 0, rows 1–20 map to adapter
                // indices 0–19, and the footer at position 21 fails the bound check.
                val item = mAdapter?.getItem(i - 1)
                // The history entry's resourcename is sent as a plain query string.
                SearchResultActivity.start(context, item!!.resourcename)
            }
        }

        iv_search.setOnClickListener {
            search()
        }

        iv_back.setOnClickListener {
            finish()
        }

        EditUtil.setOnSearchClickListener(et, object : EditUtil.OnSearchClickListener {
            override fun onSearchClick() {
                search()
            }
        })
    }

    private fun initHeaderFooter() {
        val inflater = LayoutInflater.from(context)

        val header = inflater.inflate(R.layout.header_main_search_listview, null)
        val footer = inflater.inflate(R.layout.footer_main_search_listview, null)

        header.findViewById<TextView>(R.id.tv_tb_1).setOnClickListener {
            // Each shortcut passes a display title and a fixed key string instead of typed text.
            SearchResultActivity.start(context, SearchResultStarter("禁航区", "elec_navigation_limit_range"))
        }
        header.findViewById<TextView>(R.id.tv_tb_2).setOnClickListener {
            SearchResultActivity.start(context, SearchResultStarter("禁泊区", "elec_prohibited_anchorage"))
        }
        header.findViewById<TextView>(R.id.tv_tb_3).setOnClickListener {
            SearchResultActivity.start(context, SearchResultStarter("浅滩", "res_shoal"))
        }
        header.findViewById<TextView>(R.id.tv_tb_4).setOnClickListener {
            SearchResultActivity.start(context, SearchResultStarter("停泊区", "res_berth"))
        }
        header.findViewById<TextView>(R.id.tv_tb_5).setOnClickListener {
            SearchResultActivity.start(context, SearchResultStarter("限速区", "elec_speed_limit_range"))
        }

        header.findViewById<TextView>(R.id.tv_tb_more).setOnClickListener {
            SearchMainMoreActivity.start(context)
        }

        footer.findViewById<TextView>(R.id.tv_more_history).setOnClickListener {
            // Incremented before the request, so searchHistory() asks for the next page and
            // onSuccess appends its items.
            mPage++
            searchHistory()
        }
        footer.findViewById<TextView>(R.id.tv_clean_history).setOnClickListener {
            // Back to page 1, so the reload replaces the whole list with the first 20 entries.
            mPage = 1
            searchHistory()
        }

        lv.addHeaderView(header)
        lv.addFooterView(footer)
    }

    private fun search() {
        // Empty or whitespace-only input is rejected with a toast; the query is sent trimmed.
        if (et.text.toString().trim().isEmpty()) {
            ToastUtil.show("请输入搜索内容")
            return
        }
        // The text is read and trimmed again rather than reusing the value checked above.
        SearchResultActivity.start(context, et.text.toString().trim())
    }

    /**
     * 搜索历史
     */
    private fun searchHistory() {

        // The call is bound to the lifecycle, runs on the io scheduler and delivers to the main
        // thread, where the adapter is updated.
        NetUtil.api.searchHistory(mPage, 20)
                .compose(RxLifecycleUtil.bindToLifecycle(this@SearchMainActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<BaseListResponse<SearchMainEntity>>>(activity) {
                    override fun onSuccess(response: BaseResponse<BaseListResponse<SearchMainEntity>>) {
                        if (mPage == 1)
                            // !! throws if the response carries no data; page 1 replaces the list,
                            // and any later page adds its items below the existing ones.
                            mAdapter?.refreshRes(response.data!!.items)
                        else
                            mAdapter?.addRes(response.data!!.items)
                    }

                    override fun onFail(response: BaseResponse<BaseListResponse<SearchMainEntity>>) {
                        super.onFail(response)
                        // a failed "more history" asks for the same page next time
                        if (mPage > 1) mPage--
                    }
                })
    }

    companion object {

        /**
         * Passes no extras; the screen starts at history page 1.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchMainActivity::class.java))
        }
    }
}
