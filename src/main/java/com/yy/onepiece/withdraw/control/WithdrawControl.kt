/*
 * Drives a withdrawal of one fixed withdrawal type. It asks OrderManager for calculations, and
 * their responses arrive asynchronously through NotificationCenter in onWithdrawCalculate.
 * Submission validates the input against the latest default calculation, checks the deposit over
 * HTTP, then runs a final amount calculation raced against a 3-second timer before opening phone
 * validation. The state shared between these steps is availableValue, lastCalculation and
 * finalCheckPending. calculateDefaultWithdraw should run before submitting, since until its
 * response arrives availableValue is 0 and any positive input exceeds it. unregister must be
 * called to detach the observer added at construction.
 */
package com.yy.onepiece.withdraw.control

import android.text.TextUtils
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.order.IOrderNotify
import com.cynelix.core.order.OrderManager
import com.cynelix.core.order.OrderPortocol
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.NetworkUtils
import com.yy.common.util.NumberParser
import com.yy.common.util.PriceUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.Utils
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.withdraw.IWithDrawActivity
import com.yy.onepiece.withdraw.WithDrawPresenter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 *
 *
 * This class mainly contains the presenter part of withdraw activity,
 *
 *
 * there are three steps when we do withdraw:
 * <br></br>\* 1. Get available balance when enter activity
 * <br></br>\* 2. Check and calculate when withdraw click
 * <br></br>\* 3. Submit the withdraw
 */
class WithdrawControl(view: IWithDrawActivity?, private val withDrawType: String) {

    var withDrawActivity: IWithDrawActivity? = view
        private set
    /**
     * Available balance in cents, which PriceUtils converts to yuan for display and comparison; it
     * is taken from type-2 calculation responses.
     */
    var availableValue : Long = 0L
    private val logTag = "WithdrawControl"
    /**
     * Set when the final check starts and cleared by whichever comes first, a calculation response
     * or the timer, so only one of them acts.
     */
    private var finalCheckPending: Boolean = false
    /**
     * The latest successful type-2 calculation; its withdraw field caps the amount in
     * validateInput, and its presence gates refreshInputText.
     */
    private var lastCalculation: OrderPortocol.WithdrawCalculateRsp? = null

    init {
        // Registration lets the @Observe methods below receive order and auth notifications until
        // unregister is called.
        NotificationCenter.addObserver(this)
    }

    /**
     * Default calculation, its response carries the available balance
     */
    fun calculateDefaultWithdraw() {
        // Type 2 with a zero amount; its response sets lastCalculation and availableValue.
        OrderManager.getInstance().withdrawCalculate(0, 2, withDrawType)
    }

    /**
     * calculate withdraw completely
     * @param massMoney
     */
    fun calculateWithdraw(massMoney: Long) {
        // Type 1 for a specific amount in cents; its response drives the input tips, or resolves a
        // pending final check.
        OrderManager.getInstance().withdrawCalculate(massMoney, 1, withDrawType)
    }

    private fun startFinalCheck() {
        withDrawActivity?.apply {
            // The guard stops repeated taps from sending a second request and starting a second
            // timer while a check is outstanding.
            if (!finalCheckPending) {
                finalCheckPending = true
                calculateWithdraw(PriceUtils.parseYuanToCents(inputText))
                // Both the timer's value and its error lead to the timeout handler, and the
                // lifecycle binding drops the timer when the view goes away.
                Flowable.timer(3, TimeUnit.SECONDS)
                        .`as`(withDrawActivity!!.bindToLifecycle())
                        .subscribe(Consumer<Long> { aLong -> this@WithdrawControl.onFinalCheckTimeout() },
                                Consumer<Throwable> { throwable -> this@WithdrawControl.onFinalCheckTimeout() })
            }
        }
    }


    private fun onFinalCheckTimeout() {
        // If a response already cleared the flag this does nothing; otherwise it proceeds to the
        // withdraw page without a final answer.
        if (finalCheckPending) {
            finalCheckPending = false
            LogHelper.logVerbose(logTag, "onFinalCheckTimeout: ")
            openWithdrawPage()
        }
    }

