package com.yy.onepiece.marketingtools.bean

import java.io.Serializable

/**
 * @description 元宝红包金额
 */
data class IngotRedPacketAmount(var redpackAmount: Long = 0) : Serializable
