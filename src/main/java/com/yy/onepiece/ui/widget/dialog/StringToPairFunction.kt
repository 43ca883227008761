/*
 * An RxJava Function that hands a string to WebUtils.downloadImageToLocal and returns the Boolean
 * and String pair it yields.
 */
package com.yy.onepiece.ui.widget.dialog

import android.util.Pair
import com.yy.onepiece.web.utils.WebUtils
import io.reactivex.functions.Function

internal object StringToPairFunction : Function<String, Pair<Boolean, String>> {
    override fun apply(it: String): Pair<Boolean, String> {
        return WebUtils.downloadImageToLocal(it)
    }

}