    private fun openWithdrawPage() {
        // The raw yuan input text is passed on, not a cents value.
        NavigationUtils.openPhoneValidateByType(withDrawActivity!!.context, withDrawActivity!!.inputText,withDrawType)
    }

    /**
     * reset user input to the available amount
     */
    fun refreshInputText() {
        if (lastCalculation != null) {
            withDrawActivity?.setInputText(PriceUtils.formatYuanShared(availableValue))
        }
    }

    /**
     * Start withdraw process
     */
    fun submitWithdraw() {
        // Order: view present, local validation, then network and deposit checks, then the final
        // calculation.
        if (withDrawActivity == null) {
            return
        }
        if (!validateInput()) {
            return
        }
        checkDepositAndSubmit()
    }

    /**
     * The network and deposit checks that follow validateInput; accepting the withdrawable-limit
     * dialog resumes submission here.
     */
    private fun checkDepositAndSubmit() {
        val activity = withDrawActivity!!
        // Without a network this shows a toast and stops before any request is made.
        if (!NetworkUtils.isNetworkAvailable(activity.context)) {
            ToastUtil.showToast(activity.context.getString(R.string.str_net_error_common))
            return
        }
        // A false or missing "success" shows the server message; true moves on to the final check.
        // A request error is only logged, so the user sees no feedback.
        HttpManager.getInstance().createService(NormalGetApi::class.java).get(ApiUrls.depositEnoughUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(activity.bindToLifecycle())
                .subscribe(
                        {
                            val jsonObject = JSONObject(it.string())
                            if (!jsonObject.optBoolean("success",false)){
                                val balanceMsg = jsonObject.optString("message", "")
                                showWithdrawError(balanceMsg)
                            }else{
                                startFinalCheck()
                            }
                        }
                        ,
                        Consumer<Throwable> { throwable ->
                            LogHelper.logInfo("morgan", "WithDrawPresenter.accept:" + throwable.message)
                        }
                )

    }

    /**
     * Checks run in order: empty, zero, flagged error tip, over available balance, over the
     * calculated withdraw limit. For example, with availableValue 10000 an input of "150" exceeds
     * 100.00 yuan and is rejected.
     */
    private fun validateInput(): Boolean {
        val inputStr = withDrawActivity!!.inputText
        if (inputStr.isEmpty()) {
            ToastUtil.showToast("提现金额不能为空")
            return false
        }
        if (NumberParser.parseFloat(inputStr) == 0.0f) {
            ToastUtil.showToast("提现金额不能为零")
            return false
        }

        // Input is blocked only when the view flags its tip as an error and the tip text is
        // non-empty.
        if (withDrawActivity!!.isErrorTips) {
            if (!TextUtils.isEmpty(withDrawActivity!!.inputTips)) {
                ToastUtil.showToast(withDrawActivity!!.inputTips)
                return false
            }
        }

        if (NumberParser.parseDouble(inputStr)
                > PriceUtils.centsToYuan(availableValue)) {
            ToastUtil.showToast("输入金额超出可提现最大金额")
            return false
        }
        val massMoney = PriceUtils.parseYuanToCents(inputStr)
        if (lastCalculation != null) {
            // For example, with withdraw 8000 and input "90", 9000 passes the available check but
            // exceeds 8000, so the limit dialog is shown.
            if (massMoney > lastCalculation!!.withdraw) {
                withDrawActivity!!.getDialogManager().showOkCancelTwoButtonDialog(lastCalculation!!.message, "继续提现", "取消", object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        // Accepting rewrites the input to the limit and resumes from the deposit
                        // check, so validateInput does not run again.
                        withDrawActivity!!.setInputText(PriceUtils.formatYuanShared(lastCalculation!!.withdraw))
                        checkDepositAndSubmit()
                    }

                    override fun cancel() {

                    }
                }, true)
                // Submission continues only through onOk, which resumes it with the network and deposit checks.
                return false
            }
        }
        return true
    }

    private fun showWithdrawError(content: String) {
        // An empty server message falls back to a generic failure toast; otherwise a dialog offers
        // to go pay the deposit.
        if (TextUtils.isEmpty(content)) {
            val context = Utils.getContext()
            ToastUtil.showToast(context.resources.getString(R.string.str_withdraw_failed))
        } else {
            withDrawActivity!!.getDialogManager().showOkCancelTwoButtonDialog(content, "去缴费", "稍后再说", object : DialogManager.OkCancelDialogListener {
                override fun onOk() {
                    // A static flag on WithDrawPresenter chooses between the pay-deposit page and
                    // the deposit-management page.
                    if (WithDrawPresenter.ignoreNextLoad) {
                        //需要忽略一次load,直接进入缴费页面
                        NavigationUtils.openPayDeposit(withDrawActivity!!.context)
                    } else {
                        NavigationUtils.openDepositManage(withDrawActivity!!.context)
                    }
                }

                override fun cancel() {

                }
            }, true)
        }
    }


    /**
     * Update available amount
     */
    @Observe(cls = IOrderNotify::class)
    fun onWithdrawCalculate(rsp: OrderPortocol.WithdrawCalculateRsp) {
        LogHelper.logVerbose(logTag, "onWithdrawCalculate: $rsp")
        // Only result 1 updates state or tips, but the final-check handling below runs for every
        // response.
        if (rsp.result.toInt() == 1) {
            if (rsp.calculateType == 2) {
                lastCalculation = rsp
                availableValue = rsp.availableBalance
                withDrawActivity!!.setAvailableValue(availableValue)
            } else if (rsp.calculateType == 1) {
                // With zero input, the tip shows the available amount as a non-error.
                if (NumberParser.parseFloat(withDrawActivity!!.inputText) == 0.0f) {
                    withDrawActivity!!.setInputTips(withDrawActivity!!.context.getString(R.string.str_withdraw_available_amount, PriceUtils.formatYuanShared(availableValue)), false)
                } else if (rsp.calculateCode == 130200 || rsp.calculateCode == 130501) {
                    withDrawActivity!!.setInputTips(rsp.message, false)
                } else {
                    withDrawActivity!!.setInputTips(rsp.message, true)
                }

            }
        }
        // Any response arriving while the check is pending ends it, including a type-2 one, which
        // then shows its message as a toast.
        if (finalCheckPending) {
            finalCheckPending = false
            LogHelper.logVerbose(logTag, "onFinalCheck response, code:" + rsp.calculateCode)
            if (rsp.result.toInt() == 1
                    && rsp.calculateType == 1
                    && rsp.calculateCode == 130200) {
                openWithdrawPage()
            } else {
                ToastUtil.showToast(rsp.message)
            }
        }
    }

    @Observe(cls = IOrderNotify::class)
    fun onApplyWithdraw(result: Int, accountName: String, withDraw: Long, extend: Map<String, String>) {
        LogHelper.logVerbose(logTag, "onApplyWithdraw: result = $result accountName = $accountName withDraw = $withDraw extend = $extend")
        // On success this shows a toast and closes the screen; otherwise it shows extend's
        // resultMsg, or a fallback when that is blank.
        if (result == 1) {
            ToastUtil.showToast("已收到你的提现申请")
            withDrawActivity!!.finish()
        } else {
            ToastUtil.showToast(if (extend["resultMsg"].isNullOrBlank()) "提现失败" else extend["resultMsg"])
        }
    }

    @Observe(cls = IAuthNotify::class)
    fun onAuthResult(result: ByteArray?, reason: Int) {
        // Whatever the auth result, a login popup is shown when the view's context resolves to a
        // BaseActivity.
        if (withDrawActivity?.context != null) {
            val activity = withDrawActivity!!.context.asFragmentActivity()
            if (activity != null && activity is BaseActivity) {
                activity.showLoginPopup()
            }
        }
    }

    fun unregister() {
        // Removes the registration made in init, so no notifications reach this object afterwards.
        NotificationCenter.removeObserver(this)
    }

}
