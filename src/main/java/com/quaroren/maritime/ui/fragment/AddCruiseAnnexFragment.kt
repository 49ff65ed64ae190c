/*
 * Lets the user attach images and videos to a cruise record and save them. Each of two four-column
 * grids is backed by a list of uploaded server paths that always ends with an "add" placeholder.
 * Tapping the placeholder opens a picker, and onActivityResult uploads the chosen file and inserts
 * the returned path just before the placeholder. The save button reads the record id from the host
 * AddCruiseRecordActivity, joins both path lists with commas and sends them in one addCruiseAnnex
 * call. Every network call runs on the io scheduler, delivers on the main thread and is bound to
 * the fragment's lifecycle.
 */
package com.quaroren.maritime.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView

import com.quaroren.maritime.R
import com.quaroren.maritime.ui.activity.AddCruiseRecordActivity
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseFragment
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.constant.ConstantCode
import com.jalravex.fast.frame.fastlib.entity.UploadEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.ui.activity.ShowImageActivity
import com.jalravex.fast.frame.fastlib.util.MediaUtil
import com.jalravex.fast.frame.fastlib.util.PhotoUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.jalravex.fast.frame.fastlib.util.UploadUtil
import com.jalravex.fast.frame.fastlib.util.load.ImageLoader
import com.orhanobut.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddCruiseAnnexFragment : BaseFragment() {

    // The last item ("add") is the placeholder that opens the picker
    private val mImgAdapter: BaseAdapter<String> by lazy {
        // The list starts as ["add"], so itemCount 1 means no file yet. Because the placeholder is
        // always last, position itemCount - 1 identifies it. The lazy block reads context!!, so it
        // must first be touched while the fragment is attached, which initData does.
        BaseAdapter<String>(context!!, R.layout.item_add_img, arrayListOf("add")) { itemView, item, position ->
            if (position == mImgAdapter.itemCount - 1) {
                // Cells are recycled, so a view that showed an image may be reused for the
                // placeholder; clearing the drawable and hiding the delete icon keeps the
                // placeholder blank and impossible to delete.
                itemView.findViewById<ImageView>(R.id.iv).setImageDrawable(null)
                itemView.findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
                itemView.setOnClickListener {
                    // Request code PICKER_PHOTO must match the branch in onActivityResult that
                    // uploads the picked image.
                    PhotoUtil.pickPhoto(this@AddCruiseAnnexFragment, ConstantCode.PICKER_PHOTO, 1, true)
                }
            } else {
                itemView.findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
                // The item here is the server path returned by an upload, not a local file.
                ImageLoader.with(context!!).load(item!!).into(itemView.findViewById(R.id.iv))
                itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
                    mImgAdapter.removeRes(position)
                }
                itemView.setOnClickListener {
                    // Tapping a real cell previews that path full screen.
                    ShowImageActivity.start(context!!, item)
                }
            }
        }
    }

    private val mVideoAdapter: BaseAdapter<String> by lazy {
        // Mirrors the image grid, but the placeholder opens a video chooser and a real cell plays
        // its video.
        BaseAdapter<String>(context!!, R.layout.item_add_img, arrayListOf("add")) { itemView, item, position ->
            if (position == mVideoAdapter.itemCount - 1) {
                itemView.findViewById<ImageView>(R.id.iv).setImageDrawable(null)
                itemView.findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
                itemView.setOnClickListener {
                    // Video results come back under PICKER_VIDEO or TAKE_VIDEO, both handled in
                    // onActivityResult.
                    MediaUtil.videoDialog(this@AddCruiseAnnexFragment, 20)
                }
            } else {
                itemView.findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
                ImageLoader.with(context!!).load(item!!).into(itemView.findViewById(R.id.iv))
                itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
                    mVideoAdapter.removeRes(position)
                }
                itemView.setOnClickListener {
                    // Plays the uploaded video at this path.
                    MediaUtil.playVideo(activity!!, item)
                }
            }
        }
    }

    override fun layoutRes(): Int =
            R.layout.fragment_add_cruise_annex

    /**
     * Runs after the view exists, which is why view!! is used for every lookup.
     */
    override fun initData(saveInstanceState: Bundle?) {
        view!!.findViewById<RecyclerView>(R.id.rv_img).layoutManager = GridLayoutManager(context!!, 4)
        view!!.findViewById<RecyclerView>(R.id.rv_img).adapter = mImgAdapter

        view!!.findViewById<RecyclerView>(R.id.rv_video).layoutManager = GridLayoutManager(context!!, 4)
        view!!.findViewById<RecyclerView>(R.id.rv_video).adapter = mVideoAdapter

        view!!.findViewById<Button>(R.id.btn).setOnClickListener {
            // The cast means this fragment only works inside AddCruiseRecordActivity. A null or
            // empty id stops the save with a toast, since attachments belong to an existing
            // record.
            val recordId = (activity as AddCruiseRecordActivity).mRecordId
            if(recordId == null || recordId.isEmpty()){
                ToastUtil.show("请先添加巡航基本信息")
                return@setOnClickListener
            }

            // A count of 1 means only the placeholder, so this rejects the save only when both
            // lists are empty. If just one is empty, its buffer stays "" and is sent as an empty
            // string.
            if (mImgAdapter.itemCount == 1 && mVideoAdapter.itemCount == 1) {
                ToastUtil.show("至少上传一个文件")
                return@setOnClickListener
            }

            // Join uploaded paths with commas, skipping the trailing "add" placeholder
            val imgBuffer = StringBuffer()
            val videoBuffer = StringBuffer()
            if (mImgAdapter.itemCount > 1) {
                for ((i, path) in mImgAdapter.data.withIndex()) {
                    // Index comparison against the last and second-to-last entries drops the
                    // placeholder and puts commas only between real paths, e.g. ["a", "b", "add"]
                    // gives "a,b", ["a", "a", "add"] gives "a,a", and ["a", "add"] gives "a".
                    if (i != mImgAdapter.data.size - 1) {
                        imgBuffer.append(path)
                        if (i != mImgAdapter.data.size - 2) {
                            imgBuffer.append(",")
                        }
                    }
                }
            }
            // Same join for videos. For example, images ["x", "add"] and videos ["add"] produce
            // the call ("x", "", recordId).
            if (mVideoAdapter.itemCount > 1) {
                for ((i, path) in mVideoAdapter.data.withIndex()) {
                    if (i != mVideoAdapter.data.size - 1) {
                        videoBuffer.append(path)
                        if (i != mVideoAdapter.data.size - 2) {
                            videoBuffer.append(",")
                        }
                    }
                }
            }
            // Server paths, not local files, are sent, so each attachment must have finished
            // uploading before the save.
            NetUtil.api.addCruiseAnnex(imgBuffer.toString(), videoBuffer.toString(), recordId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtil.bindToLifecycle(this))
                    .subscribe(object : DefaultObserver<BaseResponse<String>>(activity) {
                        override fun onSuccess(response: BaseResponse<String>) {
                            // Shows the server's message, or a fixed success message when msg is
                            // null.
                            ToastUtil.show(response.msg ?: "保存成功")
                        }
                    })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent returns before the result code is checked, so cancelled or data-less
        // results change nothing.
        data ?: return

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Every branch uploads exactly one file and keeps only the first entry of the
                // response; an empty or null list adds nothing.
                ConstantCode.TAKE_VIDEO -> {
                    // The TAKE_VIDEO result carries the file path in the "data" extra.
                    UploadUtil.uploadFiles(listOf(data.getStringExtra("data")), activity!!)
                            .compose(RxLifecycleUtil.bindToLifecycle(this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : DefaultObserver<BaseResponse<ArrayList<UploadEntity>>>(activity) {
                                override fun onSuccess(response: BaseResponse<ArrayList<UploadEntity>>) {
                                    response.data?.apply {
                                        if (!isEmpty()) {
                                            // Inserting at itemCount - 1 keeps the placeholder
                                            // last: ["a", "add"] has count 2, so the new path goes
                                            // to index 1, giving ["a", "v", "add"].
                                            // notifyDataSetChanged rebinds every cell, so the
                                            // binder's last-position test sees the new count.
                                            mVideoAdapter.data.add(mVideoAdapter.itemCount - 1, noNull(this[0].path))
                                            mVideoAdapter.notifyDataSetChanged()
                                        }
                                    }
                                }
                            })
                }

                ConstantCode.PICKER_PHOTO -> {
                    // The picked image is resolved to a path first, and flatMap chains the upload
                    // onto it, so both steps run on the io scheduler.
                    PhotoUtil.getImgPath(data)
                            .flatMap {
                                UploadUtil.uploadFiles(listOf(it), activity!!)
                            }
                            .compose(RxLifecycleUtil.bindToLifecycle(this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : DefaultObserver<BaseResponse<ArrayList<UploadEntity>>>(activity) {
                                override fun onSuccess(response: BaseResponse<ArrayList<UploadEntity>>) {
                                    response.data?.apply {
                                        if (!isEmpty()) {
                                            // Same placeholder-preserving insert as for videos,
                                            // applied to the image list.
                                            mImgAdapter.data.add(mImgAdapter.itemCount - 1, noNull(this[0].path))
                                            mImgAdapter.notifyDataSetChanged()
                                        }
                                    }
                                }
                            })
                }

                ConstantCode.PICKER_VIDEO -> {
                    // The PICKER_VIDEO result is resolved to a file path by MediaUtil before upload.
                    val file = MediaUtil.getPath(data)
                    // Unlike TAKE_VIDEO, the path comes from resolving the returned intent rather
                    // than from an extra.
                    UploadUtil.uploadFiles(listOf(file), activity!!)
                            .compose(RxLifecycleUtil.bindToLifecycle(this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : DefaultObserver<BaseResponse<ArrayList<UploadEntity>>>(activity) {
                                override fun onSuccess(response: BaseResponse<ArrayList<UploadEntity>>) {
                                    response.data?.apply {
                                        if (!isEmpty()) {
                                            // Same insertion rule, for videos returned under PICKER_VIDEO.
                                            mVideoAdapter.data.add(mVideoAdapter.itemCount - 1, noNull(this[0].path))
                                            mVideoAdapter.notifyDataSetChanged()
                                        }
                                    }
                                }
                            })
                }

                else -> {
                    // Any other request code is only logged; nothing is uploaded or added.
                    Logger.e(getString(R.string.unknown_response))
                }
            }
        }
    }
}
