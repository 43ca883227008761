/*
 * Mutable holder for a balance and its withdrawable counterpart, both starting at zero.
 */
package com.cynelix.core.personal.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class GoldenAccountBean {
    var balanceAmt: Long = 0// 可提现积分=余额*比例
    var balance: Long = 0 // 余额
}
