/*
 * Describes one payment-channel entry (amount, rate and description) as the list element of
 * PayChannelRateConfig.
 */
package com.yy.onepiece.datacenter.api.trade

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigWithList
import com.yy.onepiece.datacenter.api.IConfigData

@ProguardKeepClass
class PayChannelRateConfig : AbsConfigWithList<PayChannelRateConfig.PayChannelRateConfigData>() {


    @ProguardKeepClass
    class PayChannelRateConfigData : IConfigData {
        var payAmount: Long = 0 // 付款金额
        /**
         * An Int, so the rate carries no fractional part directly.
         */
        var channelRate: Int = 0 // 通道费率
        var desc = "" // 描述
    }
}
