/*
 * Backs the CPS withdraw screen. Attaching the view queries the income once and keeps the result
 * in cpsOrderInfo, which validateAmount uses as the ceiling for the typed amount. withdraw moves
 * on to phone validation, carrying the typed text, only after every check passes.
 */
package com.yy.onepiece.personalcenter.presenter

import com.cynelix.core.order.OrderManager
import com.cynelix.core.order.bean.CpsOrderInfo
import com.yy.common.util.NumberParser
import com.yy.common.util.PriceUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.personalcenter.presenterview.CpsWithDrawMoneyView
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 *<p>CPS 提现页 Presenter</p>
 */
class CpsWithDrawMoneyPresenter : BasePresenter<CpsWithDrawMoneyView>() {

    /**
     * Null until the income query succeeds; while it is null, both ceilings in validateAmount fall
     * back to 0.
     */
    var cpsOrderInfo: CpsOrderInfo? = null

    override fun attachView(view: CpsWithDrawMoneyView?) {
        super.attachView(view)
        loadIncome()
    }

    private fun loadIncome() {
        OrderManager.getInstance().queryConsignmentIncome()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    cpsOrderInfo = it
                    view.fillData(it)
                }, CpsWithdrawErrorConsumer)
    }

    fun withdraw() {
        if (!validateAmount()) {
            return
        }
        doWithdraw()
    }

    private fun doWithdraw() {
        NavigationUtils.openPhoneValidateWithPlatform(view.context, view?.getMoneyText() ?: "", 4)
    }

    /**
     * Checks run in order, and the first failure shows its toast and stops: empty text, a value
     * that parses to zero, more than the available amount, then more than the daily limit. Both
     * limits are converted with centsToYuan before being compared with the typed text. For
     * example, with a converted available amount of 30 and a limit of 50, typing 40 fails the
     * available-amount check even though it is under the limit.
     */
    private fun validateAmount(): Boolean {
        val text = view?.getMoneyText() ?: ""
        if (text.isEmpty()) {
            ToastUtil.showToast("提现金额不能为空")
            return false
        } else if (NumberParser.parseFloat(text) == 0f) {
            ToastUtil.showToast("提现金额不能为零")
            return false
        } else if (NumberParser.parseDouble(text) > PriceUtils.centsToYuan(cpsOrderInfo?.availableAmount ?: 0L)) {
            ToastUtil.showToast("输入金额超出可提现最大金额")
            return false
        } else if (NumberParser.parseDouble(text) > PriceUtils.centsToYuan(cpsOrderInfo?.withdrawLimit ?: 0L)) {
            ToastUtil.showToast("输入金额超出每日最大可提现金额")
            return false
        }
        return true
    }

    private object CpsWithdrawErrorConsumer: Consumer<Throwable> {
        override fun accept(error: Throwable) {
            ToastUtil.showErrorToast("")
        }
    }
}
