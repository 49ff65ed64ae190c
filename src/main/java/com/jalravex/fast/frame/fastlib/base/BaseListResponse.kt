package com.jalravex.fast.frame.fastlib.base

/**
 * A page of a list: its items, the page number and the count of pages.
 */
class BaseListResponse<T> {
    /**
     * Every field is null when the response leaves it out, so check each one before use.
     */
    var items: ArrayList<T>? = null
    var page: Int? = null
    var pages: Int? = null
}
