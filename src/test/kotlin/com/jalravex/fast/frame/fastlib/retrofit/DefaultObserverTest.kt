/*
 * Checks how DefaultObserver routes a BaseResponse stream. A success envelope reaches onSuccess. A
 * failure envelope or a stream error reaches onFail, whose base behaviour shows a toast that the
 * tests read back through Robolectric's ShadowToast. Each test subscribes the shared anonymous
 * observer to a one-item or error Observable and then compares the calls list.
 */
package com.jalravex.fast.frame.fastlib.retrofit

import com.jalravex.fast.frame.fastlib.base.BaseResponse
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class DefaultObserverTest {
    /**
     * Records each callback in order, so a test can check both which callback ran and that no
     * other one did. JUnit builds a new instance for each test, so the list starts empty every
     * time.
     */
    private val calls = ArrayList<String>()

    private val observer = object : DefaultObserver<BaseResponse<String>>() {
        override fun onSuccess(response: BaseResponse<String>) {
            calls.add("success ${response.data}")
        }

        override fun onFail(response: BaseResponse<String>) {
            // super.onFail runs before the call is recorded, so the base class's toast still
            // appears for the failure tests to read.
            super.onFail(response)
            calls.add("fail ${response.msg}")
        }
    }

    private fun response(success: Boolean, msg: String?, data: String?) = BaseResponse<String>().also {
        it.success = success
        it.msg = msg
        it.data = data
    }

    @Test
    fun successEnvelopeGoesToOnSuccess() {
        Observable.just(response(true, null, "ok")).subscribe(observer)
        assertEquals(listOf("success ok"), calls)
    }

    @Test
    fun failureEnvelopeGoesToOnFailAndShowsItsMessage() {
        Observable.just(response(false, "密码错误", null)).subscribe(observer)
        assertEquals(listOf("fail 密码错误"), calls)
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun networkErrorGoesToOnFail() {
        // An IOException carries no envelope, yet onFail is still reached, with a response whose
        // msg is the fixed network-failure text that the toast also shows.
        Observable.error<BaseResponse<String>>(IOException("unreachable")).subscribe(observer)
        assertEquals(listOf("fail 网络访问失败"), calls)
        assertEquals("网络访问失败", ShadowToast.getTextOfLatestToast())
    }
}
