/*
 * Defines the indexed payment record, with amount as Long and count as Int, both defaulting to
 * zero, as the element type of TradePayConfig's data-set base.
 */
package com.yy.onepiece.datacenter.api.trade

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigDataWithIndex
import com.yy.onepiece.datacenter.api.AbsConfigWithDataSet

@ProguardKeepClass
class TradePayConfig : AbsConfigWithDataSet<TradePayConfig.PayConfigData>() {
    @ProguardKeepClass
    class PayConfigData : AbsConfigDataWithIndex() {
        var payAmount: Long = 0// 付款
        var payQuantity: Int = 0// 付款
    }
}
