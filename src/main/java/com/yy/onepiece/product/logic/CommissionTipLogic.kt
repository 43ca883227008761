/*
 * Decides which commission dialogs a seller sees when setting a rate, with mode 1 using the live
 * preference keys and living minimum and mode 2 the product ones. Construction keeps the activity
 * weakly and starts fetching the minimum-rate policy, which replaces the default ratePolicy when
 * it arrives. checkCommission is the entry point: a rate at or above the minimum either opens a
 * confirm dialog or completes at once, and a lower rate opens the change dialog. Outcomes reach
 * the caller through ICheckSettingCallBack. Preference flags per mode record whether the
 * first-time image tip has been shown and whether reminders are switched off.
 */
package com.yy.onepiece.product.logic

import com.cynelix.core.order.control.CommissionRateConfig
import com.cynelix.core.user.DistributorCore
import com.cynelix.core.user.bean.DefaultCommissionRate
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.autodispose.AutoDisposeHelper
import com.yy.common.util.ToastUtil
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.product.dialog.ChangeCommissionDialog
import com.yy.onepiece.product.dialog.CommissionConfirmDialog
import com.yy.onepiece.product.dialog.CommissionImageTipDialog
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

class CommissionTipLogic(activity: BaseActivity, private var mode: Int) {
    /**
     * Each dialog method reads this and shows nothing once the activity has been collected.
     */
    private val activityRef: WeakReference<BaseActivity>
    /**
     * Until the fetch succeeds, the minimums come from a fresh DefaultCommissionRate. On error it
     * keeps those values and the failure is only logged.
     */
    var ratePolicy = DefaultCommissionRate()//提醒档位

    //初始化提醒档位
    private fun subscribeDefaultRate() {
        val activity = this.activityRef.get()
        if (activity != null) {
            DistributorCore.instance.getDefaultCommissionRate()
                    .`as`(AutoDisposeHelper.autoDispose(activity))
                    .subscribe(Consumer<DefaultCommissionRate> { commissionRate -> this.ratePolicy = commissionRate }, TIPErrorConsumer)
        }
    }

    //显示图文提示弹框
    fun showImageTip() {
        val activity = this.activityRef.get()
        if (activity != null && !activity.isDestroyed) {
            val tipDialog = CommissionImageTipDialog.newInstance(mode)
            tipDialog.show(activity.supportFragmentManager, "")
            // Keeps the last shown tip so hideTip can dismiss it.
            shownTip = tipDialog
        }
    }

    private var shownTip: CommissionImageTipDialog? = null

    /** Closes the image tip if one is showing. */
    fun hideTip() {
        // Dismisses only while the dialog is still attached. dismissAllowingStateLoss avoids the
        // state-loss exception after the activity has saved its state.
        shownTip?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        shownTip = null
    }

    /** Closes the image tip while the screen goes on (the live starts). */
    fun pauseTip() = hideTip()

    //是否第一次打开，如果是，显示提示，显示完成后，标识起来，不再显示
    fun checkAndShowTip() {
        // The flag is written right after the show call, so it is set even if showImageTip skipped
        // a destroyed activity.
        if (this.isFirstShow) {
            this.showImageTip()
            this.markFirstShownDone()
        }
    }

    //全局分佣检查入口
    fun checkCommission(commission: Long, callBack: CommissionTipLogic.ICheckSettingCallBack, showAgain: Boolean, isProduct: Boolean) {
        // Example: in mode 2 for a product with a minimum of 500, a commission of 800 opens the
        // confirm dialog while reminders are on, and 300 opens the change dialog. A mode other
        // than 1 or 2 completes at once for rates at or above the minimum, and shows nothing and
        // never calls back for lower ones.
        if (commission >= this.getMinRate(isProduct)) { //达到最低分佣比例，提醒启用时显示确认弹框
            if (this.isRemindEnabled) { //提醒选项启用
                this.showConfirmDialog(commission, callBack, isProduct, showAgain)
            } else {
                callBack.complete()
            }
        } else {
            showRateDialog(commission, callBack, showAgain, isProduct)
        }
    }

