package com.jalravex.fast.frame.fastlib.retrofit.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps the session cookies; every instance shares one store, so a new instance sees and clears the
 * cookies that the client holds.
 */
class CustomCookieStore : CookieJar {
    companion object {
        private val cookies = ArrayList<Cookie>()
    }

    override fun saveFromResponse(url: HttpUrl, list: List<Cookie>) = synchronized(cookies) {
        // A cookie with the same name, domain and path replaces the stored one, so a refreshed
        // cookie is never sent twice.
        cookies.removeAll { old -> list.any { it.name() == old.name() && it.domain() == old.domain() && it.path() == old.path() } }
        cookies.addAll(list)
        Unit
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> = synchronized(cookies) {
        // Expired cookies stay stored but are no longer sent.
        cookies.filter { it.matches(url) && it.expiresAt() > System.currentTimeMillis() }
    }

    fun removeAllCookie() = synchronized(cookies) { cookies.clear() }
}
