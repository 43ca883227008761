/*
 * Pairs a color code with its BadgeColorInfo attributes.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class ConfigBadgeColorInfo {
    var code: String? = ""
    var colorAttr: BadgeColorInfo = BadgeColorInfo()

    override fun toString(): String {
        return "ConfigBadgeColorInfo(code=$code, badgeColorInfo=$colorAttr)"
    }

    /**
     * Assigns a new BadgeColorInfo rather than blanking the old one, so any reference held
     * elsewhere keeps its colors.
     */
    fun clear() {
        code = ""
        colorAttr = BadgeColorInfo()
    }
}
