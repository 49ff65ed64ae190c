/*
 * Shows the data-query tab as a grid of nine image tiles, each opening a query screen. Six tiles
 * start their screen directly. The other three first open a ship or seaman picker for a result,
 * and onActivityResult uses the request code to send the picked item's id to the matching detail
 * screen.
 */
package com.quaroren.maritime.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.widget.ImageView
import android.widget.TextView
import com.luck.picture.lib.tools.ScreenUtils
import com.quaroren.maritime.R
import com.quaroren.maritime.entity.ImageTitleEntity
import com.quaroren.maritime.ui.activity.AreaShipListActivity
import com.quaroren.maritime.ui.activity.BlackListActivity
import com.quaroren.maritime.ui.activity.DangerousDataQueryActivity
import com.quaroren.maritime.ui.activity.ISSeamanActivity
import com.quaroren.maritime.ui.activity.ISShipActivity
import com.quaroren.maritime.ui.activity.SeamanDataActivity
import com.quaroren.maritime.ui.activity.ShipDataActivity
import com.quaroren.maritime.ui.activity.TrackQueryActivity
import com.quaroren.maritime.ui.activity.VideoBureauListActivity
import com.quaroren.maritime.ui.activity.ViolationListActivity
import com.quaroren.maritime.ui.activity.WeatherActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.entity.ISSeamanEntity
import com.jalravex.fast.frame.fastlib.entity.IsShipEntity
import com.jalravex.fast.frame.fastlib.util.load.ImageLoader
import kotlinx.android.synthetic.main.fragment_main_cruise_mgr.*

class MainDataQueryFragment : BaseFragment() {
    // This layout holds the v_state spacer, the tb_f toolbar and the rv grid used below.
    override fun layoutRes(): Int {
        return R.layout.fragment_main_cruise_mgr
    }

    // Ship data, ship track and seaman data first pick a ship or a seaman; the result comes back
    // in onActivityResult under the request code of the tile.
    override fun initData(saveInstanceState: Bundle?) {
        // Sizes the v_state spacer to the status bar's height. Changing layoutParams in place does
        // not trigger a relayout, which is why requestLayout follows.
        v_state.layoutParams.height = ScreenUtils.getStatusBarHeight(context!!)
        v_state.requestLayout()
        tb_f.setTitle("数据查询")
        // Three columns, so the nine tiles form three rows.
        rv.layoutManager = GridLayoutManager(context!!, 3)
        // The binder lambda sets each tile's image, name and click handler from its entity and
        // ignores its third argument.
        rv.adapter = BaseAdapter(
            context!!,
            R.layout.item_img_title,
            arrayListOf(
                ImageTitleEntity("船舶信息", R.mipmap.res_shipyard),
                ImageTitleEntity("船舶轨迹", R.mipmap.res_central_line_waterway),
                ImageTitleEntity("船员信息", R.mipmap.ic_crew_details_yes_n),
                ImageTitleEntity("违章记录", R.mipmap.ic_violation_details_daichuli),
                ImageTitleEntity("气象水文", R.mipmap.res_marine_station),
                ImageTitleEntity("视频监控", R.mipmap.res_video_monitor),
                ImageTitleEntity("黑名单船舶", R.mipmap.ic_violation_item_weitongguo),
                ImageTitleEntity("辖区船舶", R.mipmap.res_anchorage),
                ImageTitleEntity("危化品查询", R.mipmap.res_dangerous_chemical_wharf)
            )
        ) { view, entity, _ ->
            ImageLoader.with(context!!)
                .load(entity!!.imgId)
                .into(view.findViewById(R.id.iv) as ImageView)
            (view.findViewById(R.id.tv) as TextView).text = entity.name
            // The click dispatches on the tile's displayed name, so renaming a tile in the list
            // needs the same change here; a name with no match does nothing. Passing this fragment
            // to startForResult routes the picker's result to onActivityResult below.
            view.setOnClickListener {
                when (entity.name) {
                    "船舶信息" -> ISShipActivity.startForResult(this, REQUEST_SHIP_DATA)
                    "船舶轨迹" -> ISShipActivity.startForResult(this, REQUEST_SHIP_TRACK)
                    "船员信息" -> ISSeamanActivity.startForResult(this, REQUEST_SEAMAN_DATA)
                    "违章记录" -> ViolationListActivity.start(context!!)
                    "气象水文" -> WeatherActivity.start(context!!)
                    "视频监控" -> VideoBureauListActivity.start(context!!)
                    "黑名单船舶" -> BlackListActivity.start(context!!)
                    "辖区船舶" -> AreaShipListActivity.start(context!!)
                    "危化品查询" -> DangerousDataQueryActivity.start(context!!)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result that carries no intent, starts nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        // The pickers put their choice under "result_model", and each cast below must match the
        // picker that its request code belongs to.
        val model = data.getSerializableExtra("result_model")
        // For example, "船舶轨迹" opens the ship picker with 1009, so the picked IsShipEntity's shipid
        // goes to TrackQueryActivity. "船舶信息" uses the same picker with 1007 and passes cbsbh to
        // ShipDataActivity. Any other code is ignored.
        when (requestCode) {
            REQUEST_SHIP_DATA -> ShipDataActivity.start(context!!, (model as IsShipEntity).cbsbh)
            REQUEST_SHIP_TRACK -> TrackQueryActivity.start(context!!, (model as IsShipEntity).shipid)
            REQUEST_SEAMAN_DATA -> SeamanDataActivity.start(context!!, (model as ISSeamanEntity).scuid)
        }
    }

    // The codes are distinct and fit in the lower 16 bits, as support fragments require for
    // startActivityForResult.
    companion object {
        private const val REQUEST_SHIP_DATA = 1007
        private const val REQUEST_SHIP_TRACK = 1009
        private const val REQUEST_SEAMAN_DATA = 1010
    }
}
