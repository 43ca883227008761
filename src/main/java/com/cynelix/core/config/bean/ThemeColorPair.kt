/*
 * Holds a start and end color string, and each defaults to the same hex values as DEFAULT.
 */
package com.cynelix.core.config.bean

/**
 * @Description 色彩配置
 */
class ThemeColorPair(colo1: String = "#fcbd45", color2: String = "#fff5e1") {

    var startColor: String = colo1

    var endColor: String = color2

    companion object {
        private val DEFAULT = ThemeColorPair("#fcbd45", "#fff5e1")
    }
}
