/*
 * Converts epoch milliseconds to Date values, formats them as short locale-style date strings, and
 * tests whether two instants share a calendar day.
 */
package com.brirenia.workoutmusic

import android.content.Context
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun getDateFromMillis(millis: Long): Date {
    return Calendar.getInstance().apply {
        timeInMillis = millis
    }.time
}

fun getFormattedDateFromMillis(millis: Long, context: Context): String {
    return formatDate(getDateFromMillis(millis))
}

fun formatDate(date: Date): String {
    return DateFormat.getDateInstance(
        DateFormat.SHORT,
        Locale.getDefault()
    ).format(date)
}

fun areDatesTheSame(millis1: Long, millis2: Long): Boolean {
    val date1 = getDateFromMillis(millis1)
    val date2 = getDateFromMillis(millis2)
    return areDatesTheSame(date1, date2)
}

fun areDatesTheSame(date1: Date, date2: Date): Boolean {
    // Same day means equal year-month-day text in the default time zone, so 23:59 and 00:01 the
    // next morning differ.
    val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    return sdf.format(date1) == sdf.format(date2)
}
