/*
 * Holds four income figures as strings, each defaulting to an empty string.
 */
package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

/**
 * Only fansCommission is a var, so it alone can be reassigned after construction.
 */
@ProguardKeepClass
data class AllIncomeBean(
    val totalIncome: String = "",  //总收益
    val orderIncome: String = "", //商品订单收益
    val allianceIncome: String = "",  //联盟收益
    var fansCommission: String = "" //绑定卖方收益
)
