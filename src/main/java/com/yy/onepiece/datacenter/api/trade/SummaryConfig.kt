/*
 * Holds one summary record for a seller between a start and an end date, combining payment, deal,
 * refund, withdrawable and fee totals in a single record with no index.
 */
package com.yy.onepiece.datacenter.api.trade

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfig
import com.yy.onepiece.datacenter.api.IConfigData

/**
 * 经营看板
 */
@ProguardKeepClass
class SummaryConfig : AbsConfig<SummaryConfig.SummaryConfigData>() {

    @ProguardKeepClass
    class SummaryConfigData : IConfigData {

        /**
         * Unlike the indexed records beside it, this record carries the seller id and its own
         * start and end dates.
         */
        var sellerId: Long = 0 // uid
        var startDt: Int = 0 // 开始日期
        var endDt: Int = 0 // 结束日期
        //付款
        var payAmount: Long = 0 // 付款金额
        var payQuantity: Int = 0 // 付款量


        var dealAmount: Long = 0L  // 成交金额
        var dealQuantity: Int = 0// 成交量


        //退款
        var refundAmount: Long = 0 // 退款金额
        var refundQuantity: Int = 0 // 退款量

        var withdrawableAmount: Long = 0 // 可提现金额
        var serviceFee: Long = 0 // 服务费
    }
}
