/*
 * Configuration of the available badge icons and background colors. Both are exposed as read-only
 * List types and default to empty mutable lists.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class ConfigBadgeInfo {
    //主播头衔类型
    var badgeIcons: List<BadgeIconInfo> = mutableListOf()

    var badgeBgColors: List<ConfigBadgeColorInfo> = mutableListOf()

    /**
     * The labels iconList and colorList differ from the property names; they appear only in this
     * text.
     */
    override fun toString(): String {
        return "ConfigBadgeInfo(iconList=$badgeIcons, colorList=$badgeBgColors)"
    }

}
