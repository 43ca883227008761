/*
 * Holds one private flag, false at start, which isEnabled returns unchanged.
 */
package com.yy.mobile.config

object FeatureSwitch {
    private var enabled = false

    @JvmStatic
    fun isEnabled() = enabled
}
