/*
 * Builds the cruise-management menu screen with the same layout and steps as the business menu: a
 * status-bar spacer, a toolbar title, and a three-column grid of three image-and-title entries
 * that open cruise activities. The click handler picks the activity by comparing the entry's title
 * text, so each list title must match its when branch exactly.
 */
package com.quaroren.maritime.ui.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.widget.ImageView
import android.widget.TextView
import com.luck.picture.lib.tools.ScreenUtils
import com.quaroren.maritime.R
import com.quaroren.maritime.entity.ImageTitleEntity
import com.quaroren.maritime.ui.activity.AccountMaintainActivity
import com.quaroren.maritime.ui.activity.CruiseRecordActivity
import com.quaroren.maritime.ui.activity.CruiseTaskActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.util.load.ImageLoader
import kotlinx.android.synthetic.main.fragment_main_cruise_mgr.*

class MainCruiseMgrFragment:BaseFragment(){
    override fun layoutRes(): Int {
        return R.layout.fragment_main_cruise_mgr
    }

    override fun initData(saveInstanceState: Bundle?) {
        var statusBarHeight = ScreenUtils.getStatusBarHeight(context!!)
        v_state.layoutParams.height = statusBarHeight
        // The new height takes effect only after requestLayout asks for a fresh layout pass.
        v_state.requestLayout()
        tb_f.setTitle("巡航管理")

        // Three entries in three columns fill exactly one row.
        rv.layoutManager = GridLayoutManager(context!!, 3)
        rv.adapter = BaseAdapter(
            context!!,
            R.layout.item_img_title,
            arrayListOf(
                ImageTitleEntity("巡航任务制定", R.mipmap.ic_cruise_xhrwzd),
                ImageTitleEntity("巡航记录", R.mipmap.ic_cruise_xhjl),
                ImageTitleEntity("巡航台账维护", R.mipmap.ic_cruise_xhtzwh)
            )
        ) { view, entity, pos ->
            ImageLoader.with(context!!)
                .load(entity!!.imgId)
                .into(view.findViewById(R.id.iv) as ImageView)
            (view.findViewById(R.id.tv) as TextView).text = entity.name
            view.setOnClickListener {
                // This when has no else branch, so a title that matches none of the three strings
                // makes the click do nothing.
                when(entity.name){
                    "巡航任务制定" -> {
                        // context!! is read at click time and throws if the fragment has been
                        // detached by then.
                        CruiseTaskActivity.start(context!!)
                    }
                    "巡航记录" -> {
                        CruiseRecordActivity.start(context!!)
                    }
                    "巡航台账维护" -> {
                        AccountMaintainActivity.start(context!!)
                    }
                }
            }
        }

    }
}
