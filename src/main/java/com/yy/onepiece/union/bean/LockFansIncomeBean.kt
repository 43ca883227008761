/*
 * Carries income figures as a flat, serializable record of Long values, each defaulting to 0L, so
 * an instance built without arguments reads as all zeros.
 */
package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

/**
 * Most fields come in groups: all, direct and indirect income, each split into settled and
 * predicted, and each of those into total and current.
 */
@ProguardKeepClass
data class LockFansIncomeBean(
        val totalIncome: Long = 0L,
        val avaliableAmount: Long = 0L,
        val currPredictIncome: Long = 0L,
        val todayPredictIncome: Long = 0L,
        val allTotalSettleIncome: Long = 0L,
        val allCurrSettleIncome: Long = 0L,
        val allTotalPredictIncome: Long = 0L,
        val allCurrPredictIncome: Long = 0L,
        val directTotalSettleIncome: Long = 0L,
        val directCurrSettleIncome: Long = 0L,
        val directTotalPredictIncome: Long = 0L,
        val directCurrPredictIncome: Long = 0L,
        val indirectTotalSettleIncome: Long = 0L,
        val indirectCurrSettleIncome: Long = 0L,
        val indirectTotalPredictIncome: Long = 0L,
        val indirectCurrPredictIncome: Long = 0L,
        val tradeSuccessAmount: Long = 0L,
        val currTradeSuccessAmount: Long = 0L
) : Serializable
