/*
 * A searchable picker for seaman records: as a BaseInputSearchActivity subclass it supplies the
 * title, query hint, row rendering and the network lookup, and hands the chosen record back to its
 * caller. getData sends the typed query to seamanIS, and the returned items replace the contents
 * of the inherited mAdapter. Tapping a row sets RESULT_OK with that record under "result_model"
 * and closes, so callers should launch it through startForResult and read that extra in
 * onActivityResult.
 */
package com.quaroren.maritime.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.widget.TextView

import com.quaroren.maritime.ui.activity.base.BaseInputSearchActivity
import com.jalravex.fast.frame.fastlib.base.BaseListResponse
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.ISSeamanEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @describe 船员
 */
class ISSeamanActivity : BaseInputSearchActivity<ISSeamanEntity>() {
    override fun initTitle(): String? = "船员"

    override fun initQueryHint(): String? = "请输入船员名称"

    override fun initItem(view: TextView, item: ISSeamanEntity?) {
        // item!! throws if the adapter hands over a null entry; each row reads as crew name
        // followed by the phone number in parentheses, both passed through noNull.
        view.text = "${noNull(item!!.crewname)} (${noNull(item.phonenum)})"
        view.setOnClickListener {
            val intent = Intent()
            intent.putExtra("result_model", item)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun getData(query: String?) {
        // The fixed 50 is sent along with the query on every search; the lifecycle binding ties
        // the request to this screen's lifecycle.
        NetUtil.getApi().seamanIS(50, query)
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<BaseListResponse<ISSeamanEntity>>>(activity) {
                    override fun onSuccess(response: BaseResponse<BaseListResponse<ISSeamanEntity>>) {
                        // If the response has no data body, null is passed on to refreshRes.
                        mAdapter.refreshRes(response.data?.items)
                    }

                })
    }

    companion object {
        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, ISSeamanActivity::class.java), requestCode)
        }

        fun startForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.context, ISSeamanActivity::class.java), requestCode)
        }
    }
}
