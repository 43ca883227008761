/*
 * Small extensions for unit conversion, for lenient parsing that falls back to a default instead
 * of throwing, for string truncation, and for launching coroutines or switching Rx schedulers.
 */
package com.yy.common.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.yy.common.util.price.Price
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The number is truncated to Int before it is scaled and rounded, so 1.5.dp at density 2.0 gives
 * (1*2.0+0.5).toInt() = 2. System metrics are used, not those of a particular context.
 */
val Number.dp: Int
    get() = (toInt() * Resources.getSystem().displayMetrics.density + 0.5).toInt()

val Number.sp: Int
    get() = (toInt() * Resources.getSystem().displayMetrics.scaledDensity + 0.5).toInt()

/**
 * Converts kibibytes to bytes, e.g. 4.KB is 4096L.
 */
val Number.KB
    get() = 1024L * toLong()

/**
 * Any string that parseColor rejects, such as "#12", yields Color.WHITE instead of an exception.
 */
fun String.color(): Int {
    return kotlin.runCatching {
        Color.parseColor(this)
    }.getOrElse { Color.WHITE }
}

fun String.toPrice(): Long {
    return Price.toPrice(this)
}

/**
 * Non-numeric text and values outside the Long range both throw NumberFormatException, so "12a"
 * and "99999999999999999999" both give 0.
 */
fun String.safeLong(): Long {
    return try {
        toLong()
    } catch (e: NumberFormatException) {
        0
    }
}

fun parseLongOrZero(str: String?): Long {
    return try {
        str?.toLong() ?: 0
    } catch (e: NumberFormatException) {
        0
    }
}

fun String.safeInt(): Int {
    return try {
        toInt()
    } catch (e: NumberFormatException) {
        0
    }
}

fun parseIntOrZero(str: String?): Int {
    return try {
        str?.toInt() ?: 0
    } catch (e: NumberFormatException) {
        0
    }
}

/**
 * Only strings longer than length are cut: "abcdef".subString(3) gives "abc...", while "abc" comes
 * back unchanged.
 */
fun String.subString(length: Int, postfix: String = "..."): String {
    return takeIf { it.length > length }
        ?.substring(0, length)?.plus(postfix) ?: this
}

/**
 * The coroutine is launched in GlobalScope, so it is tied to no lifecycle, and the returned Job is
 * the only handle for cancelling it.
 */
fun launchIn(context: CoroutineContext = Dispatchers.Main, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit): Job =
    GlobalScope.launch(context, start, block)

fun Context.castToFragmentActivity(): FragmentActivity? {
    return ContextUtils.getFragmentActivity(this)
}

fun <T> io.reactivex.Observable<T>.subscribeOnIO(): io.reactivex.Observable<T> {
    return subscribeOn(Schedulers.io())
}

fun <T> io.reactivex.Observable<T>.observeOnMain(): io.reactivex.Observable<T> {
    return observeOn(AndroidSchedulers.mainThread())
}
