/*
 * HTTP logging sink whose log method ignores every message, so it outputs nothing.
 */
package com.jalravex.fast.frame.fastlib.contract.impl

import okhttp3.logging.HttpLoggingInterceptor

class HttpLogImpl : HttpLoggingInterceptor.Logger {
    override fun log(message: String?) {
    }

}
