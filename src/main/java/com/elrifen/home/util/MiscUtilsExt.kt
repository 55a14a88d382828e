/*
 * Kotlin forms of the MiscUtils helpers: a format string formatted with the app locale, a string
 * resource read by id, and a millisecond time printed in a time zone.
 */
package com.elrifen.home.util

import java.util.TimeZone

/** A null format prints as "null", as String.format would. */
fun String?.formatWithLocale(vararg args: Any?): String = MiscUtils.formatWithLocale(this ?: "null", *args)

fun getStringRes(resId: Int): String = MiscUtils.getStringRes(resId)

fun Long.formatDateString(timeZone: TimeZone): String = MiscUtils.formatDateString(this, timeZone)
