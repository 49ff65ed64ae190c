/*
 * Integer codes for photo, video and audio capture, map point picking, video recording, several
 * add-item flows and location polling, numbered 1000 to 1009 so that each one is distinct.
 */
package com.jalravex.fast.frame.fastlib.constant

object ConstantCode {

    //相机拍照
    const val PICKER_PHOTO: Int = 1000
    //相机拍视频
    const val PICKER_VIDEO: Int = 1001
    //拍摄声音
    const val PICKER_AUDIO: Int = 1002
    //地图定点
    const val SELECT_POINT: Int = 1003
    //录制视频
    const val TAKE_VIDEO: Int = 1004
    //添加任务名称
    const val IS_TASK_NAME : Int = 1005
    //添加设备
    const val IS_EQUIPMENT : Int = 1006
    //添加船舶资料
    const val IS_SHIP : Int = 1007
    //定位轮询
    const val LOCATION_LOOPER: Int = 1008
    //添加船员资料
    const val IS_SEAMAN: Int = 1009

}
