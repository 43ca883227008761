/*
 * Mutable, serializable record of available, minimum-withdrawal, frozen and total amounts. Every
 * field defaults to 0, so the no-argument constructor gives an all-zero record.
 */
package com.cynelix.core.order.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
data class CpsOrderInfo(
        /**
         * 可用金额
         */
        var availableAmount: Long = 0,
         /**
         * 最低提现金额
         */
        var withdrawLimit: Long = 0,
        /**
         * 冻结金额
         */
        var freezeAmount: Long = 0,
         /**
         * 累计总金额
         */
        var totalAmount: Long = 0
) : Serializable
