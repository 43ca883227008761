/*
 * Response model for a recharge order, whose Data holds the pay ID, the order serial number, the
 * payment URL and an integer pay state.
 */
package com.yy.onepiece.games.redpacket.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.union.api.AbsConfig

/**
 * 用户充值金额接口
 */
@ProguardKeepClass
class RechargeOrderRes : AbsConfig<RechargeOrderRes.Data>() {
    @ProguardKeepClass
    data class Data(
            /**支付ID*/val payId: String,
            /**交易流水号*/val orderSeq: String,
            /**支付URL*/val payUrl: String,
            /**支付状态*/val payState: Int
    )
}
