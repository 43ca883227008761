/*
 * Response model for the recharge page, holding a list of amount tiers and a list of payment
 * methods in Data inside AbsConfig.
 */
package com.yy.onepiece.games.redpacket.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.util.price.Price
import com.yy.onepiece.union.api.AbsConfig

/**
 * 充值页面支付配置
 */
@ProguardKeepClass
class ChargeConfigRes : AbsConfig<ChargeConfigRes.Data>() {
    /**
     * Both lists default to empty, so a Data built without them holds no tiers or methods instead
     * of null.
     */
    @ProguardKeepClass
    data class Data(
            /**充值面额配置*/val chargeGears: ArrayList<Amount> = ArrayList(),
            /**充值方式配置*/val chargeWays: ArrayList<Pay> = ArrayList()
    ) {
        @ProguardKeepClass
        data class Amount(
                /**充值面额*/val chargeGearsAmount: Price,
                /**icon 图标地址*/val chargeGearsPicture: String,
                /**	id*/val chargeGearsId: Long
        )

        @ProguardKeepClass
        data class Pay(
                /**	名称*/val chargeWayName: String,
                /**	id*/val chargeWayId: Long
        )
    }
}
