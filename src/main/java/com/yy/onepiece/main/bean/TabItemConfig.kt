/*
 * Mutable serializable tab settings: title, source and top must be supplied, while every other
 * field has a default.
 */
package com.yy.onepiece.main.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

/**
 * The colour defaults are hex strings in #RRGGBB form, and the icon fields default to empty
 * strings.
 */
@ProguardKeepClass
data class TabItemConfig(
    var title: String,
    var source: Int,
    var top: Int,
    var topTitle: String = "回到顶部",
    var topIcon: String = "",
    var selectedIcon: String = "",
    var unselectedIcon: String = "",
    var tabType: Int = 0,
    var selectedColor: String = "#E1A542",
    var unselectedColor: String = "#D7D7D7"
) : Serializable
