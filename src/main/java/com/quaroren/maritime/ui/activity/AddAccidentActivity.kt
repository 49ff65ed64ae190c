/*
 * Runs a report form: the user picks a type from a server-fetched list, a date and time, a map
 * point, up to five photos and an optional video, and then sends everything in one API call.
 * Photos and the video are uploaded as soon as they are chosen, and the activity keeps only the
 * returned server paths. Those paths, plus mLocationEntity and mReportTime, are filled in by
 * callbacks and onActivityResult, and the submit click reads them. On success it posts a
 * RefreshEvent and closes.
 */
package com.quaroren.maritime.ui.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.ImageView
import com.quaroren.maritime.R
import com.quaroren.maritime.entity.ImageEntity
import com.quaroren.maritime.entity.LocationEntity
import com.quaroren.maritime.entity.event.RefreshEvent
import com.quaroren.maritime.entity.event.RefreshEvent.RefreshCode
import com.quaroren.maritime.util.UserManager
import com.jalravex.fast.frame.fastlib.base.BaseAdapter
import com.jalravex.fast.frame.fastlib.base.BaseResponse
import com.jalravex.fast.frame.fastlib.contract.interfacies.IDialogInterface
import com.jalravex.fast.frame.fastlib.entity.DateTimeEntity
import com.jalravex.fast.frame.fastlib.entity.DictEntity
import com.jalravex.fast.frame.fastlib.entity.UploadEntity
import com.jalravex.fast.frame.fastlib.retrofit.DefaultObserver
import com.jalravex.fast.frame.fastlib.retrofit.NetUtil
import com.jalravex.fast.frame.fastlib.ui.activity.ShowImageActivity
import com.jalravex.fast.frame.fastlib.util.MediaUtil
import com.jalravex.fast.frame.fastlib.util.PhotoUtil
import com.jalravex.fast.frame.fastlib.util.RxLifecycleUtil
import com.jalravex.fast.frame.fastlib.util.ToastUtil
import com.jalravex.fast.frame.fastlib.util.UploadUtil
import com.jalravex.fast.frame.fastlib.util.dialog.DialogUtil
import com.jalravex.fast.frame.fastlib.util.load.ImageLoader
import com.jalravex.fast.frame.fastlib.base.BaseActivity
import com.jalravex.fast.frame.fastlib.constant.ConstantCode
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_add_accident.*
import org.greenrobot.eventbus.EventBus

class AddAccidentActivity : BaseActivity() {

