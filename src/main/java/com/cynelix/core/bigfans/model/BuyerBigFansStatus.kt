/*
 * Buyer status with an expiry date and remaining days. expireFlag starts at 2, the number EXPIRE
 * carries in BigFansStatus, and isNew starts as true.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class BuyerBigFansStatus {
    var expireDate: Long = 0L
    var remainingDays: Int = 0
    var expireFlag: Int = 2 // 0 1 2 三种状态1、0表示有效，1表示即将到期
    var isNew: Boolean = true // 新增标识
}
