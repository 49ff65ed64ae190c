package com.jalravex.fast.frame.fastlib.util

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * DecimalFormat takes its symbols from the default locale, so the point may print as a comma; 1500
 * metres gives "1.5km".
 */
object StringUtil {
    /** At most two decimals, rounded half up, trailing zeros dropped: 75.0 -> "75", 7.125 -> "7.13". */
    fun getLimitStr(value: Double): String =
            DecimalFormat("0.##").apply { roundingMode = RoundingMode.HALF_UP }.format(value)

    /** A distance in metres as text: "m" below 1000, else "km". */
    fun getMileage(metres: Double): String? =
            if (metres < 1000) getLimitStr(metres) + "m" else getLimitStr(metres / 1000) + "km"
}
