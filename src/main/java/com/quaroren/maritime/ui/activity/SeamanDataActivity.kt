/*
 * Shows one seaman's record as a vertical list of label/value rows. start() passes the record id
 * as the "id" extra, and init() reads it into mId, sets up the RecyclerView and pull-to-refresh,
 * then calls getData(). getData() fetches the record in the background and passes the response to
 * getItems(), which flattens it into rows that replace the adapter contents. The refresh spinner
 * stops when the request completes or fails. The first load and every pull-to-refresh use the same
 * getData() path, so each reloads the whole list.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.quaroren.maritime.R
import com.quaroren.maritime.entity.NameValueEntity
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.SeamanDataEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_crew_data.*

class SeamanDataActivity : BaseActivity() {

    // Stays null until init() reads the extra, and stays null if no "id" extra was given; it is
    // sent to the request unchanged.
    private var mId: String? = null

    // Built on first access, which is the assignment to rv in init(), so the binder lambda can use
    // the activity's context and resources.
    val mAdapter by lazy {
        BaseAdapter<NameValueEntity>(
                context,
                R.layout.item_line_name_value,
                ArrayList()
        ) { view, entity, _ ->
            view.findViewById<TextView>(R.id.tv_name).text = noNull(entity!!.name)
            view.findViewById<TextView>(R.id.tv_value).text = entity.value
            // Only rows whose entity carries a colour resource id get their value colour changed;
            // other rows keep whatever colour the view already has.
            if (entity.valueColor != null)
                view.findViewById<TextView>(R.id.tv_value).setTextColor(resources.getColor(entity.valueColor!!))
        }
    }

    override fun layoutRes() = R.layout.activity_crew_data

    override fun init(saveInstanceState: Bundle?) {

        setTitle("船员信息")

        // Must run before the getData() call below, because getData() sends mId as the request
        // parameter.
        mId = intent.getStringExtra("id")

        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = mAdapter

        mrl?.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                getData()
            }
        })

        getData()
    }

    private fun getData() {
        // Bound to the activity lifecycle so the subscription is dropped when the activity goes
        // away. The call runs on the io scheduler, and callbacks run on the main thread, where the
        // adapter and refresh layout may be touched.
        NetUtil.api.seamanData(mId)
                .compose(RxLifecycleUtil.bindToLifecycle(this@SeamanDataActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<SeamanDataEntity>>(activity) {
                    override fun onSuccess(response: BaseResponse<SeamanDataEntity>) {
                        // refreshRes replaces the rows instead of appending, so repeated refreshes
                        // do not duplicate them.
                        mAdapter.refreshRes(getItems(response.data))
                    }

                    override fun onComplete() {
                        super.onComplete()
                        // Ends the pull-to-refresh spinner; placed in onComplete so it runs when
                        // the request finishes, not on each emitted item.
                        mrl.finishRefresh()
                    }

                    // A failed request never completes, so its spinner ends here.
                    override fun onFail(response: BaseResponse<SeamanDataEntity>) {
                        super.onFail(response)
                        mrl.finishRefresh()
                    }
                })
    }

    // Builds seven rows in a fixed order, with null strings passed through noNull and each boolean
    // flag shown as one of two fixed texts; null data gives an empty list, so the screen is
    // cleared.
    private fun getItems(data: SeamanDataEntity?): List<NameValueEntity> {
        val items = ArrayList<NameValueEntity>()
        if (data != null) {

            items.add(NameValueEntity("船东名称", noNull(data.crewName)))
            items.add(NameValueEntity("手机号", noNull(data.phoneNum)))
            items.add(NameValueEntity("身份证号", noNull(data.crewIdnum)))
            items.add(NameValueEntity("是否随船", if (data.isIsShipper) "是" else "否"))
            items.add(NameValueEntity("船东身份", noNull(data.legalIdentity)))
            items.add(NameValueEntity("隶属公司", noNull(data.affiliatedCompany)))
            items.add(NameValueEntity("身份核认状态", if (data.isIsCheck) "已审核" else "未审核"))
        }
        return items
    }

    companion object {

        /**
         * Stores the id under the same "id" key that init() reads.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, SeamanDataActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }
}
