/*
 * Shows one feedback record passed in by the caller and, while it is unresolved, lets the user
 * submit text for it. start writes the record as a Serializable intent extra under "start_model",
 * and init reads it back. Resolved records show the stored reply and time with the input hidden,
 * while unresolved ones show the input box and submit button. A successful submission posts a
 * FEEDBACK RefreshEvent and closes the screen.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.quaroren.maritime.R
import com.quaroren.maritime.entity.event.RefreshEvent
import com.quaroren.maritime.entity.event.RefreshEvent.RefreshCode
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.entity.FeedbackEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_feedback.*

import org.greenrobot.eventbus.EventBus

class FeedbackActivity : BaseActivity() {
    companion object {
        fun start(context: Context, model: FeedbackEntity) {
            val intent = Intent(context, FeedbackActivity::class.java)
            // This key must match the one init reads.
            intent.putExtra("start_model", model)
            context.startActivity(intent)
        }
    }

    /**
     * Set once in init from the intent; the submit handler reads its scqid.
     */
    private var mModel: FeedbackEntity? = null

    override fun layoutRes(): Int = R.layout.activity_feedback

    override fun init(saveInstanceState: Bundle?) {
        setTitle("问题反馈")
        mModel = intent.getSerializableExtra("start_model") as FeedbackEntity
        mModel?.let { model ->
            tv_feedback_content.text = model.feedbackcontent.noNull()
            il_feedback.setValue(model.feedbacktime.noNull())
            // isState picks the layout. When true, it shows submitcontent and submittime and hides
            // the input and button; when false, it shows the input and button and hides the reply
            // text.
            if (model.isState) { // 已解决
                tv_solve_content.visibility = View.VISIBLE
                et.visibility = View.GONE
                tv_solve_content.text = model.submitcontent.noNull()
                il_solve.setValue(model.submittime.noNull())
                btn.visibility = View.GONE
            } else { // 未解决
                tv_solve_content.visibility = View.GONE
                et.visibility = View.VISIBLE
                btn.visibility = View.VISIBLE
            }
        }

        btn.setOnClickListener {
            // An empty box stops here with a toast, and no request is sent.
            if (et.length() <= 0) {
                ToastUtil.show("请输入反馈内容")
                return@setOnClickListener
            }
            NetUtil.getApi().feedback(mModel?.scqid, et.text.toString())
                    .compose(RxLifecycleUtil.bindToLifecycle(this@FeedbackActivity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DefaultObserver<BaseResponse<String>>(activity) {
                        override fun onSuccess(response: BaseResponse<String>) {
                            // Shows the server's message when it is present, otherwise a fixed
                            // fallback text.
                            ToastUtil.show(response.msg ?: "问题反馈成功")
                            // Listeners for RefreshEvent FEEDBACK reload their data, so the closed
                            // screen's caller reflects the new reply.
                            EventBus.getDefault().post(RefreshEvent(RefreshCode.FEEDBACK))
                            // The screen closes only on success, so after a failed submit the
                            // typed text stays for another try.
                            finish()
                        }
                    })
        }
    }
}
