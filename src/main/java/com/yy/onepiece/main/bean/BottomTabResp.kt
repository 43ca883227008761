/*
 * Serializable response bean: string keys map to TabItemConfig entries, alongside msg and code.
 */
package com.yy.onepiece.main.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
data class BottomTabResp(
    var `data`: MutableMap<String, TabItemConfig> = HashMap(),
    var msg: String = "",
    var code: Int = 0
) : Serializable
