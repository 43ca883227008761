/*
 * Supplies the single log tag shared by all the so config classes.
 */
package com.yy.onepiece.soloader.so

object LogTag {
    private const val TAG: String = "BaseSoConfig"

    fun getTag() = TAG
}
