/*
 * Parses with a new formatter on every call, in the device's default time zone.
 */
package com.zaltabex.libbasecoreui.utils

import java.text.SimpleDateFormat
import java.util.Locale

object TimeUtils {
    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time; a text in another form throws. */
    @JvmStatic
    fun getLongTime(time: String): Long =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time)!!.time
}
