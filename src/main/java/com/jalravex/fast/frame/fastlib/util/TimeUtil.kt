package com.jalravex.fast.frame.fastlib.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Date texts are "yyyy-MM-dd", date-time texts "yyyy-MM-dd HH:mm:ss", in the device's time zone;
 * months are 0-based as in Calendar and date pickers.
 */
object TimeUtil {
    private const val DATETIME = "yyyy-MM-dd HH:mm:ss"

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * Locale.CHINA fixes digits and separators; the time zone is still the device's.
     */
    fun datetimeForTimeMillis(millis: Long): String = SimpleDateFormat(DATETIME, Locale.CHINA).format(millis)

    /**
     * Throws ParseException on text that is not a full date-time.
     */
    fun millisForDatetime(datetime: String): Long = SimpleDateFormat(DATETIME, Locale.CHINA).parse(datetime)!!.time

    fun ymdhms2Datetime(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int): String {
        val calendar = Calendar.getInstance()
        // set() leaves the millisecond field at its current value.
        calendar.set(year, month, day, hour, minute, second)
        return datetimeForTimeMillis(calendar.timeInMillis)
    }

    /**
     * The first ten characters are the yyyy-MM-dd part.
     */
    fun ymd2Date(year: Int, month: Int, day: Int): String = ymdhms2Datetime(year, month, day, 0, 0, 0).substring(0, 10)
}
