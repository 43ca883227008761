/*
 * Widens Int to Long as unsigned and tests values for null.
 */
package tv.athena.maixu.core.convert

fun Int.toUnsignedLong(): Long = this.toUInt().toLong()

fun Any?.notNull(): Boolean = this != null
