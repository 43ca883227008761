package com.cynelix.core.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date patterns and day comparisons shared by the screens and the cores; times are epoch milliseconds.
 */
object DateFormatter {

    @JvmStatic
    fun getDateFormat(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())

    @JvmStatic
    fun format(date: Date, pattern: String): String = getDateFormat(pattern).format(date)

    @JvmStatic
    fun formatTime(time: Long): String = getDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time))

    @JvmStatic
    fun isSameDay(day: Calendar, time: Long): Boolean {
        val other = Calendar.getInstance()
        other.timeInMillis = time
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val day = Calendar.getInstance()
        day.timeInMillis = time1
        return isSameDay(day, time2)
    }

    /** A message's time: the hour today, else the date with the hour. */
    @JvmStatic
    fun formatChatTime(time: Long): String =
            getDateFormat(if (isSameDay(Calendar.getInstance(), time)) "HH:mm" else "yyyy-MM-dd HH:mm").format(Date(time))

    /** A contact's last message time: the hour today, else the date. */
    @JvmStatic
    fun formatContactsTime(time: Long): String =
            getDateFormat(if (isSameDay(Calendar.getInstance(), time)) "HH:mm" else "yyyy-MM-dd").format(Date(time))

    /** A day's weekday (周三), the label over its date in the live plan's date strip. */
    @JvmStatic
    fun formatDayLabel(time: Long): String = SimpleDateFormat("EEE", Locale.CHINA).format(Date(time))

    /** Year, month (1-12) and day of month of a time, in the order MultiPickerControl's date arrays use. */
    @JvmStatic
    fun getDayValue(time: Long): IntArray {
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        return intArrayOf(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }

    /** The {"title":[year, month, day]} text that MultiPickerControl.parseDate reads. */
    @JvmStatic
    fun formatDate(time: Long): String {
        val c = Calendar.getInstance()
        c.timeInMillis = time
        return "{\"title\":[\"${c.get(Calendar.YEAR)}年\",\"${c.get(Calendar.MONTH) + 1}月\",\"${c.get(Calendar.DAY_OF_MONTH)}日\"]}"
    }
}
