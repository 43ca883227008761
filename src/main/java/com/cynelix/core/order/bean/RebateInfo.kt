/*
 * Holds one month's rebate figures: order amount, commission already submitted, order time range,
 * and free-form string extras.
 */
package com.cynelix.core.order.bean

import java.io.Serializable

data class RebateInfo(
    var year: Int = 0,
    var month: Int = 0,
    var rebateAmount: Long = 0, //返利订单金额
    var submitAmount: Long = 0, //已提交佣金申请金额
    var startTime: Long = 0, //订单起始时间
    var endTime: Long = 0, //订单结算时间
    var extend: MutableMap<String, String> = HashMap() //扩展参数
) : Serializable
