/*
 * Immutable, serializable pair of an order-tag flag and a commission value, shaped like
 * CommissionOrderInfo.
 */
package com.cynelix.core.order.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
data class LiveCommissionInfo(
        /**
         * 欣选订单标签
         */
        val isQinxuan: Boolean,
        /**
         * 分销佣金金额
         */
        val distributionProportion: Long
) : Serializable