    //获取最小分佣比例
    private fun getMinRate(isProduct: Boolean): Long {
        val minRate: Long
        // Mode 1 ignores isProduct and always uses the living minimum.
        if (this.mode == 1) {
            minRate = this.ratePolicy.minLivingPromotionRate
        } else {
            minRate = if (isProduct) {
                this.ratePolicy.minProductPromotionRate
            } else {
                this.ratePolicy.minAuctionPromotionRate
            }
        }
        return minRate
    }


    //returns 提醒启用的状态,默认提醒
    private val isRemindEnabled: Boolean
        get() {
            if (this.mode == 1) {
                // Defaults to true. Only the confirm dialog's "do not remind" checkbox writes
                // false.
                return CommonPreferences.getInstance().getBoolean("live_remind", true)
            }
            return if (this.mode == 2) {
                CommonPreferences.getInstance().getBoolean("product_remind", true)
            } else false
        }

    //获取提醒弹框模式和佣金比例，显示修改弹框
    private fun showRateDialog(commission: Long, callBack: CommissionTipLogic.ICheckSettingCallBack, showAgain: Boolean, isProduct: Boolean) {
        val activity = this.activityRef.get() ?: return
        var mode = -1
        var rate: Long = 0
        if (this.mode == 1) {
            // Dialog mode choice: mode 1 gives 6 for a zero commission, else 2. Mode 2 gives 5 or
            // 9 for zero and 4 or 8 otherwise, the first of each pair when showAgain is false. The
            // prefilled rate is the commission if positive, else the minimum.
            mode = if (commission == 0L) 6 else 2//直播间小于最小值的弹框显示，0元，修改
            rate = if (commission > 0) commission else this.ratePolicy.minLivingPromotionRate
        } else if (this.mode == 2) {
            mode = if (commission == 0L) if (!showAgain) 5 else 9//0元修改提醒1
            else if (!showAgain) 4 else//是否提醒最低比例修改，修改提醒2
                8
            rate = if (commission > 0) commission else this.getMinRate(isProduct)
        }

        if (mode != -1) {
            val rateDialog = ChangeCommissionDialog.Factory.create(rate, mode, this.getMinRate(isProduct))
            rateDialog.callback = (object : ChangeCommissionDialog.IDialogCallBack {
                override fun doOk() {
                    callBack.complete()
                }

                override fun changeRate(rate: Long) {
                    callBack.changeNewRate(rate)
                }

                // Cancel calls neither callback method, so the caller is left waiting for a new
                // choice.
                override fun doCancel() {

                }

            })
            rateDialog.show(activity.supportFragmentManager, "")
        }
    }

    /**
     * changeNewRate carries a replacement rate, and complete tells the caller it may proceed.
     */
    interface ICheckSettingCallBack {
        fun changeNewRate(newRate: Long)
        fun complete()
    }


    /**
     * Keeps the original arguments so doChange can reopen the change dialog with the same
     * commission and flags.
     */
    internal class ConfirmCallBackImpl(private val dialog: CommissionConfirmDialog, private val logic: CommissionTipLogic, private val commission: Long, private val callBack: CommissionTipLogic.ICheckSettingCallBack, private val isProduct: Boolean, private val showAgain: Boolean) : CommissionConfirmDialog.IConfirmCallBack {

        override fun doChange() {
            this.logic.showRateDialogDirect(this.commission, this.callBack, this.isProduct, this.showAgain)
        }

        override fun confirmSetting() {
            // The confirmed rate is reported before complete.
            this.callBack.changeNewRate(this.commission)
            this.callBack.complete()
        }

