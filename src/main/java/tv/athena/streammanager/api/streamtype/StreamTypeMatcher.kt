/*
 * Exact-equality checks of an integer type against 1, 2 or 3.
 */
package tv.athena.streammanager.api.streamtype

object StreamTypeMatcher {

    fun isTypeTwo(type: Int) = type == 2

    fun isTypeOne(type: Int) = type == 1

    fun isTypeThree(type: Int) = type == 3
}
