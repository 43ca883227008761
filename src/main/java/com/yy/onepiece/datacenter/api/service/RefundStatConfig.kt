/*
 * Holds one indexed refund-statistics record, with counts by stage, the current and past rates,
 * and a peer comparison, and supplies it as the element type of RefundStatConfig's data-set base.
 */
package com.yy.onepiece.datacenter.api.service

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigDataWithIndex
import com.yy.onepiece.datacenter.api.AbsConfigWithDataSet

@ProguardKeepClass
class RefundStatConfig : AbsConfigWithDataSet<RefundStatConfig.RefundStatConfigData>() {

    @ProguardKeepClass
    class RefundStatConfigData : AbsConfigDataWithIndex() {
        var processingRefundQuantity: Int = 0 // 待商家处理/退款中的退款量
        var platformArbitrationQuantity: Int = 0 // 平台仲裁中量/平台判定中的退款量
        var preDeliverQuantity: Int = 0 // 未发货的退款量
        var afterDeliverQuantity: Int = 0 // 已发货的退款量
        var totalRefundQuantity: Int = 0 // 总退款量
        /**
         * All rates here are Int, so none of them can hold a fractional percentage directly.
         */
        var refundRate: Int = 0 // 退款率
        var lastWeekRate: Int = 0 // 上周退款率
        var lastMonthRate: Int = 0 // 上月退款率
        var lastQuarterRate: Int = 0 // 上季度退款率
        var compareAvg: Int = 0 // 同行平均退款率
    }
}