    companion object {
        /**
         * Launches the form with no extras, so every field starts from its default.
         */
        fun start(context: Context) {
            val intent = Intent(context, AddAccidentActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The adapter's data always ends with one empty ImageEntity that draws the "add" tile, and
     * uploaded images sit before it. The initial one-item list therefore shows only the add tile.
     */
    val mAdapter: BaseAdapter<ImageEntity> by lazy {
        BaseAdapter<ImageEntity>(context, R.layout.item_add_img, arrayListOf(ImageEntity()), { holder, data: ImageEntity?, position ->
            if (position == mAdapter.itemCount - 1) {//设置添加图片样式
                holder.findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
                holder.findViewById<ImageView>(R.id.iv_bg).visibility = View.VISIBLE
                holder.findViewById<ImageView>(R.id.iv).setImageDrawable(null)
                // itemCount counts the add tile, so 6 means five images plus the tile. For
                // example, with 5 images the count is 6 and a tap shows the limit toast instead of
                // opening the picker.
                holder.setOnClickListener { _ ->
                    if (mAdapter.itemCount >= 6) {
                        ToastUtil.show("最多上传五张图片")
                    } else {
                        // Request code PICKER_PHOTO here must match the image branch in
                        // onActivityResult.
                        PhotoUtil.pickPhoto(activity, ConstantCode.PICKER_PHOTO, 1, true)
                    }
                }
            } else {//设置显示图片样式
                holder.findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
                holder.findViewById<ImageView>(R.id.iv_bg).visibility = View.GONE

                holder.findViewById<ImageView>(R.id.iv_delete).setOnClickListener { mAdapter.removeRes(position) }
                // Non-tile entries only enter the list after onActivityResult has set their path,
                // which is why path is read with !! here.
                ImageLoader.with(context)
                        .load(data!!.path!!)
                        .into(holder.findViewById(R.id.iv))
                holder.setOnClickListener {
                    ShowImageActivity.start(context, data.path!!)
                }
            }
        })
    }
    /**
     * This starts null and is filled by the first successful type request, then reused as a cache.
     * Its order matches the menu built in showAccidentTypeDialog.
     */
    var mAccidentTypes: ArrayList<DictEntity>? = null
    /**
     * This defaults to a new DateTimeEntity, whose dateTime text is what the form first shows.
     */
    var mReportTime: DateTimeEntity = DateTimeEntity()
    /**
     * This is set only by the SELECT_POINT result, and the submit click reads it with !!.
     */
    var mLocationEntity: LocationEntity? = null
    /**
     * This stays null until a video upload succeeds, so the report can be sent without a video.
     */
    var mVideoUrl: String? = null


    override fun layoutRes(): Int {
        return R.layout.activity_add_accident
    }

    override fun init(savedInstanceState: Bundle?) {
        title = "应急事件添加"

        //初始化图片适配器
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.adapter = mAdapter

        il_report_time.setText(mReportTime.dateTime)

        val userInfo = UserManager.getUserInfo()
        userInfo?.let {
            il_report_people.setText(userInfo.realName)
        }

        initListener()
    }

    fun initListener() {
        iv.setOnClickListener { MediaUtil.videoDialog(activity, 20) }


        il_report_time.setClickListener {
            // The picker opens on the current mReportTime, and a pick replaces both the field and
            // the displayed text.
            DialogUtil.showDateTimePickerDialog(activity, mReportTime, object : IDialogInterface.OnDateTimePickerListener {
                override fun onDateTimePick(dateTimeEntity: DateTimeEntity) {
                    mReportTime = dateTimeEntity
                    il_report_time.setText(mReportTime.dateTime)
                }

            })
        }

        il_address.setClickListener { SelectPointActivity.startForResult(activity) }

        il_accident_type.setClickListener {
            // If the request fails, mAccidentTypes stays null, so the next tap requests the list
            // again.
            if (mAccidentTypes == null) {
                NetUtil.getApi().accidentType()
                        .compose(RxLifecycleUtil.bindToLifecycle(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : DefaultObserver<BaseResponse<ArrayList<DictEntity>>>(activity) {
                            override fun onSuccess(response: BaseResponse<ArrayList<DictEntity>>) {
                                mAccidentTypes = response.data
                                showAccidentTypeDialog()
                            }
                        })
            } else {
                showAccidentTypeDialog()
            }
        }

        // Checks run in a fixed order and stop at the first empty field, showing that field's hint
        // as the message.
        btn.setOnClickListener {
            if (il_accident_type.isEmpty()) {
                ToastUtil.show(il_accident_type.hint)
                return@setOnClickListener
            }

            if (il_phone.isEmpty()) {
                ToastUtil.show(il_phone.hint)
                return@setOnClickListener
            }

            if (il_address.isEmpty()) {
                ToastUtil.show(il_address.hint)
                return@setOnClickListener
            }

            if (et_details.text.isEmpty()) {
                ToastUtil.show(et_details.hint.toString())
                return@setOnClickListener
            }

            // A size of 1 means only the add tile is present, so at least one uploaded image is
            // required.
            if (mAdapter.data.size < 2) {
                ToastUtil.show("至少上传一张图片")
                return@setOnClickListener
            }

            val list = mAdapter.data


            val stringBuffer = StringBuffer()

            // This joins the server URLs of every entry except the trailing tile, with no comma
            // after the last one. For example, data [a, b, tile] has size 3, so the loop runs i =
            // 0 and 1, giving "a," and then "b", which makes "a,b".
            for (i in 0 until list.size - 1) {
                if (i != list.size - 2) {
                    stringBuffer.append(list[i].url)
                    stringBuffer.append(",")
                } else {
                    stringBuffer.append(list[i].url)
                }
            }

            // The point is read with !!, so the request relies on a point having been chosen
            // through the SELECT_POINT result. Longitude and latitude are sent as strings, and
            // mVideoUrl may be null.
            NetUtil.getApi().addAccident(il_accident_type.getValue(),
                    il_report_people.getValue(),
                    il_phone.getValue(),
                    il_report_time.getValue(),
                    il_address.getValue(),
                    mLocationEntity!!.lon.toString(),
                    mLocationEntity!!.lat.toString(),
                    et_details.text.toString(),
                    mVideoUrl,
                    stringBuffer.toString(),
                    et_feedback.text.toString(),
                    cb_state.intValue
            ).compose(RxLifecycleUtil.bindToLifecycle(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DefaultObserver<BaseResponse<String>>(activity) {
                        override fun onSuccess(response: BaseResponse<String>) {
                            ToastUtil.show(response.msg!!)
                            // The refresh event is posted before finish() so listeners learn of
                            // the new report while this screen closes.
                            EventBus.getDefault().post(RefreshEvent(RefreshCode.ADD_ACCIDENT))
                            finish()
                        }

                    })
        }

    }

    /**
     * names is built in the same order as mAccidentTypes, so a menu index picks both the shown
     * name and the matching code. The code is stored as the field's data, and the name as its
     * text.
     */
    private fun showAccidentTypeDialog() {
        mAccidentTypes?.let {
            val names = mutableListOf<String>()
            for (type in mAccidentTypes!!) {
                names.add(type.name)
            }
            DialogUtil.showMenuDialog(activity, names.toTypedArray(), DialogInterface.OnClickListener { _, index ->
                DialogUtil.dismissDialog()
                il_accident_type.setText(names[index])
                il_accident_type.setData(mAccidentTypes!![index].code)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with no Intent are dropped before resultCode is checked, so any branch below can
        // use data without a null check.
        data ?: return
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ConstantCode.PICKER_PHOTO -> {//选择图片
                    // The entity is created outside the chain so the local path (set in flatMap)
                    // and the server URL (set in onSuccess) end up on the same object.
                    val imgEntity = ImageEntity()
                    // The local path is resolved first, then flatMap passes it on to the upload.
                    // The grid changes only after the upload succeeds.
                    PhotoUtil.getImgPath(data).flatMap {
                        Logger.e("图片地址:$it")
                        imgEntity.path = it
                        UploadUtil.uploadFiles(listOf(it), activity)
                    }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : DefaultObserver<BaseResponse<ArrayList<UploadEntity>>>(activity) {
                                override fun onSuccess(response: BaseResponse<ArrayList<UploadEntity>>) {
                                    // A null or empty upload result leaves the grid unchanged, so
                                    // the image is silently not added.
                                    val list = response.data ?: return
                                    if (list.isEmpty()) {
                                        return
                                    }
                                    imgEntity.url = list[0].path
                                    // This keeps the add tile last: remove it, append the image,
                                    // then add a fresh tile. For example, [a, tile] becomes [a],
                                    // then [a, b], then [a, b, tile].
                                    mAdapter.data.removeAt(mAdapter.itemCount - 1)
                                    mAdapter.addRes(imgEntity)
                                    mAdapter.addRes(ImageEntity())
                                }

                            })

                }
                ConstantCode.PICKER_VIDEO -> {//视频
                    // An empty path stops here, so neither the preview nor the upload is touched.
                    val newPath = MediaUtil.getPath(data)
                    if (newPath.isEmpty()) {
                        return
                    }

                    // The preview shows at once, but mVideoUrl changes only on a successful
                    // upload, so a failed upload keeps the previous value or null.
                    ImageLoader.with(context)
                            .load(newPath)
                            .into(iv)

                    UploadUtil.uploadFiles(listOf(newPath), activity)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : DefaultObserver<BaseResponse<ArrayList<UploadEntity>>>(activity) {
                                override fun onSuccess(response: BaseResponse<ArrayList<UploadEntity>>) {
                                    val list = response.data ?: return
                                    if (!list.isEmpty()) {
                                        mVideoUrl = list[0].path
                                    }

                                }

                            })
                }
                ConstantCode.SELECT_POINT -> {//选点结果
                    // The point arrives as a serialized LocationEntity under "result_model". Its
                    // "lon,lat" text fills the address field, which the submit check requires to
                    // be non-empty.
                    mLocationEntity = data.getSerializableExtra("result_model") as LocationEntity
                    il_address.setText("${mLocationEntity!!.lon},${mLocationEntity!!.lat}")
                }
                ConstantCode.TAKE_VIDEO -> {//视频
                    // This reads the recorded file path from the "data" extra and then follows the
                    // same preview-then-upload steps as PICKER_VIDEO.
                    val videoPath = data.getStringExtra("data")
                    if (videoPath.isEmpty()) {
                        return
                    }

                    ImageLoader.with(context)
                            .load(videoPath)
                            .into(iv)

                    UploadUtil.uploadFiles(listOf(videoPath), activity)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : DefaultObserver<BaseResponse<ArrayList<UploadEntity>>>(activity) {
                                override fun onSuccess(response: BaseResponse<ArrayList<UploadEntity>>) {
                                    val list = response.data ?: return
                                    if (!list.isEmpty()) {
                                        mVideoUrl = list[0].path
                                    }
                                }

                            })
                }
                else -> Logger.e("未知响应")

            }
        }
    }
}
