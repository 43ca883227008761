/*
 * Response holding a nullable TabBg list; a plain class, so no generated equals or copy.
 */
package com.yy.onepiece.main.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
class TabBgConfig(
    var `data`: MutableList<TabBg>? = ArrayList(),
    var msg: String? = "",
    var code: Int = 0
) : Serializable
