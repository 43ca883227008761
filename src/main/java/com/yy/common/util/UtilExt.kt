@file:JvmName("UtilExt")

package com.yy.common.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.DecimalFormat

/** dp to pixels, rounded: 1.5.toDp() is 5 at density 3. */
fun Number.toDp(): Int = (toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** Kilobytes to bytes. */
fun Number.toKB(): Long = 1024L * toLong()

fun Context.asFragmentActivity(): FragmentActivity? = ContextUtils.getFragmentActivity(this)

fun Context.findFragmentActivity(): FragmentActivity? = ContextUtils.getFragmentActivity(this)

@JvmName("findFragmentActivityOf")
fun findFragmentActivity(context: Context?): FragmentActivity? = ContextUtils.getFragmentActivity(context)

fun Context.findSupportFragmentManager(): FragmentManager? = asFragmentActivity()?.supportFragmentManager

@JvmName("findSupportFragmentManagerOf")
fun findSupportFragmentManager(context: Context?): FragmentManager? = context?.findSupportFragmentManager()

/** The colour of a "#RRGGBB" string; the default (dark grey, readable on the light pages) when it is empty or malformed. */
fun String?.parseColorOrDefault(default: Int = 0xFF333333.toInt()): Int =
    if (this.isNullOrEmpty()) default else runCatching { Color.parseColor(this) }.getOrElse { default }

@JvmName("parseColorOrDefaultOf")
fun parseColorOrDefault(color: String?, default: Int = 0xFF333333.toInt()): Int = color.parseColorOrDefault(default)

/** 0 for text that is no Long. */
fun String?.safeToLong(): Long = this?.trim()?.toLongOrNull() ?: 0L

fun String?.toLongOrZero(): Long = safeToLong()

fun String?.toIntOrZero(): Int = this?.trim()?.toIntOrNull() ?: 0

@JvmName("toIntOrZeroOf")
fun toIntOrZero(text: String?): Int = text.toIntOrZero()

/** A discount kept in thousandths as the 折 it stands for, at most two decimals: 9900 gives "9.9", 5000 "5". */
fun Number.toDecimalFormat(): String = DecimalFormat("0.##").format(toDouble() / 1000)

/** Delivers the items on the main thread. */
fun <T> Observable<T>.toMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/** The first length characters and "..." when the text is longer; the text itself otherwise. */
fun String?.truncate(length: Int): String = this?.subString(length) ?: ""

@JvmName("truncateOf")
fun truncate(text: String?, length: Int): String = text.truncate(length)
