/*
 * Declares the view callbacks for a withdrawal screen: the withdraw response, limits, withdrawable
 * income and a changed apply date.
 */
package com.yy.onepiece.union.presenterview

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.union.bean.WithdrawLimitBean

interface IWithdrawUnion : PresenterView {

    fun withdrawRespond(simpleDataBean: SimpleDataBean<Any>)

    fun updateWithdrawLimit(withdrawLimitBean: WithdrawLimitBean)

    /**
     * The withdrawable income is passed as an already-formatted String rather than a bean.
     */
    fun updateAllianceIncomeView(withdrawAbleIncome: String)

    fun noticeApplyDateChange(newApplyDateString: String)
}
