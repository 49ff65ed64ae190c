/*
 * Lets the user search cruise equipment by name and pick one entry, which goes back to the screen
 * that opened it. BaseInputSearchActivity supplies the hint and title from these overrides and
 * calls getData with the typed query. The results fill mAdapter, and each row is bound through
 * initItem. Tapping a row puts that entity under "result_model" with RESULT_OK and closes the
 * screen. The caller must open it with one of the startForResult methods to get the choice in
 * onActivityResult.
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
class ISCruiseEquipmentActivity : BaseInputSearchActivity<CruiseEquipmentSearchEntity>() {

    companion object {
        fun startForResult(activity: Activity, requestCode: Int) {
            val starter = Intent(activity, ISCruiseEquipmentActivity::class.java)
            activity.startActivityForResult(starter, requestCode)
        }

        /**
         * This overload starts the screen from the fragment, so the picked result goes to that
         * fragment's onActivityResult and not its host activity's.
         */
        fun startForResult(fragment: Fragment, requestCode: Int) {
            val starter = Intent(fragment.context, ISCruiseEquipmentActivity::class.java)
            fragment.startActivityForResult(starter, requestCode)
        }
    }

    override fun initQueryHint(): String? = "请输入巡航设备名称"

    override fun getData(query: String?) {
        NetUtil.getApi()
                .cruiseEquipmentInputSearch(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribe(object : DefaultObserver<BaseResponse<ArrayList<CruiseEquipmentSearchEntity>>>(getActivity()) {
                    override fun onSuccess(response: BaseResponse<ArrayList<CruiseEquipmentSearchEntity>>) {
                        // The list is replaced with the server's entries for this query.
                        mAdapter.refreshRes(response.data)
                    }
                })
    }

    override fun initTitle(): String? = "巡航设备"

    override fun initItem(view: TextView, item: CruiseEquipmentSearchEntity?) {
        view.text = item?.equipmentName.noNull()
        view.setOnClickListener {
            val intent = Intent()
            // The caller reads the selected entity back from this same "result_model" key.
            intent.putExtra("result_model", item)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
