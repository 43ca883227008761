/*
 * Turns elapsed timer seconds into seconds remaining; for example, duration 5 and elapsed 2 give
 * 3.
 */
package com.yy.onepiece.advertise

import io.reactivex.functions.Function

internal class CountdownFunction (private val duration: Long) : Function<Long, Long> {
    override fun apply(elapsedSecond: Long): Long {
        return toRemainingSeconds(elapsedSecond)
    }

    fun toRemainingSeconds(elapsedSecond: Long): Long {
        return duration - elapsedSecond
    }
}
