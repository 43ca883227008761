/*
 * Declares the per-reason refund record (amount, count and reason text) and supplies it as the
 * element type of RefundReasonRankConfig's list-based base.
 */
package com.yy.onepiece.datacenter.api.service

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigWithList
import com.yy.onepiece.datacenter.api.IConfigData

@ProguardKeepClass
class RefundReasonRankConfig : AbsConfigWithList<RefundReasonRankConfig.RefundReasonRankConfigData>() {

    @ProguardKeepClass
    class RefundReasonRankConfigData : IConfigData {
        /**
         * A Long, unlike the Int count below, so larger totals fit.
         */
        var amount: Long = 0 // 退款金额
        var quantity: Int = 0 // 退款量
        var reason: String = "" // 退款原因
    }
}
