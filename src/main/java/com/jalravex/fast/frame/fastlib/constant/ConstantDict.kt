/*
 * Integer dictionary type ids for cruise range, task and waters, numbered 2 to 4.
 */
package com.jalravex.fast.frame.fastlib.constant

object ConstantDict {

    const val CRUISE_RANGE : Int = 2   //巡航范围
    const val CRUISE_TASK : Int = 3    //巡航任务
    const val CRUISE_WATERS : Int = 4  //巡航水域
}