        override fun doNotRemind(isChecked: Boolean) {
            // Keys off the dialog's commissionType rather than this logic's mode. A checked box
            // stores false, so later at-or-above-minimum checks complete without a dialog.
            if (this.dialog.commissionType == 1) {
                CommonPreferences.getInstance().putBoolean("live_remind", !isChecked)
            } else if (this.dialog.commissionType == 2) {
                CommonPreferences.getInstance().putBoolean("product_remind", !isChecked)
            }
        }
    }


    //显示提醒确认弹框
    private fun showConfirmDialog(commission: Long, callBack: CommissionTipLogic.ICheckSettingCallBack, isProduct: Boolean, showAgain: Boolean) {
        val activity = this.activityRef.get()
        if (activity != null && !activity.isDestroyed) {
            val confirmDialog = CommissionConfirmDialog.newInstance(commission, this.mode)
            confirmDialog.callBack = ConfirmCallBackImpl(confirmDialog, this, commission, callBack, isProduct, showAgain)
            confirmDialog.show(activity.supportFragmentManager, "")
        }
    }


    //直接弹出修改佣金弹框
    private fun showRateDialogDirect(commission: Long, callBack: CommissionTipLogic.ICheckSettingCallBack, isProduct: Boolean, showAgain: Boolean) {
        val activity = this.activityRef.get()
        if (activity != null && !activity.isDestroyed) {
            // Here mode 1 maps to 1, and mode 2 maps to 3 or 7 depending on showAgain. Unlike
            // showRateDialog, the commission is prefilled as given, even when it is zero.
            val mode = if (this.mode == 1) 1 else if (this.mode == 2) if (!showAgain) 3 else 7 else -1
            if (mode != -1) {
                val rateDialog = ChangeCommissionDialog.Factory.create(commission, mode, this.getMinRate(isProduct))
                rateDialog.callback = (object : ChangeCommissionDialog.IDialogCallBack {
                    override fun doOk() {
                        callBack.complete()
                    }

                    override fun doCancel() {

                    }
                    override fun changeRate(rate: Long) {
                        callBack.changeNewRate(rate)

                    }

                })
                rateDialog.show(activity.supportFragmentManager, "")
            }
        }
    }

    //存储是否第一次提醒
    private fun markFirstShownDone() {
        // Modes other than 1 and 2 write nothing, and their isFirstShow is always false.
        if (this.mode == 1) {
            CommonPreferences.getInstance().putBoolean("first_show_from_preview_live", false)
        } else if (this.mode == 2) {
            CommonPreferences.getInstance().putBoolean("first_show_from_create_product", false)
        }
    }

    private val isFirstShow: Boolean
        get() = if (this.mode == 1)
            CommonPreferences.getInstance().getBoolean("first_show_from_preview_live", true)
        else {
            if (this.mode == 2)
                CommonPreferences.getInstance().getBoolean("first_show_from_create_product", true)
            else false
        }

    init {
        this.activityRef = WeakReference(activity)
        this.subscribeDefaultRate()
    }

    private object TIPErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            LogHelper.logVerbose("CommissionTipLogic", "getDeployCommissionRate error " + throwable.message)
        }
    }

    companion object {
        @JvmStatic
        fun addRate(commission: Long, stepUnit: Long = 100): Long {
            var commission = commission
            val result = commission + stepUnit
            if (result > CommissionRateConfig.rateCeiling) {
                ToastUtil.show("佣金比例不能高于" + CommissionRateConfig.rateCeiling / 100 + "%")
            } else {
                commission = result
            }
            return commission
        }

        fun subtractRate(commission: Long, stepUnit: Long = 100): Long {
            var commission = commission
            // Example: 50 minus 100 gives -50, so 50 is returned with a toast. A result of exactly
            // 0 is accepted.
            val result = commission - stepUnit
            if (result < 0) {
                ToastUtil.show("佣金比例不能低于0%")
            } else {
                commission = result
            }
            return commission
        }
    }
}
