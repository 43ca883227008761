/*
 * Immutable serializable buyer level: its number, name, current growth value, and the level's
 * start and end growth values.
 */
package com.cynelix.core.personal

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
data class BuyerLevel(
    val level: Int, //等级
    val levelName: String, //等级名称
    val growthValue: Long, //成长值
    val growthValueStart: Long, //开始成长值
    val growthValueEnd: Long //结束成长值
) : Serializable
