/*
 * Android log adapter that allows output only when the tag equals the string release, whatever the
 * priority.
 */
package com.jalravex.fast.frame.fastlib.contract.impl

import com.orhanobut.logger.AndroidLogAdapter

class LogAdapterImpl : AndroidLogAdapter() {
    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return "release" == tag
    }
}
