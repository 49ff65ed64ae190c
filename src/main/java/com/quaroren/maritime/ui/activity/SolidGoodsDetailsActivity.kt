/*
 * Shows one solid goods declaration item read from the "start_model" extra, passing each field
 * through noNull into its own row.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.entity.SolidDetailsEntity

import kotlinx.android.synthetic.main.activity_solid_goods_details.*

class SolidGoodsDetailsActivity : BaseActivity() {
    override fun layoutRes() = R.layout.activity_solid_goods_details
    override fun init(saveInstanceState: Bundle?) {
        setTitle("固体货物详情")
        // The key must match the one start() uses. A missing extra or an extra of another type
        // makes this cast throw.
        val bean = intent.getSerializableExtra("start_model") as SolidDetailsEntity.DeclareListsBean
        // Every il_ row is filled the same way, so adding a field needs a view in
        // activity_solid_goods_details and one more line here.
        il_hwzqysmc.setText(noNull(bean.goodsName))
        il_zl_xz.setText(noNull(bean.goodsType))
        il_yhcbh.setText(noNull(bean.unNo))
        il_js.setText(noNull(bean.number))
        il_zl.setText(noNull(bean.weight))
        il_ysgj.setText(noNull(bean.meansTransport))
        il_jzwz.setText(noNull(bean.locationStowage))
        il_xhg.setText(noNull(bean.dischargingPort))
        il_remark.setText(noNull(bean.remark))
    }

    companion object {
        fun start(context: Context, data: SolidDetailsEntity.DeclareListsBean) {
            val intent = Intent(context, SolidGoodsDetailsActivity::class.java)
            intent.putExtra("start_model", data)
            context.startActivity(intent)
        }
    }
}
