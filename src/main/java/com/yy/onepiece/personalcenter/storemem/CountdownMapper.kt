/*
 * Maps interval ticks to remaining seconds: with element 60, tick 5 gives 55.
 */
package com.yy.onepiece.personalcenter.storemem

import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class CountdownMapper(private val ref: Ref.LongRef) : Function<Long, Long> {
    override fun apply(t: Long): Long {
        return ref.element - t
    }

}
