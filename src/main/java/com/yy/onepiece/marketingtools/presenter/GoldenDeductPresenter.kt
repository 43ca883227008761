/*
 * Holds an editable copy of the golden deduct pay setting and sends it to the server.
 * `restoreState` reads the setting from a Bundle, keeps its three values as a baseline and pushes
 * them into the view. The three setters then change the working copy, and each change rechecks
 * whether submitting is allowed. Submitting is allowed whenever any value differs from the
 * baseline. `submit` sends the three values off the main thread and handles the reply on the main
 * thread, bound to the lifecycle. `restoreState` must run before the setters, or the baseline
 * stays at zero.
 */
package com.yy.onepiece.marketingtools.presenter

import android.os.Bundle
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.bigfans.model.GoldenDeductPaySettingInfo
import com.cynelix.core.live.ILiveNotify
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.ToastUtil
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.marketingtools.presenterview.IGoldenDeductPayEditView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class GoldenDeductPresenter : BasePresenter<IGoldenDeductPayEditView>() {
    /**
     * Working copy that the setters change and `submit` sends; `restoreState` replaces it
     * entirely.
     */
    private var settingInfo = GoldenDeductPaySettingInfo()
    /**
     * Baseline values are captured only in `restoreState`; if no Bundle is given they stay 0.
     */
    private var initialNormalRate = 0L
    private var initialFansRate = 0L
    private var initialThresholdAmount = 0L

    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            // The Bundle must hold a `GoldenDeductPaySettingInfo` under `KEY_DEDUCT_INFO` for this
            // cast to succeed.
            settingInfo = getSerializable(KEY_DEDUCT_INFO) as GoldenDeductPaySettingInfo

            initialNormalRate = settingInfo.normalRate
            view?.initNormalRate(settingInfo.normalRate)

            initialFansRate = settingInfo.fansRate
            view?.initBigFansRate(settingInfo.fansRate)

            initialThresholdAmount = settingInfo.thresholdMoneyAmount
            view?.dayLimit(settingInfo.thresholdMoneyAmount)
        }
    }

    fun setNormalRate(rate: Long) {
        settingInfo.normalRate = rate
        checkSubmitEnableStatus()
    }

    fun setFansRate(rate: Long) {
        settingInfo.fansRate = rate
        checkSubmitEnableStatus()
    }

    fun setThresholdMoneyAmount(amount: Long) {
        settingInfo.thresholdMoneyAmount = amount
        checkSubmitEnableStatus()
    }

    private fun checkSubmitEnableStatus() {
        view?.apply {
            // The check compares against the baseline, not the previous value. With a baseline of
            // normal 5, fans 10 and threshold 100, `setNormalRate(6)` enables submit, and setting
            // it back to 5 disables submit again.
            val submitEnabled = settingInfo.normalRate != initialNormalRate ||
                    settingInfo.fansRate != initialFansRate ||
                    settingInfo.thresholdMoneyAmount != initialThresholdAmount
            if (!submitEnabled) {
                enableSubmit(false)
            } else {
                enableSubmit(true)
            }
        }
    }

    fun submit() {
        settingInfo.let { it ->
            BigFansCoreImpl.instance
                    .updateGoldenDeductPaySetting(it.normalRate, it.fansRate, it.thresholdMoneyAmount)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe({
                        // Only code 0 counts as success; any other code shows the server message
                        // instead.
                        if (it.code == 0) {
                            view?.dismissDialog()
                            ToastUtil.showToast("")
                            // Tells the live-room observers to query the deduct pay rate again, so
                            // they pick up the new value.
                            NotificationCenter.getObserver(ILiveNotify::class.java).queryLiveRoomDeductPayRate()
                        } else {
                            ToastUtil.showToast(it.message)
                            adjustBigFansRate()
                        }
                    }, GoldenDeductErrorConsumer)
        }
    }

    private fun adjustBigFansRate() {
        // Acts only when the fans rate is below twice the normal rate. For example, normal 300 and
        // fans 500 give 600 > 500, so the view gets 600 / 100 = 6.
        if (settingInfo.normalRate * 2 > settingInfo.fansRate) {
            view?.updateBigFansRate(settingInfo.normalRate * 2 / 100L)
        }
    }

    /**
     * Error handler shared by every `submit` stream; it shows the same toast whatever the
     * throwable is.
     */
    object GoldenDeductErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ToastUtil.showToast("")
        }
    }

    companion object {
        /**
         * Bundle key that `restoreState` reads the serialized setting from.
         */
        private const val KEY_DEDUCT_INFO = "GOLDEN_DEDUCT_INFO"
    }
}
