package com.yy.common.util

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Formats times with a pattern of the words year, mon, day, hour, min and sec, each replaced by
 * that field (two digits but the year): format(t, "year-mon-day hour:min") gives
 * "2018-05-30 09:05". Months are 1 to 12 here. Also the calendar arithmetic of the screens.
 */
class TimeFormatter {
    companion object {
        @JvmField
        val MILLISECONDS: TimeUnit = TimeUnit.MILLISECONDS
        @JvmField
        val SECONDS: TimeUnit = TimeUnit.SECONDS
        @JvmField
        val MINUTES: TimeUnit = TimeUnit.MINUTES
        @JvmField
        val HOURS: TimeUnit = TimeUnit.HOURS
        @JvmField
        val DAY: TimeUnit = TimeUnit.DAYS
        @JvmField
        val minuteUnit: TimeUnit = TimeUnit.MINUTES
        @JvmField
        val hourUnit: TimeUnit = TimeUnit.HOURS

        private fun calendar(time: Long): Calendar = Calendar.getInstance().apply { timeInMillis = time }

        private fun two(value: Int) = if (value < 10) "0$value" else value.toString()

        @JvmStatic
        fun format(time: Long, pattern: String = "year-mon-day hour:min:sec"): String {
            val c = calendar(time)
            return pattern.replace("year", c.get(Calendar.YEAR).toString())
                .replace("mon", two(c.get(Calendar.MONTH) + 1))
                .replace("day", two(c.get(Calendar.DAY_OF_MONTH)))
                .replace("hour", two(c.get(Calendar.HOUR_OF_DAY)))
                .replace("min", two(c.get(Calendar.MINUTE)))
                .replace("sec", two(c.get(Calendar.SECOND)))
        }

        @JvmStatic
        fun format(date: Date, pattern: String): String = format(date.time, pattern)

        @JvmStatic
        fun formatTime(time: Long, pattern: String): String = format(time, pattern)

        /** A duration in milliseconds as "mm:ss", or "h:mm:ss" from an hour on. */
        @JvmStatic
        fun formatDuration(millis: Long): String {
            val seconds = (if (millis < 0) 0 else millis) / 1000
            val h = seconds / 3600
            val m = (seconds % 3600 / 60).toInt()
            val s = (seconds % 60).toInt()
            return if (h > 0) "$h:${two(m)}:${two(s)}" else "${two(m)}:${two(s)}"
        }

        @JvmStatic
        fun getYear(time: Long): Int = calendar(time).get(Calendar.YEAR)

        @JvmStatic
        fun getMonth(time: Long): Int = calendar(time).get(Calendar.MONTH) + 1

        @JvmStatic
        fun getDay(time: Long): Int = calendar(time).get(Calendar.DAY_OF_MONTH)

        @JvmStatic
        fun getHours(time: Long): Int = calendar(time).get(Calendar.HOUR_OF_DAY)

        @JvmStatic
        fun getDaysInMonth(year: Int, month: Int): Int =
            Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)

        /** Midnight at the start of the day, local time. */
        @JvmStatic
        fun getDayStartMillis(year: Int, month: Int, day: Int): Long =
            Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.timeInMillis

        @JvmStatic
        fun getMonthStartMillis(year: Int, month: Int): Long = getDayStartMillis(year, month, 1)

        @JvmStatic
        fun toTimeStamp(year: Int, month: Int, day: Int): Long = getDayStartMillis(year, month, day)

        @JvmStatic
        fun dateToMillis(year: Int, month: Int, day: Int): Long = getDayStartMillis(year, month, day)

        private fun same(a: Long, b: Long, vararg fields: Int): Boolean {
            val ca = calendar(a)
            val cb = calendar(b)
            return fields.all { ca.get(it) == cb.get(it) }
        }

        @JvmStatic
        fun isSameYear(a: Long, b: Long): Boolean = same(a, b, Calendar.YEAR)

        @JvmStatic
        fun isSameMonth(a: Long, b: Long): Boolean = same(a, b, Calendar.YEAR, Calendar.MONTH)

        @JvmStatic
        fun isSameDay(a: Long, b: Long): Boolean = same(a, b, Calendar.YEAR, Calendar.DAY_OF_YEAR)

        /** Whole calendar days from the day of a to the day of b. */
        @JvmStatic
        fun daysBetween(a: Long, b: Long): Long {
            val ca = calendar(a)
            val cb = calendar(b)
            val startA = getDayStartMillis(ca.get(Calendar.YEAR), ca.get(Calendar.MONTH) + 1, ca.get(Calendar.DAY_OF_MONTH))
            val startB = getDayStartMillis(cb.get(Calendar.YEAR), cb.get(Calendar.MONTH) + 1, cb.get(Calendar.DAY_OF_MONTH))
            return Math.round((startB - startA) / 86_400_000.0)
        }

        @JvmStatic
        fun secondsToMillis(seconds: Long): Long = TimeUnit.SECONDS.toMillis(seconds)

        /** A delay of that many seconds, in milliseconds. */
        @JvmStatic
        fun delayMillis(seconds: Int): Long = TimeUnit.SECONDS.toMillis(seconds.toLong())

        @JvmStatic
        fun dayMillis(days: Int): Long = TimeUnit.DAYS.toMillis(days.toLong())

        @JvmStatic
        fun daysToMillis(days: Int): Long = TimeUnit.DAYS.toMillis(days.toLong())
    }

    /** Remaining times as "hh:mm:ss". */
    object TimeCalculator {
        @JvmStatic
        fun formatMillis(millis: Long): String {
            val seconds = (if (millis < 0) 0 else millis) / 1000
            return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
        }

        @JvmStatic
        fun formatDuration(millis: Long): String = formatMillis(millis)
    }
}
