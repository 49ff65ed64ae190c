/*
 * Shows the details of one crew check for a ship and lets the user pass or reject it. start puts a
 * ship id and a guid into the intent, and init reads them back, attaches the list adapter, wires
 * the click listeners and calls getData. getData fills the ship header, the state image, the
 * punch-clock list and the tip text, and it picks one of two panels. mNotify is set by the two
 * notify rows and read by verify when the request is sent. After a successful verify, the screen
 * posts a refresh event and closes.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.quaroren.maritime.R
import com.quaroren.maritime.entity.event.RefreshEvent
import com.quaroren.maritime.entity.event.RefreshEvent.RefreshCode
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.CrewVerifyDetailsEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_crew_verify_details.*

import org.greenrobot.eventbus.EventBus

class CrewVerifyDetailsActivity : BaseActivity() {
    /**
     * Read from the "data" extra. When it is null or empty, getData shows the pending state and
     * ll_no_verify, whatever checkResult the server returns.
     */
    private var mGuid: String? = null
    /**
     * Read from the "id" extra and sent as the first argument of both the details request and the
     * verify request.
     */
    private var mShipId: String? = null
    /**
     * Stays true until the user taps the "no" row. verify reads it only when the request is built.
     */
    private var mNotify = true
    /**
     * Built on first access, which is the rv.adapter assignment in init. It starts with an empty
     * list, which getData later replaces through refreshRes.
     */
    private val mAdapter: BaseAdapter<CrewVerifyDetailsEntity.AssistantPunchclocksBean> by lazy {
        BaseAdapter<CrewVerifyDetailsEntity.AssistantPunchclocksBean>(context, R.layout.item_crew_verify_list, mutableListOf()) { helper, item, _ ->
            helper.findViewById<TextView>(R.id.tv_name).text = item!!.crewuserName.noNull()
            helper.findViewById<TextView>(R.id.tv_id).text = item.crewuserStyle.noNull()
            helper.findViewById<TextView>(R.id.tv_time).text = item.punchclockTime.noNull()
            // Only 0 gets the fail label. Any other value gets the pass label, so a
            // punchclockResult of 2 shows "通过".
            helper.findViewById<TextView>(R.id.tv_check).text = if (item.punchclockResult == 0) "不通过" else "通过"
        }
    }

    override fun layoutRes(): Int {
        return R.layout.activity_crew_verify_details
    }

    /**
     * The extras are read before getData because both requests need them. The adapter is attached
     * before any data arrives.
     */
    override fun init(saveInstanceState: Bundle?) {
        setTitle("核查详情")
        mShipId = intent.getStringExtra("id")
        mGuid = intent.getStringExtra("data")

        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = mAdapter

        initListener()

        getData()
    }

    private fun initListener() {
        // The two notify listeners mirror each other. Each sets mNotify and swaps the red/black
        // text and the selected/unselected icons, so only one row appears chosen.
        ll_notify_yes.setOnClickListener {
            mNotify = true
            tv_notify_yes.setTextColor(resources.getColor(R.color.red))
            tv_notify_no.setTextColor(resources.getColor(R.color.black))
            iv_notify_yes.setImageResource(R.mipmap.ic_crew_details_yes_s)
            iv_notify_no.setImageResource(R.mipmap.ic_crew_details_no_n)
        }

        ll_notify_no.setOnClickListener {
            mNotify = false
            tv_notify_yes.setTextColor(resources.getColor(R.color.black))
            tv_notify_no.setTextColor(resources.getColor(R.color.red))
            iv_notify_yes.setImageResource(R.mipmap.ic_crew_details_yes_n)
            iv_notify_no.setImageResource(R.mipmap.ic_crew_details_no_s)
        }

        // Pass and reject both go through verify and differ only in the pass flag.
        tv_pass.setOnClickListener {
            verify(true)
        }
        tv_reject.setOnClickListener {
            verify(false)
        }
    }

    fun verify(pass: Boolean) {
        // Both flags go to the server as integers: pass or reject becomes 1 or 0, and the notify
        // choice becomes 1 or 2 (Api: 1 yes, 2 no).
        NetUtil.getApi().verifyCrew(mShipId, if (pass) 1 else 0, if (mNotify) 1 else 2)
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<String>>(activity) {
                    override fun onSuccess(response: BaseResponse<String>) {
                        // Posts refresh code CREW_VERIFY before finishing so that subscribed
                        // screens reload their lists after a pass or reject.
                        EventBus.getDefault().post(RefreshEvent(RefreshCode.CREW_VERIFY))
                        // Falls back to a fixed message when the server sends no msg.
                        ToastUtil.show(response.msg ?: "操作成功")
                        finish()
                    }

                })
    }

    /**
     * 获取核查详情
     */
    private fun getData() {
        // Runs on the io scheduler and delivers on the main thread, bound to this activity's
        // lifecycle, so onSuccess can touch views directly.
        NetUtil.getApi().crewVerifyDetails(mShipId, mGuid)
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<CrewVerifyDetailsEntity>>(activity) {
                    override fun onSuccess(response: BaseResponse<CrewVerifyDetailsEntity>) {
                        // If data or basicInfo is null, the header views keep their layout text.
                        response.data?.basicInfo?.apply {
                            tv_ship_name.text = cnName.noNull()
                            tv_ship_code.text = cbsbh.noNull()
                            tv_ship_type.text = shipType.noNull()
                            // Joins the three values with slashes: length 30, width 8 and depth 3
                            // give "30/8/3".
                            tv_ckxs.text = "$length/$width/$depth"
                            tv_jzzz.text = "$nt/$gt/$dwt"
                            tv_cbsyr.text = shipOwner.noNull()
                            tv_lxdh.text = phone?.toString()
                        }
                        // An empty guid is checked first, so checkResult is never consulted in
                        // that case.
                        if (TextUtils.isEmpty(mGuid)) {
                            iv_state.setImageResource(R.mipmap.ic_declaration_daishenhe)
                            ll_no_verify.visibility = View.VISIBLE
                        } else {
                            // A result of 0 or 1 shows ll_verify with its own image. Null or any
                            // other value, for example 2, falls back to the same pending layout as
                            // a missing guid.
                            when (response.data?.assistantCheck?.checkResult) {
                                0 -> {
                                    iv_state.setImageResource(R.mipmap.ic_declaration_weitongguo)
                                    ll_verify.visibility = View.VISIBLE
                                }
                                1 -> {
                                    iv_state.setImageResource(R.mipmap.ic_declaration_yitongguo)
                                    ll_verify.visibility = View.VISIBLE
                                }
                                else -> {
                                    iv_state.setImageResource(R.mipmap.ic_declaration_daishenhe)
                                    ll_no_verify.visibility = View.VISIBLE
                                }
                            }
                        }
                        // The list is replaced only when the server sends one. A null list leaves
                        // the current rows in place.
                        response.data?.assistantPunchclocks?.apply {
                            mAdapter.refreshRes(this)
                        }
                        response.data?.assistantDic?.apply {
                            tv_tip.text = desciiption.noNull()
                        }
                    }

                })
    }

    companion object {
        /**
         * 启动核查详情页
         */
        fun start(context: Context, shipId: String, gId: String) {
            // The extra keys "id" and "data" must match the keys init reads, or both fields stay
            // null.
            val intent = Intent(context, CrewVerifyDetailsActivity::class.java)
            intent.putExtra("id", shipId)
            intent.putExtra("data", gId)
            context.startActivity(intent)
        }
    }
}
