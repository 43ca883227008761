/*
 * Observer callback interface told the order id when a recharge payment succeeds.
 */
package com.yy.onepiece.games.redpacket

import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface IRechargeNotify : INotify {
    /**
     * 充值通知
     */
    fun onPaySuccess(orderId: String)
}
