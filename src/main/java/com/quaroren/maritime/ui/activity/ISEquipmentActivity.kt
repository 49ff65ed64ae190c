/*
 * Picks one piece of equipment from a server search filtered by a "type" string the caller
 * supplies. It uses the same hint and title as the cruise equipment picker. Both startForResult
 * overloads store that type in the launching Intent, and getData reads it back on every query and
 * sends it with the typed text to equipmentList. The results fill mAdapter. A tap on a row returns
 * that entity under "result_model" with RESULT_OK and closes the screen.
 */
package com.quaroren.maritime.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.widget.TextView
import com.quaroren.maritime.ui.activity.base.BaseInputSearchActivity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.CruiseEquipmentSearchEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 巡航设备
 */
class ISEquipmentActivity : BaseInputSearchActivity<CruiseEquipmentSearchEntity>() {

    companion object {
        fun startForResult(activity: Activity, requestCode: Int, type: String) {
            val starter = Intent(activity, ISEquipmentActivity::class.java)
            starter.putExtra("type", type)
            activity.startActivityForResult(starter, requestCode)
        }

        /**
         * The fragment overload sends the result to the fragment's onActivityResult and passes the
         * same "type" extra.
         */
        fun startForResult(fragment: Fragment, requestCode: Int, type: String) {
            val starter = Intent(fragment.context, ISEquipmentActivity::class.java)
            starter.putExtra("type", type)
            fragment.startActivityForResult(starter, requestCode)
        }
    }

    override fun initQueryHint(): String? = "请输入巡航设备名称"

    override fun getData(query: String?) {
        // The "type" extra comes from the intent that started this activity on each search, so
        // every query uses the filter chosen at launch.
        NetUtil.getApi()
                .equipmentList(intent.getStringExtra("type"), query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribe(object : DefaultObserver<BaseResponse<ArrayList<CruiseEquipmentSearchEntity>>>(getActivity()) {
                    override fun onSuccess(response: BaseResponse<ArrayList<CruiseEquipmentSearchEntity>>) {
                        // The list is replaced with the filtered entries for this query.
                        mAdapter.refreshRes(response.data)
                    }
                })
    }

    override fun initTitle(): String? = "巡航设备"

    override fun initItem(view: TextView, item: CruiseEquipmentSearchEntity?) {
        view.text = item?.equipmentName.noNull()
        view.setOnClickListener {
            val intent = Intent()
            // The caller reads the selected equipment back from this same "result_model" key.
            intent.putExtra("result_model", item)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
