package com.quaroren.maritime.util

import android.annotation.SuppressLint
import com.tencent.smtt.sdk.WebView

object WebViewUtil {

    /**
     * Settings for the map pages loaded from the assets: scripts, their DOM storage and file
     * access, and the page fitted to the view's width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun normalSetting(webView: WebView) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        // Lets scripts of a page loaded from a file: URL read other file: URLs.
        settings.setAllowFileAccessFromFileURLs(true)
        settings.useWideViewPort = true
        // Together with the wide view port, zooms out so the whole page width fits.
        settings.loadWithOverviewMode = true
    }
}
