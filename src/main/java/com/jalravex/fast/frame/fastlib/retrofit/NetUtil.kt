/*
 * Builds one shared Retrofit Api on first use. The OkHttp client has a cookie jar and BASIC
 * request logging, and ProgressManager wraps it. Retrofit points it at Api.BASE_URL with Gson
 * conversion and RxJava 2 call adapters. A Kotlin by lazy block runs once and is synchronized by
 * default, so concurrent first callers all get the same instance.
 */
package com.jalravex.fast.frame.fastlib.retrofit

import com.jalravex.fast.frame.fastlib.contract.impl.HttpLogImpl
import com.jalravex.fast.frame.fastlib.retrofit.cookie.CustomCookieStore
import me.jessyan.progressmanager.ProgressManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetUtil {
    /** Callers use both `NetUtil.api` and `NetUtil.getApi()`. */
    @get:JvmName("api")
    val api: Api by lazy {
        // BASIC: BODY would buffer whole responses, streamed downloads included
        val builder = OkHttpClient.Builder()
                .cookieJar(CustomCookieStore())
                .addInterceptor(HttpLoggingInterceptor(HttpLogImpl()).setLevel(HttpLoggingInterceptor.Level.BASIC))
        Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .client(ProgressManager.getInstance().with(builder).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api::class.java)
    }

    /**
     * Reading api here triggers the lazy build if nothing has done so yet.
     */
    fun getApi(): Api = api
}
