/*
 * Shows one ship inspection record, identified by an id extra, and lets the surveyor do two
 * separate submissions: pick one inspection result and send it, or send three star ratings with a
 * text evaluation. init sets up the single-choice tag list, the phone dial, and both submit
 * buttons, then calls getData to fill the screen from the details request. A selected tag position
 * becomes mTestResult as a one-based code, and loaded details preselect a tag by the reverse
 * mapping. All three requests are bound to the activity lifecycle and handle their results on the
 * main thread.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.DictEntity
import com.jalravex.fast.frame.fastlib.entity.TjtrDetailsEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.PhoneUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_ship_inspection.*

import timber.log.Timber

class ShipInspectionActivity : BaseActivity() {

    /**
     * Read from the "id" extra in init and passed to all three requests; it stays null if the
     * activity is started without that extra.
     */
    var mId: String? = null

    /**
     * One-based code of the chosen tag ("1" to "5"), set in onSelected and cleared in unSelected;
     * btn_result will not submit while it is null or empty.
     */
    var mTestResult: String? = null

    override fun layoutRes() = R.layout.activity_ship_inspection

    override fun init(saveInstanceState: Bundle?) {

        setTitle("船检受理")

        mId = intent.getStringExtra("id")

        // Limits the tags to a single choice, so mTestResult holds at most one code.
        flow.setMaxSelectCount(1)
        // Tag order is the code mapping: positions 0 to 4 stand for codes "1" to "5", both when a
        // tag is picked and when getData preselects one.
        flow.adapter = object : TagAdapter<DictEntity>(arrayListOf(
                DictEntity("1", "检验合格"),
                DictEntity("2", "特殊情况需要回船籍港检验"),
                DictEntity("3", "不具备检验条件未检验"),
                DictEntity("4", "船舶未到达未检验"),
                DictEntity("5", "检验不合格")
        )) {
            // Inflates with attachToRoot false, so the flow layout adds the returned TextView
            // itself.
            override fun getView(parent: FlowLayout?, position: Int, t: DictEntity?): View {
                (mInflater.inflate(R.layout.item_text_flow_tag, flow, false) as TextView).apply {
                    text = noNull(t?.name)
                    return this
                }
            }

            override fun onSelected(position: Int, view: View?) {
                view?.apply {
                    setBackgroundResource(R.drawable.bg_blue_radius_1)
                    if (this is TextView) {
                        setTextColor(resources.getColor(R.color.white))
                    }
                }
                // Position plus one gives the code, e.g. tapping the third tag (position 2) stores
                // "3".
                mTestResult = (position + 1).toString()
            }

            override fun unSelected(position: Int, view: View?) {
                view?.apply {
                    setBackgroundResource(R.drawable.bg_gray_xuxian)
                    if (this is TextView) {
                        setTextColor(resources.getColor(R.color.gray))
                    }
                }
                // a tag tapped off leaves no result chosen
                mTestResult = null
            }
        }

        tv_phone.setOnClickListener {
            PhoneUtil.diallingPhone(tv_phone.text.toString().trim(), activity)
        }

        btn_result.setOnClickListener {
            if (mTestResult.isNullOrEmpty()) {
                ToastUtil.show("请选择检验结果")
                return@setOnClickListener
            }

            // Sends the trimmed description and the result code in one request; success shows the
            // server message or a default toast.
            NetUtil.getApi().surveyorCheck(mId, et_description.text.toString().trim(), mTestResult)
                    .compose(RxLifecycleUtil.bindToLifecycle(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DefaultObserver<BaseResponse<String>>(activity) {
                        override fun onSuccess(response: BaseResponse<String>) {
                            ToastUtil.show(response.msg ?: "保存成功")
                        }
                    })
        }

        btn.setOnClickListener {
            // Each rating is cut to a whole number before sending, e.g. 3.5 stars becomes "3"; the
            // three values go in the order rating_zhpj, rating_cdddqk, rating_cdjytjzbqk, then the
            // trimmed evaluation text.
            NetUtil.getApi().surveyorEvaluation(mId, rating_zhpj.rating.toInt().toString(), rating_cdddqk.rating.toInt().toString(), rating_cdjytjzbqk.rating.toInt().toString(), et_evaluation.text.toString().trim())
                    .compose(RxLifecycleUtil.bindToLifecycle(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DefaultObserver<BaseResponse<String>>(activity) {
                        override fun onSuccess(response: BaseResponse<String>) {
                            ToastUtil.show(response.msg ?: "保存成功")
                        }
                    })
        }

        // Runs after the adapter is assigned, because onSuccess calls flow.adapter.setSelectedList
        // to preselect the saved result.
        getData()
    }

    private fun getData() {
        NetUtil.getApi().tjtrDetails(mId)
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : DefaultObserver<BaseResponse<TjtrDetailsEntity>>(activity) {
                    override fun onSuccess(response: BaseResponse<TjtrDetailsEntity>) {
                        response.data?.shipBasicInfo?.apply {
                            tv_ship_name.text = noNull(cnName)
                            tv_ship_code.text = noNull(cbsbh)
                            tv_ship_type.text = noNull(shipType)
                            tv_ship_nine.text = noNull(mmsi)
                            tv_cjg.text = noNull(oldHomePort)
                            tv_ckxs.text = "$length/$width/$depth"
                            tv_jzzz.text = "$nt/$gt/$dwt"
                            tv_zjgl.text = noNull(hostPower)
                            tv_cbsyr.text = noNull(shipOwner)
                            tv_phone.text = "$phone    "
                        }

                        // A testDate longer than 10 characters keeps only its first 10, and
                        // testTime is appended with no separator.
                        var yysj = noNull(response.data?.acceptance?.testDate)
                        if (yysj.length > 10) {
                            yysj = yysj.substring(0, 10)
                        }
                        tv_yyjysj.text = "$yysj${noNull(response.data?.acceptance?.testTime)}"

                        response.data?.acceptance?.apply {
                            tv_cjrq.text = noNull(currentTestTime)
                            et_description.setText(noNull(resultReason))
                            // A saved result that parses to 0, or fails to parse, leaves every tag
                            // unselected; "3" selects position 2, the third tag.
                            if (testResult.toTrueFloat() > 0) {
                                flow.adapter.setSelectedList(testResult.toTrueFloat().toInt() - 1)
                            }
                            // Each rating string goes through toTrueFloat, so an unparsable value
                            // shows as zero stars.
                            rating_cdddqk.rating = surveyorShipownerArrval.toTrueFloat()
                            rating_cdjytjzbqk.rating = surveyorShipownerReady.toTrueFloat()
                            rating_zhpj.rating = surveyorComprehensiveEvaluation.toTrueFloat()
                            et_evaluation.setText(noNull(surveyorFelling))
                        }
                    }
                })
    }

    /**
     * Wraps any parse exception: it logs the message and returns 0f, so callers treat bad input as
     * zero instead of crashing.
     */
    fun String.toTrueFloat(): Float {
        return try {
            toFloat()
        } catch (e: Exception) {
            Timber.e(e.message ?: "数值转换异常")
            0f
        }
    }

    companion object {

        /**
         * Puts the id under the "id" key that init reads back into mId.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, ShipInspectionActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the inflater is made on the first getView call, once the activity has a context.
     */
    private val mInflater by lazy { LayoutInflater.from(context) }
}
