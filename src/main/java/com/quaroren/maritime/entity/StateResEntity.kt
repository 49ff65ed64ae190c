/*
 * Binds a TextView to a state category and a resource type, and builds that category's list of
 * codes and labels on request. The init block overwrites the field defaults with the constructor
 * arguments. stateList stays null until initStateList runs. That method picks the labels by
 * stateRes and falls back to an empty list for any value it does not match.
 */
package com.quaroren.maritime.entity

import android.widget.TextView
import com.jalravex.fast.frame.fastlib.entity.DictEntity
import kotlin.collections.ArrayList
import kotlin.properties.Delegates

class StateResEntity(textView: TextView, stateRes: Int, resType: Int) {
    /**
     * Delegates.notNull throws if this is read before it is assigned. The init block assigns it at
     * once, so reads after construction succeed.
     */
    var textView: TextView by Delegates.notNull()
    var stateRes: Int = ID_VERIFY_STATE
    var resType: Int = TYPE_ID
    var stateList: ArrayList<DictEntity>? = null
    var stateCode: String? = null



    init {
        this.textView = textView
        this.stateRes = stateRes
        this.resType = resType
    }




    /**
     * Each call replaces stateList. For example, stateRes 111 (ID_ACCEPT_STATE) yields two entries
     * with codes 0 and 1.
     */
    fun initStateList() {
        when(stateRes) {
            ID_VERIFY_STATE -> {
                stateList = arrayListOf(DictEntity("0", "未审核"), DictEntity("1", "通过"), DictEntity("2", "未通过"))
            }
            ID_ACCEPT_STATE -> {
                stateList = arrayListOf(DictEntity("0", "未受理"), DictEntity("1", "已受理"))
            }
            ID_CERTIFICATION -> {
                stateList = arrayListOf(DictEntity("0", "未发证"), DictEntity("1", "已发证"))
            }
            ID_CHECK_STATE -> {
                stateList = arrayListOf(DictEntity("0", "未通过"), DictEntity("1", "通过"))
            }
            ID_TEST_STATE -> {
                stateList = arrayListOf(DictEntity("0", "未检验"), DictEntity("1", "已检验"))
            }
            else -> {
                stateList = ArrayList()
            }
        }
    }

    companion object {
        const val TYPE_ID = 1
        const val TYPE_URL = 0
        const val ID_VERIFY_STATE = 110
        const val ID_ACCEPT_STATE = 111
        const val ID_CERTIFICATION = 112
        const val ID_CHECK_STATE = 113
        const val ID_TEST_STATE = 114
    }



}
