package com.yy.onepiece.games.redpacket.buyer.bean

import java.io.Serializable

/**
 * 获取玩家红包状态响应体
 */
data class GetRedpacketStatusRes(
    /**
     * 0 ING：进行中；
     * 1 UNDER_WITH_DRAW：已结束；
     * 2 WITH_DRAW_ING：提现中；
     * 3 WITH_DRAWED：已打款；
     * 4 WITH_DRAW_FAILED：退款失败；
     * 5 OVER_TIME：已过期
     */
    val periodStatus: Int?,
    val message: String?

) : Serializable
