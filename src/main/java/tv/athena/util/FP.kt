package tv.athena.util

/**
 * Null-safe checks on values.
 */
object FP {
    @JvmStatic
    fun empty(s: CharSequence?): Boolean = s == null || s.isEmpty()
}
