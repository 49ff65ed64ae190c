/*
 * Shows a list of bureaus fetched from the network and opens the video list for whichever row is
 * tapped. getData asks for the whole list in one request on an IO thread, then on the main thread
 * hands it to the adapter inherited from BaseListActivity and stops the refresh indicator.
 * initItem binds each row's unit name and click handler, and that unit name is the only value
 * passed on to VideoListActivity.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.quaroren.maritime.R
import com.quaroren.maritime.ui.activity.base.BaseListActivity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.BureauEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoBureauListActivity : BaseListActivity<BureauEntity>() {

    override fun getData() {
        // The request is bound to this activity's lifecycle, and the list is not paged, so each
        // response is passed whole to refreshRes.
        NetUtil.api.videoBureauList()
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<ArrayList<BureauEntity>>>(activity) {
                    override fun onSuccess(response: BaseResponse<ArrayList<BureauEntity>>) {
                        mAdapter.refreshRes(response.data)
                        stopRefresh()
                    }
                })
    }

    override fun initItem(view: View, item: BureauEntity?, position: Int) {
        val tv = view.findViewById<TextView>(R.id.tv)
        tv.text = item?.createunitname.noNull()
        view.setOnClickListener {
            // The unit name becomes the "name" extra that VideoListActivity reads back in its init
            // and sends as a filter with every request.
            VideoListActivity.start(context, item!!.createunitname)
        }
    }

    override fun getItemLayoutId(): Int = R.layout.item_bureau

    override fun initTitle(): String = "海事局列表"

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, VideoBureauListActivity::class.java)
            context.startActivity(intent)
        }
    }

}
