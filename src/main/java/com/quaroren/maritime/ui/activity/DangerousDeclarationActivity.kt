/*
 * Shows one dangerous-goods declaration, solid or fluid, loaded by id, and lets the user pass or
 * reject it. start puts the id and a type flag into the launching Intent. init reads the id, and
 * initUI reads the type, picks the matching details request and adapters, and fills the header
 * views and lists when the response arrives. mType and mId are set during init and later decide
 * which audit endpoint passOrReject calls and which record it sends. A successful audit posts a
 * RefreshEvent and closes the screen.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.quaroren.maritime.R
import com.quaroren.maritime.entity.event.RefreshEvent
import com.quaroren.maritime.entity.event.RefreshEvent.RefreshCode
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.FluidDetailsEntity
import com.jalravex.fast.frame.fastlib.entity.SolidDetailsEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.ui.activity.ShowImageActivity
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_dangerous_declaration.*
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus

class DangerousDeclarationActivity : BaseActivity() {

    companion object {
        /**
         * These are the two values of the "type" extra; initUI and passOrReject treat every value
         * other than TYPE_SOLID as fluid.
         */
        const val TYPE_SOLID = 0
        const val TYPE_FLUID = 1
        /**
         * The extra keys "id" and "type" must match the keys read back in init and initUI.
         */
        fun start(context: Context, id: String, type: Int) {
            val intent = Intent(context, DangerousDeclarationActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun layoutRes(): Int = R.layout.activity_dangerous_declaration
    /**
     * mType starts at 0, which equals TYPE_SOLID, until initUI overwrites it from the Intent.
     */
    private var mType = 0
    /**
     * mId has no initial value, and Delegates.notNull throws if it is read before it is set, so
     * the detail and audit requests rely on init assigning it first.
     */
    private var mId: String by Delegates.notNull()

    override fun init(saveInstanceState: Bundle?) {
        setTitle("申报单")

        // Both lists get their layout managers here and their adapters in initUI; rv_water only
        // receives an adapter in the fluid case.
        rv.layoutManager = LinearLayoutManager(context)
        rv_water.layoutManager = LinearLayoutManager(context)
        // mId is assigned before initUI because the details request inside initUI sends mId.
        mId = intent.getStringExtra("id")
        initUI()
        // The pass and reject buttons share one handler and differ only in the flag.
        tv_pass.setOnClickListener {
            passOrReject(true)
        }
        tv_reject.setOnClickListener {
            passOrReject(false)
        }
    }

    /**
     * Sends the audit result: 1 passes, 2 rejects (a reject needs a remark).
     */
    fun passOrReject(pass: Boolean) {
        // length() counts the remark characters, so an empty field blocks a reject, while a pass
        // goes through and still sends the remark text, even when it is empty.
        if (!pass && et_remark.length() < 1) {
            ToastUtil.show("请填写驳回原因")
            return
        }
        // Any type other than TYPE_SOLID goes to the fluid endpoint.
        if (mType == TYPE_SOLID) {
            // Each request is subscribed on an IO thread and observed on the main thread, so
            // onSuccess can show a toast and call finish.
            NetUtil
                .getApi()
                .passRejectSolidApply(if (pass) 1 else 2, mId, et_remark.text.toString())
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<String>>(activity) {
                    override fun onSuccess(response: BaseResponse<String>) {
                        // The server's msg is shown when it is non-null; otherwise a fixed success
                        // text is shown.
                        ToastUtil.show(response.msg ?: "操作成功")
                        // The refresh code differs by type, OPERATION_DANGEROUS_SOLID after a solid
                        // audit and OPERATION_DANGEROUS_FLUID after a fluid one, so listeners can
                        // refresh only the matching list.
                        EventBus.getDefault().post(RefreshEvent(RefreshCode.OPERATION_DANGEROUS_SOLID))
                        // finish runs after the event is posted, so listeners are told before this
                        // screen closes.
                        finish()
                    }
                })
        } else {
            NetUtil
                .getApi()
                .passRejectFluidApply(if (pass) 1 else 2, mId, et_remark.text.toString())
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<String>>(activity) {
                    override fun onSuccess(response: BaseResponse<String>) {
                        ToastUtil.show(response.msg ?: "操作成功")
                        EventBus.getDefault().post(RefreshEvent(RefreshCode.OPERATION_DANGEROUS_FLUID))
                        finish()
                    }
                })
        }
    }

    private fun initUI() {
        // mType must be read before any network call, since passOrReject chooses the solid or
        // fluid endpoint from it; a missing extra falls back to TYPE_SOLID.
        mType = intent.getIntExtra("type", TYPE_SOLID)
        // The solid branch hides ll_fluid and fills only rv; the fluid branch shows ll_fluid and
        // also fills rv_water.
        if (mType == TYPE_SOLID) {
            // Reading the lazy adapter here builds it, so the adapters for the other type are
            // never created on this screen.
            rv.adapter = mGoodsSolidAdapter
            ll_fluid.visibility = View.GONE
            NetUtil
                .getApi()
                .solidDetails(mId)
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<SolidDetailsEntity>>(activity) {
                    override fun onSuccess(response: BaseResponse<SolidDetailsEntity>) {
                        // If data or packagedDeclare is null, the whole header is skipped and
                        // those views keep what the layout defines.
                        response.data?.let {
                            it.packagedDeclare?.let {
                                // isAudit is an Int here. 0 shows ll_no_verify and hides the
                                // remark. 1 and 2 hide ll_no_verify, show the audit reason and set
                                // the passed or failed stamp. Any other value only logs and leaves
                                // visibility unchanged.
                                when (it.isAudit) {
                                    0 -> {
                                        ll_no_verify.visibility = View.VISIBLE
                                        tv_remark.visibility = View.GONE
                                        iv_state.setImageResource(R.mipmap.ic_declaration_daishenhe)
                                    }
                                    1 -> {
                                        iv_state.setImageResource(R.mipmap.ic_declaration_yitongguo)
                                        ll_no_verify.visibility = View.GONE
                                        tv_remark.visibility = View.VISIBLE
                                    }
                                    2 -> {
                                        iv_state.setImageResource(R.mipmap.ic_declaration_weitongguo)
                                        ll_no_verify.visibility = View.GONE
                                        tv_remark.visibility = View.VISIBLE
                                    }
                                    else -> Logger.e(getString(R.string.unknown_response))
                                }
                                // The same header fields are filled in both branches, and each
                                // value goes through noNull before it is shown.
                                tv_ship_name.text = noNull(it.shipName)
                                tv_cjg.text = noNull(it.nationality)
                                tv_czsbr.text = noNull(it.master)
                                tv_sfg.text = noNull(it.departurePort)
                                tv_ddg.text = noNull(it.declarePort)
                                tv_syr.text = noNull(it.manager)
                                tv_hc.text = noNull(it.voyageNo)
                                tv_cgzybw.text = noNull(it.departureBerth)
                                tv_zhsj.text = noNull(it.loadingTime)
                                tv_jjlxrxm.text = noNull(it.emergencyName)
                                tv_dh.text = noNull(it.emergencyPhone)
                                tv_cz.text = noNull(it.emergencyFax)
                                tv_dzyx.text = noNull(it.emergencyEmail)
                                tv_sbrypxabh.text = noNull(it.certificateNo)
                                tv_fjtp.text = noNull(it.appendImageShow.count)
                                // The listener captures this packagedDeclare. A tap opens
                                // ShowImageActivity only when count is above zero, so with a count
                                // of 0 the tap does nothing.
                                tv_djck.setOnClickListener { _ ->
                                    if (it.appendImageShow.count > 0)
                                        ShowImageActivity.start(context, it.appendImageShow.showList)
                                }
                                tv_sqsj.text = noNull(it.createDate)
                                tv_remark.text = noNull(it.auditReason)
                            }
                        }
                        // declareLists is checked separately from the header, so the goods list
                        // still fills when packagedDeclare is null; a null list leaves the adapter
                        // untouched.
                        response.data?.let {
                            it.declareLists?.let {
                                mGoodsSolidAdapter.refreshRes(it)
                            }
                        }
                    }
                })
        } else {
            // The fluid branch attaches two adapters, one for goods and one for water, and makes
            // the fluid-only section visible.
            rv.adapter = mGoodsFluidAdapter
            rv_water.adapter = mWaterFluidAdapter
            ll_fluid.visibility = View.VISIBLE
            NetUtil
                .getApi()
                .fluidDetails(mId)
                .compose(RxLifecycleUtil.bindToLifecycle(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DefaultObserver<BaseResponse<FluidDetailsEntity>>(activity) {
                    override fun onSuccess(response: BaseResponse<FluidDetailsEntity>) {
                        response.data?.let {
                            it.liquidsDeclare?.let {
                                // Unlike the solid response, isAudit arrives as a String, so it is
                                // matched against "0", "1" and "2"; each case sets the same views
                                // as its solid counterpart.
                                when (it.isAudit) {
                                    "0" -> {
                                        ll_no_verify.visibility = View.VISIBLE
                                        tv_remark.visibility = View.GONE
                                        iv_state.setImageResource(R.mipmap.ic_declaration_daishenhe)
                                    }
                                    "1" -> {
                                        iv_state.setImageResource(R.mipmap.ic_declaration_yitongguo)
                                        ll_no_verify.visibility = View.GONE
                                        tv_remark.visibility = View.VISIBLE
                                    }
                                    "2" -> {
                                        iv_state.setImageResource(R.mipmap.ic_declaration_weitongguo)
                                        ll_no_verify.visibility = View.GONE
                                        tv_remark.visibility = View.VISIBLE
                                    }
                                    else -> Logger.e(getString(R.string.unknown_response))
                                }

                                tv_ship_name.text = noNull(it.shipName)
                                tv_cjg.text = noNull(it.nationality)
                                tv_czsbr.text = noNull(it.master)
                                tv_sfg.text = noNull(it.departurePort)
                                tv_ddg.text = noNull(it.declarePort)
                                tv_syr.text = noNull(it.manager)
                                tv_hc.text = noNull(it.voyageNo)
                                tv_cgzybw.text = noNull(it.departureBerth)
                                tv_zhsj.text = noNull(it.loadingTime)
                                tv_jjlxrxm.text = noNull(it.emergencyName)
                                tv_dh.text = noNull(it.emergencyPhone)
                                tv_cz.text = noNull(it.emergencyFax)
                                tv_dzyx.text = noNull(it.emergencyEmail)
                                tv_sbrypxabh.text = noNull(it.certificateNo)
                                tv_fjtp.text = noNull(it.appendImageShow.count)
                                tv_djck.setOnClickListener { _ ->
                                    if (it.appendImageShow.count > 0)
                                        ShowImageActivity.start(context, it.appendImageShow.showList)
                                }
                                tv_sqsj.text = noNull(it.createDate)
                                tv_remark.text = noNull(it.auditReason)

                                // Each tank operation flag becomes a yes or no icon through
                                // getStateImg, where only "1" counts as yes.
                                iv_state_qxyhczy.setImageResource(getStateImg(it.tankWashing))
                                iv_state_syqjj_tjjxc.setImageResource(getStateImg(it.tankWashingDetergent))
                                iv_state_yyxc.setImageResource(getStateImg(it.crudeWashing))
                                iv_state_qqzy.setImageResource(getStateImg(it.gasFreeing))

                                // This icon depends only on whether tankWashing is non-empty. ""
                                // maps to "0" and the no icon, while any other text, including "0"
                                // with a length of 1, maps to "1" and the yes icon.
                                iv_state_xgkjssspf.setImageResource(getStateImg(if (it.tankWashing.length > 0) "1" else "0"))
                            }
                        }
                        // The goods and water lists are refreshed under separate null checks, so
                        // either one can fill while the other is null.
                        response.data?.let {
                            it.declareLists?.let {
                                mGoodsFluidAdapter.refreshRes(it)
                            }
                        }
                        response.data?.let {
                            it.declareWater?.let {
                                mWaterFluidAdapter.refreshRes(it)
                            }
                        }
                    }
                })
        }
    }

    /**
     * The comparison is exact, so "1" gives ic_fluid_details_shi, while "0", "", "2" or " 1" all
     * give ic_fluid_details_fou.
     */
    fun getStateImg(status : String) : Int {
        return if (status == "1") {
            R.mipmap.ic_fluid_details_shi
        } else {
            R.mipmap.ic_fluid_details_fou
        }
    }

    /**
     * Lazy, so the adapter is built on first access in initUI, with an empty ArrayList until
     * onSuccess passes declareLists to refreshRes.
     */
    val mGoodsFluidAdapter by lazy {

        // Row titles are numbered from the adapter position plus one, so position 0 reads "(1)"
        // and position 2 reads "(3)".
        BaseAdapter<FluidDetailsEntity.DeclareListsBean>(
            context,
            R.layout.item_dangerous_goods,
            ArrayList()
        ) { view: View, item: FluidDetailsEntity.DeclareListsBean?, i: Int ->
            view.findViewById<TextView>(R.id.tv).text =
                "船舶载运污染危害性货物清单 (" + (i + 1) + ")"
            // The row's details link passes the whole goods item to FluidGoodsDetailsActivity.
            view.findViewById<TextView>(R.id.tv_details).setOnClickListener {
                FluidGoodsDetailsActivity.start(context, item!!)
            }
        }
    }

    /**
     * Water rows reuse the goods row layout with their own title and are numbered the same way.
     */
    val mWaterFluidAdapter by lazy {

        BaseAdapter<FluidDetailsEntity.DeclareWaterBean>(
            context,
            R.layout.item_dangerous_goods,
            ArrayList()
        ) { view: View, item: FluidDetailsEntity.DeclareWaterBean?, i: Int ->
            view.findViewById<TextView>(R.id.tv).text =
                "压载水/污水清单 (" + (i + 1) + ")"
            view.findViewById<TextView>(R.id.tv_details).setOnClickListener {
                // Only the item's waterBean is passed on, not the whole row item.
                FluidWaterDetailsActivity.start(context, item!!.waterBean)
            }
        }
    }

    /**
     * Built only in the solid branch; each row's details link opens SolidGoodsDetailsActivity with
     * its item.
     */
    val mGoodsSolidAdapter by lazy {

        BaseAdapter<SolidDetailsEntity.DeclareListsBean>(
            context,
            R.layout.item_dangerous_goods,
            ArrayList()
        ) { view: View, item: SolidDetailsEntity.DeclareListsBean?, i: Int ->
            view.findViewById<TextView>(R.id.tv).text =
                "船舶载运污染危害性货物清单 (" + (i + 1) + ")"
            view.findViewById<TextView>(R.id.tv_details).setOnClickListener {
                SolidGoodsDetailsActivity.start(context, item!!)
            }
        }
    }
}
