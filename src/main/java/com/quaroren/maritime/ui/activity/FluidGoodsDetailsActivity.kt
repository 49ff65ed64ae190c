/*
 * Shows the details of one declared liquid cargo passed in the intent under the key "start_model".
 * start writes that key and init reads it back, so both must use the same key and entity type.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.entity.FluidDetailsEntity

import kotlinx.android.synthetic.main.activity_fluid_goods_details.*

class FluidGoodsDetailsActivity :BaseActivity(){
    override fun layoutRes() =R.layout.activity_fluid_goods_details
    override fun init(saveInstanceState: Bundle?) {
        setTitle("液体货物详情")
        // The cast throws if the extra is missing or of another type, so the activity must be
        // opened through start.
        val bean = intent.getSerializableExtra("start_model") as FluidDetailsEntity.DeclareListsBean
        il_hwzqysmc.setText(noNull(bean.goodsName))
        il_zl_xz.setText(noNull(bean.goodsType))
        il_sl.setText(noNull(bean.number))
        il_yhcbh.setText(bean.unNo)
        // The checkbox is set only when tankInerting equals 1; any other value leaves it false.
        cbl_ycdh.value = bean.tankInerting==1
        il_zxhwwd.setText(noNull(bean.temperature))
        il_xhg.setText(noNull(bean.dischargingPort))
        il_remark.setText(noNull(bean.remark))
    }
    companion object {
        fun start(context: Context, data: FluidDetailsEntity.DeclareListsBean){
            val intent = Intent(context,FluidGoodsDetailsActivity::class.java)
            intent.putExtra("start_model",data)
            context.startActivity(intent)
        }
    }
}
