package com.yy.onepiece.marketingtools.bean

import java.io.Serializable

/**
 * @description 元宝红包记录
 */
data class IngotRedPacketRecord(
    var redpackId: Long = 0,
    var createTime: String? = "",
    var redpackType: Int = 1,
    var receiveCount: Int = 0,
    var receiveAmount: Int = 0,
    var redpackAmount: Int = 0,
    var status: Int = 2
) : Serializable
