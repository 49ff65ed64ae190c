/*
 * Shows one or more images full screen in a swipeable pager, one fragment per image. Every start
 * overload ends up in the list version, which passes the list and the starting index as intent
 * extras. init reads them back and drops entries that have neither path nor uri. It wraps the rest
 * in fragments, gathers them into one list and sets that list as the pager adapter in a single
 * emission.
 */
package com.jalravex.fast.frame.fastlib.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.WindowManager
import android.widget.ImageView

import com.jalravex.fast.frame.fastlib.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.entity.ShowImageEntity
import com.jalravex.fast.frame.fastlib.ui.adapter.CustomFragmentPagerAdapter
import com.jalravex.fast.frame.fastlib.ui.fragment.ShowImageFragment
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.zhihu.matisse.internal.ui.widget.PreviewViewPager

import io.reactivex.Observable

class ShowImageActivity : BaseActivity() {
    companion object {
        /**展示单个看大图*/
        fun start(context: Context, path: String) {
            // Wraps the bare path in an entity, and the entity overload then wraps it again in a
            // one-item list.
            start(context, ShowImageEntity(path))
        }

        fun start(context: Context, imgEntity: ShowImageEntity) {
            start(context, arrayListOf(imgEntity))
        }

        /**
         * positionShow indexes the list as passed, before init filters it. The extra keys here
         * must match the ones read back in init.
         */
        fun start(context: Context, imgList: ArrayList<ShowImageEntity>, positionShow: Int = 0) {
            val intent = Intent(context, ShowImageActivity::class.java)
            intent.putExtra("position", positionShow)
            intent.putExtra("data_list", imgList)
            context.startActivity(intent)
        }
    }

    override fun layoutRes(): Int {
        return R.layout.activity_show_image
    }

    @SuppressLint("CheckResult")
    override fun init(saveInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.img_close).setOnClickListener { finish() }
        // The translucent status flag is only added from KitKat on; older versions keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        val positionShow = intent.getIntExtra("position", 0)
        val list = intent.getParcelableArrayListExtra<ShowImageEntity>("data_list")
        // collect reduces the stream to one emission, so the adapter is built once with every
        // fragment rather than once per image.
        Observable.fromIterable(list).compose(RxLifecycleUtil.bindToLifecycle(getActivity()))
                .filter { return@filter it.path != null || it.uri != null }
                .map {
                    return@map ShowImageFragment.getFragment(it)
                }
                .collect({
                    // Gives a fresh list for the collection. The accumulator appends fragments in
                    // source order, so page order follows the filtered list.
                    return@collect arrayListOf()
                }, { fragments: ArrayList<Fragment>, fragment: ShowImageFragment ->
                    fragments.add(fragment)
                })
                .map {
                    return@map CustomFragmentPagerAdapter(supportFragmentManager, it)
                }
                .subscribe { it ->
                    findViewById<PreviewViewPager>(R.id.vp).adapter = it
                    // The requested position, less the entries dropped before it, is applied only when
                    // it falls inside the page count, so an out-of-range index or a list emptied by the
                    // filter leaves the pager on its first page.
                    val shown = positionShow - list.take(positionShow).count { it.path == null && it.uri == null }
                    // Example: with positionShow 2 and only the first entry lacking both path and
                    // uri, shown is 1, so a three-page pager opens on its second page.
                    if ((findViewById<PreviewViewPager>(R.id.vp).adapter
                                    ?.count ?: 0) > shown) {
                        findViewById<PreviewViewPager>(R.id.vp).setCurrentItem(shown, false)
                    }
                }
    }

}
