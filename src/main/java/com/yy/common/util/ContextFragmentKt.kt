/*
 * Both are shortcuts over ContextUtils.getFragmentActivity, and a null result from it yields null
 * here.
 */
package com.yy.common.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

fun Context.fm(): FragmentManager? {
    return ContextUtils.getFragmentActivity(this)?.supportFragmentManager
}

fun Context.fragmentActivity(): FragmentActivity? {
    return ContextUtils.getFragmentActivity(this)
}
