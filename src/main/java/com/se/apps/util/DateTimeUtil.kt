/*
 * Holds shared java.time formatters, each built once on first use. The date and date-time
 * formatters share DATE_FORMAT_STYLE, so changing it changes both. Times use a 12-hour clock with
 * an AM/PM marker.
 */
package com.se.apps.util

import java.time.format.DateTimeFormatter

object DateTimeUtil {


    val DATE_FORMAT_STYLE get() = "M/d/yyyy"
    val DATE_FORMAT: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern(DATE_FORMAT_STYLE) }
    val TIME_FORMAT: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern("h:mm a") }
    val DATE_TIME_FORMAT: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern("${DATE_FORMAT_STYLE} h:mm a") }
}
