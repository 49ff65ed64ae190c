/*
 * Shows one ship's details as a scrolling list of label and value rows. The static start method
 * launches the screen with a ship code under the "data" extra, and init reads that code back,
 * attaches the adapter to the RecyclerView and starts the request. The response body is turned
 * into a fixed list of rows by getItems and handed to the adapter. Missing values are shown as a
 * fixed placeholder text through the overridden noNull extension.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.quaroren.maritime.R
import com.quaroren.maritime.entity.NameValueEntity
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.ShipDetailsEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_ship_data.*
import kotlinx.android.synthetic.main.item_line_name_value.view.*

import kotlin.properties.Delegates

class ShipDataActivity : BaseActivity() {


    /**
     * Built on first access, which happens in init when it is attached to the RecyclerView. The
     * binder puts the name in the left view and the value in the right one.
     */
    val mAdapter: BaseAdapter<NameValueEntity> by lazy {
        BaseAdapter<NameValueEntity>(context, R.layout.item_line_name_value, ArrayList(), { view, entity, position ->
            view.tv_name.text = entity!!.name.noNull()
            view.tv_value.text = entity.value
            if (entity.valueColor != null) {
                // valueColor is used as a color resource id, so the text color is changed only for
                // rows that set one.
                view.tv_value.setTextColor(resources.getColor(entity.valueColor!!))
            }
        })
    }

    /**
     * Reading this before init assigns it throws, so getData must run only after the assignment.
     */
    var mShipCode by Delegates.notNull<String>()


    override fun init(saveInstanceState: Bundle?) {
        setTitle("船舶信息")
        // The key must match the one written by start in the companion object.
        mShipCode = intent.getStringExtra("data")
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = mAdapter
        getData()
    }

    private fun getData() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onSuccess can touch the adapter directly. The lifecycle binding ties the subscription to
        // this activity.
        NetUtil.api.shipDetails(mShipCode)
                .compose(RxLifecycleUtil.bindToLifecycle(this@ShipDataActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<ShipDetailsEntity>>(activity) {
                    override fun onSuccess(response: BaseResponse<ShipDetailsEntity>) {
                        // response.data may be null, and getItems accepts that.
                        mAdapter.refreshRes(getItems(response.data))
                    }
                })
    }

    /**
     * Returns 48 rows in a fixed order, one per field, with the labels written as literal strings.
     * If ship is null, every value becomes the placeholder, so the screen still lists every label.
     */
    private fun getItems(ship: ShipDetailsEntity?): List<NameValueEntity> {
        val items = ArrayList<NameValueEntity>()
        items.add(NameValueEntity("船舶登记号", (ship?.CBDJH1).noNull()))
        items.add(NameValueEntity("船舶识别号", (ship?.CBSHB1).noNull()))
        items.add(NameValueEntity("中文船名", (ship?.ZWCM1).noNull()))
        items.add(NameValueEntity("英文船名", (ship?.YWCM1).noNull()))
        items.add(NameValueEntity("曾用名", (ship?.YZWCM1).noNull()))
        items.add(NameValueEntity("船检登记号", (ship?.CJDJH1).noNull()))
        items.add(NameValueEntity("原船舶登记号", (ship?.YCBDJH1).noNull()))
        items.add(NameValueEntity("初次登记号", (ship?.CCDJH1).noNull()))
        items.add(NameValueEntity("船籍港代码", (ship?.CJGDM1).noNull()))
        items.add(NameValueEntity("原船籍港", (ship?.YCJG1).noNull()))
        items.add(NameValueEntity("船舶价值", (ship?.CBJZ1).noNull()))
        items.add(NameValueEntity("建成日期", (ship?.JCRQ1).noNull()))
        items.add(NameValueEntity("改建日期", (ship?.GJRQ1).noNull()))
        items.add(NameValueEntity("造船厂", (ship?.ZCC1).noNull()))
        items.add(NameValueEntity("造船地点", (ship?.ZCDD1).noNull()))
        items.add(NameValueEntity("船舶长度", (ship?.CBCD1).noNull()))
        items.add(NameValueEntity("船舶型宽", (ship?.CBXK1).noNull()))
        items.add(NameValueEntity("船舶型深", (ship?.CBXS1).noNull()))
        items.add(NameValueEntity("总吨", (ship?.ZD1).noNull()))
        items.add(NameValueEntity("净吨", (ship?.JD1).noNull()))
        items.add(NameValueEntity("总载重吨", (ship?.ZZZD1).noNull()))
        items.add(NameValueEntity("主机数量", (ship?.ZJSL1).noNull()))
        items.add(NameValueEntity("主机功率", (ship?.ZJGL1).noNull()))
        items.add(NameValueEntity("推进器种类代码", (ship?.TJQZLDM1).noNull()))
        items.add(NameValueEntity("推进器数量", (ship?.TJQSL1).noNull()))
        items.add(NameValueEntity("夏季满载吃水", (ship?.XJMZCS1).noNull()))
        items.add(NameValueEntity("核定抗风等级", (ship?.HDKFDJ1).noNull()))
        items.add(NameValueEntity("最小干舷", (ship?.ZXGX1).noNull()))
        items.add(NameValueEntity("箱位", (ship?.XW1).noNull()))
        items.add(NameValueEntity("车位", (ship?.CW1).noNull()))
        items.add(NameValueEntity("客位", (ship?.KW1).noNull()))
        items.add(NameValueEntity("MMSI", (ship?.MMSI1).noNull()))
        items.add(NameValueEntity("船舶所有人", (ship?.CBSYR1).noNull()))
        items.add(NameValueEntity("船舶管理人", (ship?.CBGLR1).noNull()))
        items.add(NameValueEntity("船舶经营人", (ship?.CBJYR1).noNull()))
        items.add(NameValueEntity("英文造船地点", (ship?.YWZCDD1).noNull()))
        items.add(NameValueEntity("英文改建地点", (ship?.YWGJDD1).noNull()))
        items.add(NameValueEntity("英文造船厂", (ship?.YWZCC1).noNull()))
        items.add(NameValueEntity("抵押期标记", (ship?.DYQBZ1).noNull()))
        items.add(NameValueEntity("光租标记", (ship?.GZBZ1).noNull()))
        items.add(NameValueEntity("变更标记", (ship?.BGBZ1).noNull()))
        items.add(NameValueEntity("换证标记", (ship?.LZBZ1).noNull()))
        items.add(NameValueEntity("FKBZ", (ship?.FKBZ1).noNull()))
        items.add(NameValueEntity("国际证书有效期", (ship?.GJZSYXQ1).noNull()))
        items.add(NameValueEntity("最低配员有效期", (ship?.ZDPYZSYXQ1).noNull()))
        items.add(NameValueEntity("国际申请有效期", (ship?.GJZSQSYXQ1).noNull()))
        items.add(NameValueEntity("IC卡号", (ship?.ICKH1).noNull()))
        items.add(NameValueEntity("注销日期", (ship?.YZXRQ1).noNull()))
        return items
    }


    /**
     * Overrides the base class's extension so that any null field is shown as the placeholder text
     * instead of an empty value.
     */
    override fun String?.noNull(): String {
        return if (this == null) "暂无信息" else this
    }


    override fun layoutRes(): Int {
        return R.layout.activity_ship_data
    }

    companion object {
        /**
         * Pairs with init: the ship code goes under the "data" extra that init reads back.
         */
        fun start(context: Context, shipCode: String) {
            val intent = Intent(context, ShipDataActivity::class.java)
            intent.putExtra("data", shipCode)
            context.startActivity(intent)
        }
    }
}
