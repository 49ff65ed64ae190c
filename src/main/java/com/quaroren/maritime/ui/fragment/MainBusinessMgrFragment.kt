/*
 * Builds a business-handling menu screen. A spacer view is sized to the status bar, the toolbar
 * gets its title, and a three-column grid shows four image-and-title entries. Each entry's title
 * is both its label and the key the click handler matches to pick which activity to open, so the
 * list text and the when branches must stay identical.
 */
package com.quaroren.maritime.ui.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.widget.ImageView
import android.widget.TextView
import com.luck.picture.lib.tools.ScreenUtils
import com.quaroren.maritime.R
import com.quaroren.maritime.entity.ImageTitleEntity
import com.quaroren.maritime.ui.activity.FeedbackListActivity
import com.quaroren.maritime.ui.activity.ShipCrewVerifyActivity
import com.quaroren.maritime.ui.activity.ShipDangerousApproveActivity
import com.quaroren.maritime.ui.activity.TjTrActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.util.load.ImageLoader
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.fragment_main_cruise_mgr.*

class MainBusinessMgrFragment:BaseFragment(){
    override fun layoutRes(): Int {
        return R.layout.fragment_main_cruise_mgr
    }

    override fun initData(saveInstanceState: Bundle?) {
        // context!! throws if the fragment is not attached when initData runs.
        var statusBarHeight = ScreenUtils.getStatusBarHeight(context!!)
        v_state.layoutParams.height = statusBarHeight
        // Editing layoutParams in place does not start a layout pass by itself, so requestLayout
        // is needed for the new height to show.
        v_state.requestLayout()
        tb_f.setTitle("业务办理")
        // Three columns hold the four entries as one full row plus a second row with only the
        // fourth entry.
        rv.layoutManager = GridLayoutManager(context!!, 3)
        rv.adapter = BaseAdapter(
            context!!,
            R.layout.item_img_title,
            arrayListOf(
                ImageTitleEntity("通检通认", R.mipmap.ic_ywbl_tongjianrenzheng),
                ImageTitleEntity("危化品申报", R.mipmap.ic_ywbl_weihuapinshenbao),
                ImageTitleEntity("船舶船员核查", R.mipmap.ic_ywbl_chuanbochuanyuanhecha),
                ImageTitleEntity("问题反馈", R.mipmap.ic_wentichuli)
            )
        ) { view, entity, pos ->
            ImageLoader.with(context!!)
                .load(entity!!.imgId)
                .into(view.findViewById(R.id.iv) as ImageView)
            (view.findViewById(R.id.tv) as TextView).text = entity.name
            // The listener captures the entity bound to this item view.
            view.setOnClickListener {
                // A title that matches no branch falls to else, which only logs the
                // unknown-response string.
                when(entity.name){
                    "通检通认" -> {
                        TjTrActivity.start(context!!)
                    }
                    "危化品申报" -> {
                        ShipDangerousApproveActivity.start(context!!)
                    }
                    "船舶船员核查" -> {
                        ShipCrewVerifyActivity.start(context!!)
                    }
                    "问题反馈" -> {
                        FeedbackListActivity.start(context!!)
                    }
                    else -> Logger.e(getString(R.string.unknown_response))
                }
            }
        }
    }
}
