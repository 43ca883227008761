/*
 * Single-method generic listener through which the maixu subscriptions deliver pushed messages.
 */
package tv.athena.maixu.api

interface Callback<T> {
    fun onCallback(t: T)
}
