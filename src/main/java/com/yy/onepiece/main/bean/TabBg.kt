/*
 * Immutable serializable bean of four required fields with no defaults.
 */
package com.yy.onepiece.main.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
data class TabBg(
    val source: Int,
    val tabType: Int,
    val type: Int,
    val value: String
) : Serializable
