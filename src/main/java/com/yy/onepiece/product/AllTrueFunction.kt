/*
 * Zip combiner that ignores every emitted value and always returns true.
 */
package com.yy.onepiece.product

import io.reactivex.functions.Function

internal object AllTrueFunction : Function<Array<Any?>, Boolean> {
    override fun apply(results: Array<Any?>): Boolean {
        return true
    }
}
