package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * 联盟收益
 */
@ProguardKeepClass
data class AllianceIncomeBean (
    val withdrawableIncome: String = "", //可提现
    val waitingSettlementIncome: String = "", //待结算
)
