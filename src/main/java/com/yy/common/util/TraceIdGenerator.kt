/*
 * Builds a trace id from the millisecond timestamp followed by a random value of up to 16 hex
 * digits, zero-padded to 19. It wraps that id as "00-id-span-00".
 */
package com.yy.common.util

import kotlin.random.Random

object TraceIdGenerator {

    fun generateTraceId(): String {
        val timestamp = System.currentTimeMillis()
        val random = Random.nextLong(Long.MAX_VALUE).toString(16)
        return "$timestamp${random.padStart(19, '0')}"
    }

    fun generateTraceParent(): String {
        val traceId = generateTraceId()
        // These 16 characters always fall inside the padded random part: a random value of ff
        // gives 00000000000000ff.
        val spanId = traceId.takeLast(16)
        return "00-$traceId-$spanId-00"
    }
}
