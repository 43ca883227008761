/*
 * String helpers: an in-order subsequence test, and a wrapper that logs and swallows any thrown
 * error.
 */
package tv.athena.live.utils

import tv.athena.live.service.ChannelModule

fun String.isSubSequenceOf(text: String): Boolean {
    var res = false
    var i = 0
    for (ch in this.toCharArray()) {
        // Searching from just past the previous match keeps order; for example, "ac" in "abc"
        // matches at 0, then 2, giving true.
        i = text.indexOf(ch, i)
        if (i == -1) {
            return res
        }
        i += 1
    }
    // An empty receiver skips the loop and is a subsequence of any text.
    res = true
    return res
}

fun <T> runTryCatching(tag:String, block: () -> T?): T? {
    return try {
        block()
    } catch (error: Throwable) {
        ChannelModule.logger.e(tag, "error in runTryCatching", error)
        // A thrown error and a block returning null both give null.
        null
    }
}
