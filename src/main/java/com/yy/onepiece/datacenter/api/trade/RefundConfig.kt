/*
 * Defines the indexed refund record, with amount as Long and count as Int, and passes it as the
 * element type of RefundConfig's data-set base.
 */
package com.yy.onepiece.datacenter.api.trade

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigDataWithIndex
import com.yy.onepiece.datacenter.api.AbsConfigWithDataSet

@ProguardKeepClass
class RefundConfig : AbsConfigWithDataSet<RefundConfig.RefundConfigData>() {

    @ProguardKeepClass
    class RefundConfigData : AbsConfigDataWithIndex() {
        var refundAmount: Long = 0 // 退款金额
        var refundQuantity: Int = 0 // 退款量
    }
}
