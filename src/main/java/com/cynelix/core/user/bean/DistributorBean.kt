/*
 * Serializable distributor qualification record of Long fields defaulting to zero; companion
 * constants give feeStatus and feeOnOff values.
 */
package com.cynelix.core.user.bean

import java.io.Serializable

/**
 * @description ：分销资质
 */
class DistributorBean(
    var uid: Long = 0L,
    /**
     * 年度服务费用
     */
    var annualFee: Long = 0L,
    /**
     * 默认试用天数
     */
    var trialDays: Long = 0L,
    /**
     * 到期时间
     */
    var feeExpireTime: Long = 0L,
    /**
     * 用户的缴费状态，取值见 [NOT_PAY_FEE]、[ARREARS_FEE]、[PAY_ANNUAL_FEE]
     */
    var feeStatus: Long = 0L,

    /**
     * 1=上架 0=下架
     */
    var feeOnOff: Long = 0L,

    /**
     * 时间戳 毫秒数
     */
    var showTime: Long = 0L,
) : Serializable {
    companion object {
        /**
         * [feeOnOff]
         */
        const val HIDE = 0L
        /**
         * A default-built bean's feeOnOff of zero equals HIDE.
         */
        const val SHOW = 1L

        /**
         * [feeStatus]
         */
        const val NOT_PAY_FEE = 301L
        /**
         * feeStatus's zero default matches none of the three status codes.
         */
        const val PAY_ANNUAL_FEE = 400L
        const val ARREARS_FEE = 303L
    }
}
