/*
 * On a successful save, shows the server message or a default and moves the host
 * AddCruiseRecordActivity's ViewPager to index 2. The activity is also passed to the
 * DefaultObserver constructor.
 */
package com.quaroren.maritime.ui.fragment

import android.app.Activity
import android.support.v4.view.ViewPager
import com.quaroren.maritime.R
import com.quaroren.maritime.ui.activity.AddCruiseRecordActivity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import org.jetbrains.anko.find

class SubmitObserver(private val listener: SubmitClickListener,
                     activity: Activity?): DefaultObserver<BaseResponse<String>>(activity) {
    override fun onSuccess(response: BaseResponse<String>) {
        ToastUtil.show(response.msg?:"保存成功")
        (listener.fragment.activity as AddCruiseRecordActivity).find<ViewPager>(R.id.vp).currentItem = 2
    }
}
