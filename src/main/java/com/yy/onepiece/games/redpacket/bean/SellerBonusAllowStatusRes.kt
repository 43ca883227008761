package com.yy.onepiece.games.redpacket.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * 获取当前用户发送红包状态
 */
@ProguardKeepClass
data class SellerBonusAllowStatusRes(
        val success: Boolean,
        val code: Int,
        val message: String
)
