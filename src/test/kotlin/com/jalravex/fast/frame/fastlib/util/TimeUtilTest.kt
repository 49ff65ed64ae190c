/*
 * Checks that TimeUtil's builders produce zero-padded date and datetime strings, and that its
 * string-to-millisecond and millisecond-to-string conversions undo each other.
 */
package com.jalravex.fast.frame.fastlib.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeUtilTest {
    @Test
    fun conversionsRoundTrip() {
        // months are 0-based, as date pickers give them
        val datetime = TimeUtil.ymdhms2Datetime(2024, 2, 5, 13, 4, 9)
        assertEquals("2024-03-05 13:04:09", datetime)
        assertEquals(datetime, TimeUtil.datetimeForTimeMillis(TimeUtil.millisForDatetime(datetime)))
        assertEquals("2024-01-31", TimeUtil.ymd2Date(2024, 0, 31))

        // Milliseconds are dropped first (divide by 1000, then multiply) because the datetime
        // string holds whole seconds only; for example, 1234567 becomes 1234000 before the round
        // trip.
        val now = TimeUtil.currentTimeMillis() / 1000 * 1000
        assertEquals(now, TimeUtil.millisForDatetime(TimeUtil.datetimeForTimeMillis(now)))
    }
}
