/*
 * Describes one crash pattern from config and tests whether a Throwable fits it. match checks the
 * class name and the message, either by exact equality or as whole-string regexes. It then checks
 * the stack frames through matchStack and recurses into cause when a nested pattern is set.
 */
package com.cynelix.core.crash

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class CrashInfo {
    var exceptionClass: String? = null
    var useRegex: Boolean = false
    var message: String? = null
    var stackInfo: List<String> = mutableListOf()
    var cause: CrashInfo? = null

    fun match(e: Throwable?): Boolean {
        if (e == null) return false

        return if (useRegex) {
            // In regex mode a null field matches anything. (?s) lets the default message pattern
            // span newlines, and a null message is tested as an empty string.
            Regex(exceptionClass ?: ".*").matches(e.javaClass.name)
                    && Regex(message ?: "(?s).*").matches(e.message ?: "")
                    && matchStack(e.stackTrace)
                    && (cause?.match(e.cause) ?: true)
        } else {
            (exceptionClass.isNullOrEmpty() || e.javaClass.name == exceptionClass)
                    && (message.isNullOrEmpty() || message == e.message)
                    && matchStack(e.stackTrace)
                    && (cause?.match(e.cause) ?: true)
        }
    }

    // every entry of stackInfo must appear, in order, within the stack frames
    private fun matchStack(stackTrace: Array<StackTraceElement>): Boolean {
        if (stackInfo.isEmpty()) return true

        var index = 0
        for (stack in stackTrace) {
            val stackString = stack.toString()
            // Each frame can advance index by one at most. For stackInfo ["A","B"], frames A, X, B
            // give true, but frames B, A give false.
            if (stackString.contains(stackInfo[index])) index++
            if (index == stackInfo.size) return true
        }
        return false
    }
}
