/*
 * Immutable, serializable pair of a distribution-order flag and a commission value; the data class
 * supplies equality and copy.
 */
package com.cynelix.core.order.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
data class CommissionOrderInfo(
        /**
         * 分销订单标签
         */
        val isDistributionOrder: Boolean,
        /**
         * 分销佣金金额
         */
        val distributionProportion: Long
) : Serializable
