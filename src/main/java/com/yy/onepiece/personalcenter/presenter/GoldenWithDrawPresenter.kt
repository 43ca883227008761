/*
 * Drives a withdrawal form: it fetches a fee calculation for an entered amount, tracks whether a
 * withdrawal account is bound, and submits the withdrawal. checkCreditCard starts both a
 * zero-amount calculation, whose reply fills bean with the balance and minimum, and an account
 * query whose answer arrives later through onCreditCardChanged. calculateWithdraw and
 * fillAvailableBalance read bean. submitWithdraw refuses to send until onCreditCardChanged has set
 * hasWithdrawAccount.
 */
package com.yy.onepiece.personalcenter.presenter

import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.consts.AppUrls
import com.cynelix.core.order.OrderManager
import com.cynelix.core.personal.bean.GoldenWithDrawBean
import com.uber.autodispose.SingleSubscribeProxy
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.personalcenter.presenterview.IGoldenWithDrawView
import com.yy.onepiece.utils.NavigationUtils
import com.cynelix.core.order.IOrderNotify
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class GoldenWithDrawPresenter : BasePresenter<IGoldenWithDrawView>() {

    /**
     * The in-flight calculation; it is disposed before each new one so an older reply cannot
     * overwrite bean after a newer request.
     */
    private var disposable: Disposable? = null
    /**
     * The latest calculation result; it is null until the first reply, and readers fall back to 0.
     */
    var bean: GoldenWithDrawBean? = null
    private var hasWithdrawAccount = false
    override fun attachView(view: IGoldenWithDrawView?) {
        super.attachView(view)
    }

    fun checkCreditCard() {
        // Passing isMin as true skips the range check, so this request goes out even before bean
        // exists.
        calculateWithdraw(0, true)
        OrderManager.getInstance().getCreditCard()
    }

    fun openHelpPage() {
        view?.let {
            NavigationUtils.openWebPageSimple(it.context, AppUrls.getFallbackCloseUrl())
        }
    }

    fun fillAvailableBalance() {
        view?.let {
            view?.setInputBox(bean?.availableBalance ?: 0)
        }
    }

    fun submitWithdraw(amount: Long) {
        // Without a bound account, a toast asks the user to bind one and no request is sent.
        if (!hasWithdrawAccount){
            ToastUtils.showToast("需要绑定提现账户")
            return
        }
        BigFansCoreImpl.instance
            .goldenWithDRawApply(amount)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`<SingleSubscribeProxy<Boolean>>(bindToLifecycle())
            .subscribe(Consumer { res ->
                if (res) {
                    view?.let {
                        view?.setInputBox(0)
                        NavigationUtils.openGoldenWithDrawResult(it.context)
                    }
                }
            }, Consumer { t ->
                LogHelper.logVerbose("GoldenWithDrawPresenter", "submit error is " + t.message)
                view?.let {
                    it.showErrorTip(t.message?:"")
                }
                 view?.setInputTip(0)
            })
    }

    fun calculateWithdraw(actualAmount: Long, isMin:Boolean){
        // The range check runs only once bean is loaded: with minAmount 100 and balance 500,
        // amounts 50 or 600 show the tip with 500 and send nothing, while 300 goes on to the
        // server.
        if (!isMin){
            bean?.let {
                if(actualAmount < it.minAmount || actualAmount>it.availableBalance){
                    view?.setInputTip(it.availableBalance)
                    return
                }
            }
        }
        disposable?.dispose()
        disposable = BigFansCoreImpl.instance
            .queryWithDrawCalculate(actualAmount)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer {
                bean = it
                view?.fillData(it)
            }, Consumer {
                LogHelper.logVerbose("GoldenWithDrawPresenter", "queryWithDrawCalculate error is " + it.message)
                // On failure the tip shows the last known balance, or 0 if none was loaded.
                view?.setInputTip(bean?.availableBalance?: 0)
            })
    }
    //提现账号
    @Observe(cls = IOrderNotify::class)
    fun onCreditCardChanged(status: Int, account:String) {
        LogHelper.logVerbose("GoldenWithDrawPresenter", "onGetCreditCard: $status, $account")
        // Status 1 marks the account as bound and shows its name; any other status clears the name
        // and blocks submitWithdraw.
        if (status == 1) {
            hasWithdrawAccount = true
            view.showZhiFuBaoName(account)
        } else {
            view.showZhiFuBaoName("")
            hasWithdrawAccount = false
        }
    }

    companion object

}
