/*
 * Plain mutable holder for two counts, both starting at 0.
 */
package com.cynelix.core.order.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class GetUserAwardInfo {

    /**
     * 未到账新人订单数量
     */
    var newBuyerCount = 0

    /**
     * 礼品过期时间
     */
    var expireDays = 0
}
