/*
 * Serializable holder for one buyer's winning result in a task, with the seller, a receive status
 * code and an order number.
 */
package com.cynelix.core.shopwelfare.bean

import java.io.Serializable

data class WinningInfo(
    var taskId: Long = 0,
    var winning: Boolean = false,
    var buyerId: Long = 0,
    var sellerId: Long = 0,

    /**
     * 领取状态
     */
    var receiveStatus: Int = 0,

    /**
     * 订单编号
     */
    var orderSeq: String = ""
) : Serializable {
}
