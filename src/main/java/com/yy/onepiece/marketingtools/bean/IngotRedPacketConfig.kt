package com.yy.onepiece.marketingtools.bean

import java.io.Serializable

/**
 * @description 元宝红包配置
 */
data class IngotRedPacketConfig(
    var id: Long = 0,
    var watchRequireType: Int = 1,
    var redpackType: Int = 2,
    var redpackCount: Long = 1,
    var redpackAmount: Long = 0,
    var sendTime: String?
) : Serializable
