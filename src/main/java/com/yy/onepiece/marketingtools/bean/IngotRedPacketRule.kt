package com.yy.onepiece.marketingtools.bean

import java.io.Serializable

/**
 * @description 元宝红包规则
 */
data class IngotRedPacketRule(
    var x: Long = 0,
    var y: Long = 0,
    var z: Long = 0
) : Serializable
