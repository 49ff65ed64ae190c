/*
 * Lets the user search cruise tasks by name and pick one, which goes back to the screen that
 * opened it. BaseInputSearchActivity shows the hint and title from these overrides and calls
 * getData with the typed query. The server's matches fill mAdapter, and initItem binds each row. A
 * tap on a row puts that task under "result_model" with RESULT_OK and finishes. The opener must
 * use startForResult to receive it.
 */
package com.quaroren.maritime.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.widget.TextView
import com.quaroren.maritime.ui.activity.base.BaseInputSearchActivity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.CruiseTaskSearchEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 任务名称
 */
class ISCruiseTaskActivity : BaseInputSearchActivity<CruiseTaskSearchEntity>() {
    companion object {
        fun startForResult(activity: Activity, requestCode: Int) {
            val starter = Intent(activity, ISCruiseTaskActivity::class.java)
            activity.startActivityForResult(starter, requestCode)
        }

        /**
         * This overload starts the screen from the fragment, so the result goes to the fragment's
         * onActivityResult.
         */
        fun startForResult(fragment: Fragment, requestCode: Int) {
            val starter = Intent(fragment.context, ISCruiseTaskActivity::class.java)
            fragment.startActivityForResult(starter, requestCode)
        }
    }

    override fun initQueryHint(): String? {
        return "请输入任务名称"
    }

    override fun getData(query: String?) {
        NetUtil.getApi()
                .cruiseTaskInputSearch(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribe(object : DefaultObserver<BaseResponse<ArrayList<CruiseTaskSearchEntity>>>(getActivity()) {
                    override fun onSuccess(response: BaseResponse<ArrayList<CruiseTaskSearchEntity>>) {
                        // The list is swapped for the entries returned for this query.
                        mAdapter.refreshRes(response.data)
                    }
                })
    }

    override fun initTitle(): String? = "任务名称"

    override fun initItem(view: TextView, item: CruiseTaskSearchEntity?) {
        // The task name is set without a fallback, so a null name leaves the row with null text.
        view.text = item?.taskName
        view.setOnClickListener {
            val intent = Intent()
            // The caller reads the chosen task back from this same "result_model" key.
            intent.putExtra("result_model", item)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

}
