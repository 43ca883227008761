/*
 * Shows the seller's marketing-tool summary by firing three independent requests as soon as a view
 * attaches: account balance, deduction settings, and today's order totals. The three calls are not
 * chained, so their results can arrive in any order, and each one writes only its own fields on
 * the view. Every request binds to the presenter lifecycle and delivers its result on the main
 * thread. When a request fails, the presenter logs the message and shows a zero placeholder, so no
 * field is left blank.
 */
package com.yy.onepiece.marketingtools.presenter

import com.yy.common.util.PriceUtils
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.bigfans.model.GoldenDeductPaySettingInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.MoneyFormatter
import com.yy.common.util.price.Price
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.marketingtools.presenterview.IGoldenDeductPayInfoView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class GoldenDeductPayInfoPresenter : BasePresenter<IGoldenDeductPayInfoView>() {

    /**
     * Holds the most recent successful settings response. It stays a default-constructed instance
     * until loadDeductPaySetting succeeds, and a later failure leaves the previous value in place.
     */
    var settingInfo: GoldenDeductPaySettingInfo = GoldenDeductPaySettingInfo()

    override fun attachView(view: IGoldenDeductPayInfoView?) {
        super.attachView(view)
        // The loads start after super.attachView so that view is already set when their results
        // arrive on the main thread.
        loadGoldenAccount()
        loadDeductPaySetting()
        loadDeductPayOrderSum()
    }

    /***
     * 获取余额
     */
    private fun loadGoldenAccount() {
        BigFansCoreImpl.instance.querySellerGoldenAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer { data ->
                    view?.showGoldenNum(data.balance)
                }, Consumer {
                    // On any error the balance is shown as 0 rather than left unset, and the error
                    // message is only logged.
                    view?.showGoldenNum(0)
                    LogHelper.logVerbose("GoldenDeductPayInfoPresenter", "queryAnchorGoldenInfo is ${it.message}")
                })
    }

    /***
     * 获取深度抵扣相关配置信息
     */
    private fun loadDeductPaySetting() {
        BigFansCoreImpl.instance.queryDeductPaySetting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer { data ->
                    settingInfo = data
                    // Both rates go through MoneyFormatter.formatPercent and then get a literal %
                    // appended. The daily threshold goes through PriceUtils.formatYuan and then
                    // gets 元 appended.
                    view?.setNormalRate("${MoneyFormatter.formatPercent(data.normalRate)}%")
                    view?.setBigFansRate("${MoneyFormatter.formatPercent(data.fansRate)}%")
                    view?.setDayLimit("${PriceUtils.formatYuan(data.thresholdMoneyAmount)}元")
                }, Consumer {
                    LogHelper.logVerbose("GoldenDeductPayInfoPresenter", "queryDeductPaySetting error is ${it.message}")
                    // The failure path feeds 0L through the same percent formatter, so the
                    // placeholder looks the same as a real zero rate. settingInfo is not touched
                    // here.
                    view?.setNormalRate("${MoneyFormatter.formatPercent(0L)}%")
                    view?.setBigFansRate("${MoneyFormatter.formatPercent(0L)}%")
                    view?.setDayLimit("0元")
                })
    }

    /***
    * 获取深度抵扣当天收益
    */
    private fun loadDeductPayOrderSum() {
        BigFansCoreImpl.instance.queryDeductPayOrderSum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer { data ->
                    view?.setOrderSum("今日${data.todayPayOrderNum}单使用元宝抵扣，收入${data.todayPayOrderGold}元宝")
                }, Consumer {
                    LogHelper.logVerbose("GoldenDeductPayInfoPresenter", "queryDeductPayOrderSum is ${it.message}")
                    // The fallback text uses the same sentence as the success path, with both
                    // counts set to 0.
                    view?.setOrderSum("今日0单使用元宝抵扣，收入0元宝")
                })
    }

    companion object {
    }
}
