/*
 * Mutable holder for the outcome of a withdrawal calculation: account and deduction amounts,
 * exchange and deduction rates, per-withdrawal and daily limits, and a result message, all set
 * after construction.
 */
package com.cynelix.core.personal.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class GoldenWithDrawBean {
    var calculateResult: Boolean = false// true:temp_账户金额  false:(temp_账户金额-temp_redke扣钱)/100
    var accountMoneyAmount: Long = 0// 账户金额(分)
    var minAmount: Long = 0  // 单次可提到当前最小钻石数
    var message: String = "" //计算结果返回信息
    var availableBalance: Long = 0 // 可变现余额
    var rekeDeductMoneyAmount: Long = 0 // 上级抽成(分)
    var moneyExchangeRate: Long = 0 // 钻石对RMB汇率
    var rekeDeductRate: Long = 0// shang级抽成比例
    var dayMaxAmount: Long = 0// 今天可提现上限额度(钻)
}
