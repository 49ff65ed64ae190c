/*
 * Turns a row of date-range buttons and any number of state selector views in an activity into a
 * filter; callers read the current choice through startTime, endTime and getState. Construction
 * only registers click listeners. The preset date buttons set a days-ago offset on the start date
 * and zero on the end date, while the last button chains two date pickers for start and then end.
 * State views load their choices on first click, either from a network dictionary or from
 * resources, cache them on the entity, and show a menu whose first entry clears the selection. The
 * chosen date button is highlighted and the others are grayed.
 */
package com.quaroren.maritime.contract.impl

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import com.quaroren.maritime.R
import com.quaroren.maritime.entity.StateResEntity
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.contract.interfacies.IDialogInterface
import com.jalravex.fast.frame.fastlib.entity.DateTimeEntity
import com.jalravex.fast.frame.fastlib.entity.DictEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.jalravex.fast.frame.fastlib.util.dialog.DialogUtil
import com.orhanobut.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlin.properties.Delegates

/**
 * 通用处理日期，状态的工具类
 */
class GeneralFilter(activity: Activity, dayView: TextView,
                    weekView: TextView, monthView: TextView, yearView: TextView, customDateView: TextView,
                    types: ArrayList<StateResEntity>?) {
    /**
     * Throws if read before assignment; the init block sets it before any listener that uses it is
     * registered.
     */
    var mActivity: Activity by Delegates.notNull()
    /**
     * Filled in the order day, week, month, year, custom; the last element is treated as the
     * custom-range button.
     */
    val mDateViews by lazy { ArrayList<TextView>() }
    /**
     * Stays false until a date button completes a choice; while it is false, startTime and endTime
     * return null.
     */
    var mHasDate = false
    var mStartDate = DateTimeEntity()
    var mEndDate = DateTimeEntity()
    var mStateEntityList: ArrayList<StateResEntity>?

    val startTime: String? get() {
        return if (mHasDate) mStartDate.dateStart else null
    }

    val endTime: String? get() {
        return if (mHasDate) mEndDate.dateEnd else null
    }

    /**
     * Returns the code last chosen for the entity whose textView is this view. It returns null
     * when there is no list, no entity matches, or "全部" was picked.
     */
    fun getState(view: View): String? {
        if (mStateEntityList == null) return null
        for (stateResEntity in mStateEntityList!!) {
            if (stateResEntity.textView == view) {
                return stateResEntity.stateCode
            }
        }
        return null
    }

    /**
     * 初始化多个状态
     */
    private fun initStateView(stateResList: ArrayList<StateResEntity>?) {
        // isNullOrEmpty smart-casts the list to non-null, so the loop below needs no null check.
        if (stateResList.isNullOrEmpty()) return
        for (stateResEntity in stateResList) {
            stateResEntity.textView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Choices are loaded only while stateList is null; once cached, later clicks
                    // go straight to the picker.
                    if (stateResEntity.stateList == null) {//请求状态
                        if (stateResEntity.resType == StateResEntity.TYPE_URL) {//来源于接口
                            // The request runs on the io scheduler, is bound to the activity
                            // lifecycle, and delivers on the main thread, so the dialog is shown
                            // on the UI thread.
                            NetUtil.api.getDictList(stateResEntity.stateRes)
                                    .subscribeOn(Schedulers.io())
                                    .compose(RxLifecycleUtil.bindToLifecycle(mActivity))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : DefaultObserver<BaseResponse<ArrayList<DictEntity>>>(mActivity) {
                                        override fun onSuccess(response: BaseResponse<ArrayList<DictEntity>>) {
                                            val data = response.data
                                            // Nothing is cached on a null payload, so the next
                                            // click requests again.
                                            if (data == null) {
                                                ToastUtil.show("获取状态值失败")
                                            } else {
                                                stateResEntity.stateList = data
                                                showStatePicker(stateResEntity, view)
                                            }
                                        }
                                    })
                        } else { //来源于资源文件
                            stateResEntity.initStateList()
                            showStatePicker(stateResEntity, view)
                        }
                    } else {//已经有状态了
                        showStatePicker(stateResEntity, view)
                    }
                }
            })
        }
    }

    /**
     * Builds a menu with "全部" at index 0 followed by each state name, so menu index i maps to
     * stateList[i - 1]. For example, with states [A, B], tapping index 2 stores B's code and index
     * 0 stores null. The method does nothing while stateList is null.
     */
    internal fun showStatePicker(stateResEntity: StateResEntity, view: View?) {
        val stateList = stateResEntity.stateList
        if (stateList != null) {
            val list = ArrayList<String>()
            list.add("全部")
            for (state in stateList) {
                list.add(state.name)
            }
            val items = list.toTypedArray()
            DialogUtil.showMenuDialog(mActivity, items, DialogInterface.OnClickListener { di, i ->
                DialogUtil.dismissDialog()
                (view as TextView).text = list[i]
                if (i != 0) {
                    stateResEntity.stateCode = stateList[i - 1].code
                } else {
                    stateResEntity.stateCode = null //全部
                }
            })
        }
    }

    private fun initDateView(day: TextView, week: TextView, month: TextView, year: TextView, custom: TextView) {
        mDateViews.add(day)
        mDateViews.add(week)
        mDateViews.add(month)
        mDateViews.add(year)
        mDateViews.add(custom)
        for (dateView in mDateViews) {
            // Evaluated on every iteration but always the custom button; it decides which branch a
            // click takes.
            val lastView = mDateViews.last()
            dateView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (dateView != lastView) {
                        dateView.setBackgroundResource(R.drawable.bg_blue_radius_1)
                        dateView.setTextColor(mActivity.resources.getColor(R.color.white))
                        // Matches the button's displayed text. Unknown text only logs and keeps
                        // the previous start offset, but the button is still highlighted and
                        // mHasDate set.
                        when (dateView.text) {
                            "一天" -> {
                                mStartDate.daysAgo = 1
                            }
                            "一周" -> {
                                mStartDate.daysAgo = 7
                            }
                            "一月" -> {
                                mStartDate.daysAgo = 30
                            }
                            "一年" -> {
                                mStartDate.daysAgo = 365
                            }
                            else -> {
                                Logger.e("未知响应")
                            }
                        }
                        // Presets always end today, so for example "一周" gives a range from 7 days
                        // ago to 0 days ago.
                        mEndDate.daysAgo = 0
                        for (view in mDateViews) {
                            if (view != dateView) {
                                view.setBackgroundResource(R.drawable.bg_gray_radius_1_bian)
                                view.setTextColor(mActivity.resources.getColor(R.color.gray))
                            }
                        }
                        mHasDate = true
                    } else {//选择日期
                        // The start picker opens on the current start date, and its result opens
                        // the end picker. If the second picker is dismissed, the start date is
                        // already overwritten while the highlighting and mHasDate stay unchanged.
                        DialogUtil.showDatePickerDialog(mActivity, mStartDate.year, mStartDate.month, mStartDate.day,
                                object : IDialogInterface.OnDatePickListener {
                                    override fun onDatePick(year: Int, month: Int, day: Int, date: String) {
                                        mStartDate.apply {
                                            this.year = year
                                            this.month = month
                                            this.day = day
                                        }
                                        DialogUtil.showDatePickerDialog(mActivity, mEndDate.year, mEndDate.month, mEndDate.day,
                                                object : IDialogInterface.OnDatePickListener {
                                                    override fun onDatePick(year: Int, month: Int, day: Int, date: String) {
                                                        mEndDate.apply {
                                                            this.year = year
                                                            this.month = month
                                                            this.day = day
                                                        }
                                                        dateView.setBackgroundResource(R.drawable.bg_blue_radius_1)
                                                        dateView.setTextColor(mActivity.resources.getColor(R.color.white))
                                                        for (view in mDateViews) {
                                                            if (view != dateView) {
                                                                // Set inside the loop, but with five views there are
                                                                // always four others, so it is always reached.
                                                                mHasDate = true
                                                                view.setBackgroundResource(R.drawable.bg_gray_radius_1_bian)
                                                                view.setTextColor(mActivity.resources.getColor(R.color.gray))
                                                            }
                                                        }
                                                    }
                                                }
                                        )
                                    }
                                })
                    }
                }
            })
        }
    }

    /**
     * Runs after all property initializers above. mActivity and mStateEntityList are assigned
     * before the listeners are registered, because the listeners read them.
     */
    init {
        mActivity = activity
        mStateEntityList = types
        initDateView(dayView, weekView, monthView, yearView, customDateView)
        initStateView(types)
    }
}
