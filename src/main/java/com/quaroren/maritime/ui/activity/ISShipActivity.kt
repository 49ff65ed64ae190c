/*
 * A searchable picker for ship records built on BaseInputSearchActivity. getData passes the query
 * alone to shipInputSearch, and the list in the response body goes straight into the inherited
 * mAdapter. Each row shows the Chinese name with the identifier in parentheses. Tapping a row
 * returns the record as "result_model" with RESULT_OK and finishes, so the caller reads it in
 * onActivityResult after starting this screen through one of the startForResult overloads.
 */
package com.quaroren.maritime.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.widget.TextView

import com.quaroren.maritime.ui.activity.base.BaseInputSearchActivity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.IsShipEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * @describe 船舶
 */
class ISShipActivity : BaseInputSearchActivity<IsShipEntity>() {
    override fun initTitle(): String? = "船舶"

    override fun initQueryHint(): String? = "请输入船舶名称或船舶识别号"

    @SuppressLint("SetTextI18n")
    override fun initItem(view: TextView, item: IsShipEntity?) {
        // Neither field goes through noNull, unlike the seaman picker, so a null cnname or cbsbh
        // shows as the text "null"; item!! throws on a null entry.
        view.text = "${item!!.cnname}(${item.cbsbh})"
        view.setOnClickListener {
            val intent = Intent()
            intent.putExtra("result_model", item)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun getData(query: String?) {
        // Here the schedulers are set before the lifecycle composer, the reverse of the seaman
        // picker's order.
        NetUtil.getApi().shipInputSearch(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribe(object : DefaultObserver<BaseResponse<ArrayList<IsShipEntity>>>(activity) {

                    override fun onSuccess(response: BaseResponse<ArrayList<IsShipEntity>>) {
                        // The response body is the list itself, with no items wrapper, and a null
                        // body reaches refreshRes as null.
                        mAdapter.refreshRes(response.data)
                    }
                })
    }

    companion object {
        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, ISShipActivity::class.java), requestCode)
        }

        /**
         * Launching from a Fragment sends the result to that fragment's onActivityResult, not to
         * its host activity's.
         */
        fun startForResult(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.context, ISShipActivity::class.java), requestCode)
        }
    }
}
