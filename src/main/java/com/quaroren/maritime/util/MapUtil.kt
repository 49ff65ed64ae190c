/*
 * Drives a map page inside a WebView by calling its JavaScript functions through javascript: URLs,
 * one function per method. Strings are escaped into single-quoted JS literals, numbers are
 * inserted as they are, and search results go in as a Gson-built JSON literal.
 */
package com.quaroren.maritime.util

import com.google.gson.Gson
import com.jalravex.fast.frame.fastlib.entity.SearchResultOutEntity
import com.tencent.smtt.sdk.WebView

object MapUtil {

    fun loadLocation(webView: WebView, shipId: String) {
        //转义后放入JS单引号字符串
        val safeId = shipId.replace("\\", "\\\\").replace("'", "\\'")
        webView.loadUrl("javascript:setView('${safeId}')")
    }

    fun loadSearch(webView: WebView, lon: Double, lat: Double) {
        webView.loadUrl("javascript:addPoint(${lon},${lat})")
    }

    fun changeMap(webView: WebView, key: String, show: Boolean) {
        val showType = if (show) 1 else 0
        //转义后放入JS单引号字符串
        val safeKey = key.replace("\\", "\\\\").replace("'", "\\'")
        webView.loadUrl("javascript:changeLayer('${safeKey}',$showType)")
    }

    fun changeMdt(webView: WebView, state: Int) {
        webView.loadUrl("javascript:changeWMS(${state})")
    }

    fun showSearchList(webView: WebView, data: SearchResultOutEntity) {
        val json = Gson().toJson(data)
        webView.loadUrl("javascript:addMaritimeResources($json)")
    }

}
