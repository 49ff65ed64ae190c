/*
 * Form fragment for adding a cruise violation inside AddCruiseRecordActivity. Tapping the ship
 * field opens ISShipActivity for a result, and onActivityResult writes the chosen ship's cnname
 * back into that field. The submit button hands all reading, checking and sending of the form to
 * SubmitClickListener.
 */
package com.quaroren.maritime.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.quaroren.maritime.R
import com.quaroren.maritime.ui.activity.AddCruiseRecordActivity
import com.quaroren.maritime.ui.activity.ISShipActivity
import com.quaroren.maritime.ui.weight.InputLayout
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.constant.ConstantCode
import com.jalravex.fast.frame.fastlib.entity.IsShipEntity
import org.jetbrains.anko.find

class AddCruiseViolationFragment: BaseFragment() {
    override fun layoutRes(): Int = R.layout.fragment_add_cruise_violation

    override fun initData(saveInstanceState: Bundle?) {
        view!!.find<InputLayout>(R.id.il_ship).setClickListener(View.OnClickListener {
            // Request code IS_SHIP is matched again in onActivityResult; both must stay equal
            // or the picked ship is ignored.
            ISShipActivity.startForResult(this,ConstantCode.IS_SHIP)
        })
        view!!.find<Button>(R.id.btn).setOnClickListener(SubmitClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that carries no Intent is ignored before request and result codes are checked.
        data?:return
        if (resultCode == Activity.RESULT_OK && requestCode == ConstantCode.IS_SHIP){
            // The ship comes from the result_model extra; if it is missing or not an IsShipEntity,
            // the non-null cast throws.
            val entity = data.getSerializableExtra("result_model") as IsShipEntity
            view!!.find<InputLayout>(R.id.il_ship).setValue(entity.cnname)
        }
    }

    private fun getTheActivity(): AddCruiseRecordActivity = activity as AddCruiseRecordActivity
}
