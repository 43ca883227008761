/*
 * Turns counts, cents, percents, durations and day values into display strings, and tests yyyyMMdd
 * integers against the fixed yesterday and day-before instants in DataCenterDates. Each date
 * helper builds a new SimpleDateFormat per call with the default locale and time zone, so no
 * formatter is shared between calls. The Formats object forwards to these top-level functions for
 * callers that go through it.
 */
package com.yy.onepiece.datacenter

import com.yy.common.util.PriceUtils
import java.text.SimpleDateFormat
import java.util.Locale

fun formatSmallCount(smallCount: Int): String {
    // Any value under 100, negatives included, shows as "<100"; 100 shows as "100".
    return if (smallCount < 100) "<100" else smallCount.toString()
}

fun formatDateYmd(milliseconds: Long): String {
    return SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(milliseconds)
}

fun formatDateMd(milliseconds: Long): String {
    return SimpleDateFormat("MM/dd", Locale.getDefault()).format(milliseconds)
}

fun formatCountPlusOne(count: Int): String {
    val plusOne = count + 1
    // 9998 gives "9999"; 9999 becomes 10000 and shows as "9999+".
    return if (plusOne > 9999) {
        "9999+"
    } else plusOne.toString()
}

fun formatTime(milliseconds: Long): String {
    return SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(milliseconds)
}

fun formatYyyymmdd(yyyymmdd: Int): String {
    val str = yyyymmdd.toString()
    // Needs at least eight digits, split 4/2/2: 12345678 gives "1234/56/78". A shorter number
    // makes subSequence throw.
    return "${str.subSequence(0, 4)}/${str.subSequence(4, 6)}/${str.subSequence(6, 8)}"
}

fun centsToYuan(cents: Int): Float {
    // Divides by 100 in floating point, so 1999 gives 19.99f.
    return cents / 100f
}

fun centsToYuan(cents: Long): Float {
    return cents / 100f
}

fun formatMoneyNoTrailingZero(cents: Long): String {
    return PriceUtils.formatYuanTrimmed(cents)
}

fun formatPercent(v: Int): String {
    return PriceUtils.formatPercent(v)
}

fun Int.percent(): String = formatPercent(this)

/**
 * 是否是前天的时间
 */
fun isBeforeYesterday(yyyymmdd: Int): Boolean {
    val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    // Formats the fixed before-yesterday instant as yyyyMMdd and compares the strings, so the
    // input must be in the same eight-digit form.
    return yyyymmdd.toString() == sdf.format(DataCenterDates.beforeYesterdayRange[0])
}

/**
 * 是否是昨天的时间
 */
fun isYesterday(yyyymmdd: Int): Boolean {
    val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    return sdf.format(DataCenterDates.yesterdayRange[0]) == yyyymmdd.toString()
}

/**
 * 是否不晚于昨天
 */
fun isNotAfterYesterday(yyyymmdd: Int): Boolean {
    val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    val yesSdf = sdf.format(DataCenterDates.yesterdayRange[0])
    // A numeric comparison follows day order because year, month and day sit in fixed places in an
    // eight-digit value. Yesterday itself returns true.
    return yesSdf.toInt() >= yyyymmdd
}

fun formatDuration(seconds: Int): String {
    var hStr = "00"
    var mStr = "00"
    var msStr = "00"
    val hours = seconds / (60 * 60)
    val left = seconds % (60 * 60)
    val minues = left / 60
    // The remainder under one hour splits into minutes and leftover seconds. For example, 3725
    // gives 1, 2 and 5, printed as "01:02:05". Hours above 99 simply take more digits.
    val microSeconds = left % 60
    hStr = if (hours < 10) {
        "0$hours"
    } else {
        hours.toString()
    }
    mStr = if (minues < 10) {
        "0$minues"
    } else {
        minues.toString()
    }
    msStr = if (microSeconds < 10) {
        "0$microSeconds"
    } else {
        microSeconds.toString()
    }
    return "$hStr:$mStr:$msStr"
}

fun percentChange(current: Int, origin: Int): Float {
    // The checks run in order. Equal values give 0, even when both are zero; a zero current gives
    // -100; a zero origin gives 100. Otherwise the percent change is truncated toward zero to two
    // decimals: 1 against 3 gives -66.666…, then -6666 / 100 = -66.66.
    if (current == origin) {
        return 0f
    }
    if (current == 0) {
        return -100f
    }
    return if (origin == 0) {
        100f
    } else {
        val per = (current - origin) * 100f / origin
        (per * 100).toInt() / 100f
    }
}

fun percentChange(current: Double, origin: Double): Float {
    // Follows the same rules as the Int version, but divides in Double before narrowing to Float.
    if (current == origin) {
        return 0f
    }
    if (current == 0.0) {
        return -100f
    }
    return if (origin == 0.0) {
        100f
    } else {
        val per = ((current - origin) * 100 / origin).toFloat()
        (per * 100).toInt() / 100f
    }
}

fun percentChange(current: Long, origin: Long): Float {
    if (current == origin) {
        return 0f
    }
    if (current == 0L) {
        return -100f
    }
    return if (origin == 0L) {
        100f
    } else {
        val per = (current - origin) * 100f / origin
        (per * 100).toInt() / 100f
    }
}

/**
 * The same formatters for the callers that name them through Formats.
 */
object Formats {
    fun formatSmallCount(smallCount: Int) = com.yy.onepiece.datacenter.formatSmallCount(smallCount)
    /**
     * The Double is truncated by toInt first, so 99.9 becomes 99 and shows as "<100".
     */
    fun formatSmallCount(smallCount: Double) = com.yy.onepiece.datacenter.formatSmallCount(smallCount.toInt())
    fun formatDateYmd(milliseconds: Long) = com.yy.onepiece.datacenter.formatDateYmd(milliseconds)
    fun formatDateMd(milliseconds: Long) = com.yy.onepiece.datacenter.formatDateMd(milliseconds)
    fun formatCountPlusOne(count: Int) = com.yy.onepiece.datacenter.formatCountPlusOne(count)
    fun formatTime(milliseconds: Long) = com.yy.onepiece.datacenter.formatTime(milliseconds)
    fun formatYyyymmdd(yyyymmdd: Int) = com.yy.onepiece.datacenter.formatYyyymmdd(yyyymmdd)
    fun centsToYuan(cents: Int) = com.yy.onepiece.datacenter.centsToYuan(cents)
    fun centsToYuan(cents: Long) = com.yy.onepiece.datacenter.centsToYuan(cents)
    fun formatPercent(v: Int) = com.yy.onepiece.datacenter.formatPercent(v)
    fun isBeforeYesterday(yyyymmdd: Int) = com.yy.onepiece.datacenter.isBeforeYesterday(yyyymmdd)
    fun isYesterday(yyyymmdd: Int) = com.yy.onepiece.datacenter.isYesterday(yyyymmdd)
    fun isNotAfterYesterday(yyyymmdd: Int) = com.yy.onepiece.datacenter.isNotAfterYesterday(yyyymmdd)
    fun formatDuration(seconds: Int) = com.yy.onepiece.datacenter.formatDuration(seconds)
    fun percentChange(current: Int, origin: Int) = com.yy.onepiece.datacenter.percentChange(current, origin)
    fun percentChange(current: Long, origin: Long) = com.yy.onepiece.datacenter.percentChange(current, origin)
    fun percentChange(current: Double, origin: Double) = com.yy.onepiece.datacenter.percentChange(current, origin)
}
