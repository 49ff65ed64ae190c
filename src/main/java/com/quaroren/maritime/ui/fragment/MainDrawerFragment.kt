/*
 * Presents a side drawer of map layer toggles and reports each toggle to the hosting MainActivity
 * through changeMap(name, checked), where the name is the item's display text. initData must run
 * first: it captures the activity, attaches a fixed six-item grid and a category list that getData
 * fills from the server, and wires the three exclusive base-map options and the accident checkbox.
 * Toggle state lives on the entities themselves (checked / isChecked), so every redraw reads it
 * back from them. mShowState records which of the three base maps is current.
 */
package com.quaroren.maritime.ui.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quaroren.maritime.R
import com.quaroren.maritime.entity.ImageTitleEntity
import com.quaroren.maritime.ui.activity.MainActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.entity.MapResEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.properties.Delegates

class MainDrawerFragment : BaseFragment() {


    //显示的是 0:矢量  1:影像 2:海图
    var mShowState = 0
    /**
     * Reading this before initData assigns it throws IllegalStateException; the click handlers
     * that call changeMap are only installed after that assignment.
     */
    var mActivity: MainActivity by Delegates.notNull()

    /**
     * Built lazily on first access, which is when initData attaches it; context!! throws if the
     * fragment is not attached at that moment.
     */
    val mHSZYAdapter: BaseAdapter<ImageTitleEntity> by lazy {

        // Each entry holds a display name, an unchecked icon id and a checked icon id; the name
        // string is also the key passed to changeMap.
        val list: MutableList<ImageTitleEntity> = arrayListOf(
            ImageTitleEntity("禁航区", R.mipmap.ic_main_drawer_jhq_n, R.mipmap.ic_main_drawer_jhq_y),
            ImageTitleEntity("禁泊区", R.mipmap.ic_main_drawer_jbq_n, R.mipmap.ic_main_drawer_jbq_y),
            ImageTitleEntity("限速区", R.mipmap.ic_main_drawer_xsq_n, R.mipmap.ic_main_drawer_xsq_y),
            ImageTitleEntity("流量检测线", R.mipmap.ic_main_drawer_lljcx_n, R.mipmap.ic_main_drawer_lljcx_y),
            ImageTitleEntity(
                "动态报告检测线",
                R.mipmap.ic_main_drawer_dtbg_n,
                R.mipmap.ic_main_drawer_dtbg_y
            ),
            ImageTitleEntity(
                "航行区警告",
                R.mipmap.ic_main_drawer_hxqjg_n,
                R.mipmap.ic_main_drawer_hxqjg_y
            )
        )
        BaseAdapter(context!!, R.layout.item_img_title, list) { helper, item, pos ->
            helper.findViewById<TextView>(R.id.tv).text = item!!.name
            // The icon comes from the item's own checked flag, so any rebind after a toggle swaps
            // between the two image ids.
            if (item.checked) {
                helper.findViewById<ImageView>(R.id.iv).setImageResource(item.checkedImgId)
            } else {
                helper.findViewById<ImageView>(R.id.iv).setImageResource(item.imgId)
            }
            // Flips the flag, tells the activity the new value, then redraws the grid so the icon
            // matches; an unchecked item becomes changeMap(name, true).
            helper.setOnClickListener {
                item.checked = !item.checked
                mActivity.changeMap(item.name, item.checked)
                mHSZYAdapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * Starts with an empty list that getData later fills; each row shows a category title above a
     * nested three-column grid of that category's dicHszyClassList.
     */
    val mAdapter: BaseAdapter<MapResEntity> by lazy {


        var list: MutableList<MapResEntity> = ArrayList()
        BaseAdapter(context!!, R.layout.item_drawer_maritime_res, list) { helper, entity, pos ->
            helper.findViewById<TextView>(R.id.tv_title).setText(entity!!.classname)
            // A new layout manager and inner adapter are created on every bind, so the nested grid
            // always reflects the entity currently bound to this row.
            helper.findViewById<RecyclerView>(R.id.rv).layoutManager = GridLayoutManager(context!!, 3)
            helper.findViewById<RecyclerView>(R.id.rv).adapter =
                    BaseAdapter(
                        context!!,
                        R.layout.item_main_drawer_text,
                        entity.dicHszyClassList
                    ) { helper, bean, pos ->
                        helper.findViewById<TextView>(R.id.tv).setText(bean!!.tablecomment)

                        // Checked cells get the main colour background with white text; unchecked
                        // cells get the gray dashed background with gray text.
                        if (bean.isChecked) {
                            helper.findViewById<TextView>(R.id.tv).setBackgroundColor(resources.getColor(R.color.main_color))
                            helper.findViewById<TextView>(R.id.tv).setTextColor(resources.getColor(R.color.white))
                        } else {
                            helper.findViewById<TextView>(R.id.tv).setBackgroundResource(R.drawable.bg_gray_xuxian)
                            helper.findViewById<TextView>(R.id.tv).setTextColor(resources.getColor(R.color.gray))
                        }

                        // Unlike the fixed grid, this redraws before calling changeMap. Notifying
                        // the outer mAdapter rebinds every row, which rebuilds the nested
                        // adapters, so the tapped cell picks up its new style. tablecomment is the
                        // key sent to the activity.
                        helper.setOnClickListener {
                            bean.isChecked = !bean.isChecked
                            mAdapter.notifyDataSetChanged()
                            mActivity.changeMap(bean.tablecomment, bean.isChecked)
                        }
                    }
        }
    }

    override fun layoutRes(): Int = R.layout.fragment_main_drawer

    /**
     * Order matters here: mActivity is set before any listener that uses it is installed, and both
     * adapters are attached before getData can deliver results into mAdapter.
     */
    override fun initData(saveInstanceState: Bundle?) {
        mActivity = activity as MainActivity
        view!!.findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context!!)
        view!!.findViewById<RecyclerView>(R.id.rv).adapter = mAdapter

        view!!.findViewById<RecyclerView>(R.id.rv_hszy).layoutManager = GridLayoutManager(context!!, 3)
        view!!.findViewById<RecyclerView>(R.id.rv_hszy).adapter = mHSZYAdapter

        initClick()
        getData()
    }


    /**
     * Fetches the category list off the main thread and applies it on the main thread. The
     * lifecycle binding ends the stream with the fragment, so a late response does not touch a
     * dead view. Only the success path is handled here.
     */
    fun getData() {

        NetUtil
            .getApi()
            .mapResList()
            .compose(RxLifecycleUtil.bindToLifecycle(this))
            .subscribeOn(Schedulers.io())//启动一个心发线程来发起请求
            .observeOn(AndroidSchedulers.mainThread())//发送请求完成后，回到主线程，更新UI
            .subscribe(object : DefaultObserver<BaseResponse<java.util.ArrayList<MapResEntity>>>(activity) {
                override fun onSuccess(response: BaseResponse<java.util.ArrayList<MapResEntity>>) {
                    // Hands the server's list to the adapter's refreshRes, which replaces the
                    // empty placeholder list.
                    mAdapter.refreshRes(response.data)
                }
            })

    }

    /**
     * Installs the handlers for the three base-map options, which behave as one exclusive choice,
     * plus the independent accident checkbox.
     */
    fun initClick() {
        view!!.findViewById<LinearLayout>(R.id.ll_shiliang).setOnClickListener {
            //已经选中了，就不执行以下逻辑了
            if (mShowState == 0) {
                return@setOnClickListener
            }

            mShowState = 0
            view!!.findViewById<ImageView>(R.id.iv_shiliang).setImageResource(R.mipmap.ic_main_checked)
            view!!.findViewById<TextView>(R.id.tv_shiliang).setTextColor(resources.getColor(R.color.main_color))

            view!!.findViewById<ImageView>(R.id.iv_yingxiang).setImageDrawable(null)
            view!!.findViewById<TextView>(R.id.tv_yingxiang).setTextColor(resources.getColor(R.color.black))

            view!!.findViewById<ImageView>(R.id.iv_haitu).setImageDrawable(null)
            view!!.findViewById<TextView>(R.id.tv_haitu).setTextColor(resources.getColor(R.color.black))

            // Sends all three options, each flagged by whether it is now current, so the old base
            // map is switched off as well. With mShowState = 0 this sends haitu false, yingxiang
            // false and shiliang true, in that order. The label texts serve as keys.
            mActivity.changeMap(view!!.findViewById<TextView>(R.id.tv_haitu).text.toString(), mShowState == 2)
            mActivity.changeMap(view!!.findViewById<TextView>(R.id.tv_yingxiang).text.toString(), mShowState == 1)
            mActivity.changeMap(view!!.findViewById<TextView>(R.id.tv_shiliang).text.toString(), mShowState == 0)
        }


        view!!.findViewById<LinearLayout>(R.id.ll_yingxiang).setOnClickListener {
            //已经选中了，就不执行以下逻辑了
            if (mShowState == 1) {
                return@setOnClickListener
            }

            // Same pattern as the first option: highlight this one, clear the icons and colours of
            // the other two, then report all three states.
            mShowState = 1
            view!!.findViewById<ImageView>(R.id.iv_yingxiang).setImageResource(R.mipmap.ic_main_checked)
            view!!.findViewById<TextView>(R.id.tv_yingxiang).setTextColor(resources.getColor(R.color.main_color))

            view!!.findViewById<ImageView>(R.id.iv_shiliang).setImageDrawable(null)
            view!!.findViewById<TextView>(R.id.tv_shiliang).setTextColor(resources.getColor(R.color.black))

            view!!.findViewById<ImageView>(R.id.iv_haitu).setImageDrawable(null)
            view!!.findViewById<TextView>(R.id.tv_haitu).setTextColor(resources.getColor(R.color.black))

            mActivity.changeMap(view!!.findViewById<TextView>(R.id.tv_haitu).text.toString(), mShowState == 2)
            mActivity.changeMap(view!!.findViewById<TextView>(R.id.tv_yingxiang).text.toString(), mShowState == 1)
            mActivity.changeMap(view!!.findViewById<TextView>(R.id.tv_shiliang).text.toString(), mShowState == 0)
        }


        view!!.findViewById<LinearLayout>(R.id.ll_haitu).setOnClickListener {
            //已经选中了，就不执行以下逻辑了
            if (mShowState == 2) {
                return@setOnClickListener
            }

            // Same pattern with state 2, so only the haitu entry is reported as true.
            mShowState = 2
            view!!.findViewById<ImageView>(R.id.iv_haitu).setImageResource(R.mipmap.ic_main_checked)
            view!!.findViewById<TextView>(R.id.tv_haitu).setTextColor(resources.getColor(R.color.main_color))

            view!!.findViewById<ImageView>(R.id.iv_shiliang).setImageDrawable(null)
            view!!.findViewById<TextView>(R.id.tv_shiliang).setTextColor(resources.getColor(R.color.black))

            view!!.findViewById<ImageView>(R.id.iv_yingxiang).setImageDrawable(null)
            view!!.findViewById<TextView>(R.id.tv_yingxiang).setTextColor(resources.getColor(R.color.black))

            mActivity.changeMap(view!!.findViewById<TextView>(R.id.tv_haitu).text.toString(), mShowState == 2)
            mActivity.changeMap(view!!.findViewById<TextView>(R.id.tv_yingxiang).text.toString(), mShowState == 1)
            mActivity.changeMap(view!!.findViewById<TextView>(R.id.tv_shiliang).text.toString(), mShowState == 0)
        }

        // The checkbox is independent of mShowState; its label text is the key, and the new
        // checked value is passed straight through.
        view!!.findViewById<CheckBox>(R.id.cb_accident).setOnCheckedChangeListener { buttonView, isChecked ->
            mActivity.changeMap(view!!.findViewById<CheckBox>(R.id.cb_accident).text.toString(), isChecked)
        }


    }
}
