/*
 * Drives the union withdrawal screen. It submits withdrawals and loads the withdrawable balance
 * and per-type limits from UnionCore, with each stream bound to the view's lifecycle and failures
 * logged through its own consumer. It also shows a one-time notice about the apply date.
 */
package com.yy.onepiece.union.presenter

import androidx.annotation.MainThread
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.union.api.UnionCore
import com.yy.onepiece.union.presenterview.IWithdrawUnion

/**
 * <p> 公会提现 Presenter </p>
 *
 */
class WithdrawUnionPresenter : BasePresenter<IWithdrawUnion>() {

    companion object

    /**
     * Holds the last withdrawable income from loadAllianceIncome as a Long; it stays 0 until that
     * call succeeds.
     */
    private var withdrawableIncome: Long = 0

    fun withdraw(amount: Long, withdrawType: String) {
        UnionCore.get()
                .requestWithdraw(amount, withdrawType)
                .`as`(view.bindToLifecycle())
                .subscribe({ data -> view.withdrawRespond(data) }, WithdrawMoneyErrorConsumer.instance)
    }

    fun loadAllianceIncome() {
        UnionCore.get()
                .getShowAllianceIncome()
                .`as`(view.bindToLifecycle())
                .subscribe({ bean ->
                    withdrawableIncome = bean.withdrawableIncome.toLong()
                    // The view receives the value as delivered by the bean, while the field keeps
                    // its Long form.
                    view.updateAllianceIncomeView(bean.withdrawableIncome)
                }, WithdrawAllianceIncomeErrorConsumer.instance)
    }

    fun loadWithdrawLimit(withdrawType: Int) {
        UnionCore.get()
                .getWithdrawLimit(withdrawType)
                .`as`(view.bindToLifecycle())
                .subscribe({ bean -> view.updateWithdrawLimit(bean) }, WithdrawLimitErrorConsumer.instance)
    }

    /**
     * Shows the notice at most once. Nothing happens while the config switch is off, and the
     * preference flag is written only after the view is told, so turning the config on later still
     * lets the notice appear once.
     */
    @MainThread
    fun noticeApplyDate(applyDateString: String) {
        if (!MobBaseConfig.getInstance().isApplicableDateActive) {
            return
        }
        val commonPreferences = CommonPreferences.getInstance()
        val isNotice = commonPreferences.getBoolean("IS_NOTICE_APPLY_DATE_CHANGE - ", false)
        if (isNotice) return
        view.noticeApplyDateChange(applyDateString)
        commonPreferences.putBoolean("IS_NOTICE_APPLY_DATE_CHANGE - ", true)
    }

}
