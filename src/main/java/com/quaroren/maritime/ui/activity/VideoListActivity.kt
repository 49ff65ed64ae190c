/*
 * Lists the video entries of one unit page by page and plays an entry's stream when its row is
 * tapped. Each request sends the unit name from the "name" extra written by start, the current
 * page, a page size of 50 and the trimmed search text. The first load, pull-to-refresh and a tap
 * on the search icon reset mPage to 1 before calling getData, while load-more increments it first.
 * When the response arrives, the handler reads mPage again to choose between replacing and
 * appending rows.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.MotionEvent
import android.widget.TextView

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.VideoListEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.MediaUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_video_list.*

class VideoListActivity : BaseActivity() {

    // Null if the activity was opened without the extra; the request then sends null as the unit
    // name.
    private var mUnitName: String? = null
    private var mPage = 1
    // The click listener is set even for a null item, in which case http is null and the toast is
    // shown. An entry with an empty address also gets the toast instead of a call to playVideo.
    private val mAdapter by lazy {
        BaseAdapter(context, R.layout.item_video_list, ArrayList<VideoListEntity>()) { view, item, _ ->
            if (item != null) {
                val tv = view.findViewById<TextView>(R.id.tv)
                tv.text = item.name.noNull()
            }
            view.setOnClickListener {
                val http = item?.http
                if (http.isNullOrEmpty()) {
                    ToastUtil.show("摄像头播放地址无效")
                } else {
                    MediaUtil.playVideo(activity, http!!)
                }
            }
        }
    }

    override fun init(saveInstanceState: Bundle?) {
        // The key must match the one used in start.
        mUnitName = intent.getStringExtra("name")
        rv.layoutManager = LinearLayoutManager(context)
        rv.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        rv.adapter = mAdapter

        // A tap on the right-hand drawable of the search field starts a search
        et_search.setOnTouchListener { _, motionEvent ->
            val drawable = et_search.compoundDrawables[2]
            if (drawable == null) {
                false
            } else {
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    // The drawable sits inside the right padding. With a width of 600,
                    // paddingRight of 20 and a 48-pixel icon, only touches with x above 532 count.
                    if (motionEvent.x > et_search.width - et_search.paddingRight - drawable.intrinsicWidth) {
                        // a new search starts from the first page
                        mPage = 1
                        getData()
                    }
                }
                // Returning false leaves the touch unconsumed, so the field still takes focus and
                // places its cursor as usual.
                false
            }
        }
        iv_back.setOnClickListener { finish() }

        mrl.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                mPage = 1
                getData()
            }

            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                // Asks for the following page; onFail steps mPage back if this request fails.
                mPage++
                getData()
            }
        })

        getData()
    }

    fun getData() {
        // The search text is read at call time, so a refresh or load-more keeps the current
        // filter.
        NetUtil.api.videoList(mPage, 50, et_search.text.toString().trim(), mUnitName)
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(object : DefaultObserver<BaseResponse<BaseListResponse<VideoListEntity>>>(activity) {
                    override fun onSuccess(response: BaseResponse<BaseListResponse<VideoListEntity>>) {
                        val data = response.data
                        // mPage is read when the response arrives, not when the request was made.
                        // A first-page response replaces the rows; any later page is appended to
                        // them.
                        if (mPage == 1) {
                            mAdapter.refreshRes(data?.items)
                        } else {
                            mAdapter.addRes(data?.items)
                        }
                        // Load-more stays enabled only while pages exceeds the returned page. For
                        // example, with pages 3, page 2 keeps it on and page 3 turns it off, and
                        // missing values give 1 > 1, which turns it off.
                        mrl.setLoadMore((data?.pages ?: 1) > (data?.page?:1))

                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Both indicators are stopped because the same handler serves refresh and
                        // load-more.
                        mrl.finishRefresh()
                        mrl.finishRefreshLoadMore()
                    }

                    // A failed request ends no stream, so its spinners stop here; a failed page is
                    // asked for again by the next load-more.
                    override fun onFail(response: BaseResponse<BaseListResponse<VideoListEntity>>) {
                        super.onFail(response)
                        if (mPage > 1) mPage--
                        mrl.finishRefresh()
                        mrl.finishRefreshLoadMore()
                    }
                })

    }

    override fun layoutRes(): Int = R.layout.activity_video_list

    companion object {
        /**
         * The unit name is required here, unlike the nullable field that receives it.
         */
        fun start(context: Context, unitName: String) {
            val intent = Intent(context, VideoListActivity::class.java)
            intent.putExtra("name", unitName)
            context.startActivity(intent)
        }
    }

}
