/*
 * Shows one water entry handed over as a Serializable extra under "start_model", the same key
 * start writes, and fills five fields from it in init.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.entity.FluidWaterEntity

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.activity_fluid_water_details.*

class FluidWaterDetailsActivity :BaseActivity(){
    override fun layoutRes() =R.layout.activity_fluid_water_details
    // Assigned from the intent at the start of init; reading it before that throws
    // IllegalStateException.
    var waterEntity:FluidWaterEntity by Delegates.notNull()
    override fun init(saveInstanceState: Bundle?) {
        setTitle("压载水/污水")
        waterEntity = intent.getSerializableExtra("start_model") as FluidWaterEntity
        il_csbh.setText(waterEntity.tankNo)
        il_szzl.setText(waterEntity.waterType)
        il_sl.setText(waterEntity.number)
        il_zmgcswzy.setText(waterEntity.cargoTank)
        il_bz.setText(waterEntity.remark)
    }
        companion object {
        /**
         * This must be used to open the screen, since init casts the "start_model" extra without a
         * null check.
         */
        fun start(context: Context,water:FluidWaterEntity){
            val intent = Intent(context,FluidWaterDetailsActivity::class.java)
            intent.putExtra("start_model",water)
            context.startActivity(intent)
        }
    }

}
