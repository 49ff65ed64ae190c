/*
 * Opens the cruise record editor, always handing it a CruiseRecordDetailsEntity under the
 * "start_model" extra. A new record gets a blank entity right away. An existing one is first
 * fetched by id on the io scheduler, delivered on the main thread and bound to the launching
 * activity's lifecycle, and the editor starts only from onSuccess. init reads the entity back,
 * keeps its id, and builds a three-tab pager for basic info, violations and attachments.
 */
package com.quaroren.maritime.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quaroren.maritime.R
import com.quaroren.maritime.ui.fragment.AddCruiseAnnexFragment
import com.quaroren.maritime.ui.fragment.AddCruiseBasicFragment
import com.quaroren.maritime.ui.fragment.AddCruiseViolationFragment
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.CruiseRecordDetailsEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.ui.adapter.CustomFragmentPagerAdapter
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_add_cruise_recode.*
import kotlin.properties.Delegates

class AddCruiseRecordActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity) {
            start(activity, null)
        }

        /**
         * A null or empty id counts as a new record, so no request is made.
         */
        fun start(activity: Activity, id: String?) {
            if (id == null || id.isEmpty()) {
                val entity = CruiseRecordDetailsEntity()
                val intent = Intent(activity, AddCruiseRecordActivity::class.java)
                intent.putExtra("start_model", entity)
                activity.startActivity(intent)
            } else {
                NetUtil.getApi()
                        .cruiseRecordDetails(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtil.bindToLifecycle(activity))
                        .subscribe(object : DefaultObserver<BaseResponse<CruiseRecordDetailsEntity>>(activity) {
                            override fun onSuccess(response: BaseResponse<CruiseRecordDetailsEntity>) {
                                // A successful response with null data still opens the editor,
                                // with a blank entity, much as for a new record.
                                val entity = response.data ?: CruiseRecordDetailsEntity()
                                val intent = Intent(activity, AddCruiseRecordActivity::class.java)
                                intent.putExtra("start_model", entity)
                                activity.startActivity(intent)
                            }
                        })
            }
        }
    }

    /**
     * Delegates.notNull throws if this is read before init assigns it.
     */
    var mDetailsEntity: CruiseRecordDetailsEntity by Delegates.notNull()
    var mRecordId: String? = null


    override fun layoutRes() = R.layout.activity_add_cruise_recode

    override fun init(saveInstanceState: Bundle?) {
        title = "新增/编辑巡航记录"
        // start is the only shown route that sets this extra; if it is absent, the non-null cast
        // throws.
        mDetailsEntity = intent.getSerializableExtra("start_model") as CruiseRecordDetailsEntity
        mRecordId = mDetailsEntity.id
        // With three pages, a limit of 3 keeps every fragment alive while switching tabs.
        vp.offscreenPageLimit = 3
        vp.adapter = CustomFragmentPagerAdapter(supportFragmentManager, arrayListOf(AddCruiseBasicFragment(), AddCruiseViolationFragment(), AddCruiseAnnexFragment()))
        (vp.adapter as CustomFragmentPagerAdapter).setTitles(arrayListOf("巡航基本信息", "违章信息", "巡航附件"))
        // The tab labels come from the adapter's titles, so setTitles has to run before this.
        tab.setupWithViewPager(vp)
    }
}
