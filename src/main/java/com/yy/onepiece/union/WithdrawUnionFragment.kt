/*
 * Drives the union income withdrawal screen: the user types an amount in yuan, which is checked
 * against a withdrawable balance kept in cents and submitted through WithdrawUnionPresenter.
 * initViews wires the buttons and an input stream, then asks the presenter for the apply-date
 * notice, the income and the withdraw limit, whose answers arrive through the IWithdrawUnion
 * callbacks. updateAllianceIncomeView sets the balance that the tips and validateAmount compare
 * against. updateWithdrawLimit and withdrawRespond swap the withdraw button's listener to allow or
 * block submission.
 */
package com.yy.onepiece.union

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.cynelix.core.assistant.bean.SimpleDataBean
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.mLog.LogHelper
import com.yy.common.util.NumberParser
import com.yy.common.util.PriceUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.NetworkUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.union.bean.WithdrawLimitBean
import com.yy.onepiece.union.presenter.WithdrawUnionPresenter
import com.yy.onepiece.union.presenterview.IWithdrawUnion
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.layout_withdraw_union.*
import java.util.concurrent.TimeUnit

class WithdrawUnionFragment : BaseMvpFragment<WithdrawUnionPresenter, IWithdrawUnion>(), IWithdrawUnion {

    /**
     * Balance in cents; stays 0 until updateAllianceIncomeView runs, so before that any positive
     * amount counts as over the limit.
     */
    private var availableValue: Long = 0L

    /**
     * Read once when the fragment is built; fills the tip text and the default "apply on this day"
     * message, and goes to noticeApplyDate.
     */
    private val configId = MobBaseConfig.getInstance().applicableDateString

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws if the inflater is null.
        return inflater!!.inflate(R.layout.layout_withdraw_union, container, false)
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)

        // Without arguments the host activity is closed and no views, stream or presenter loads
        // are set up.
        if (arguments == null) {
            activity?.finish()
            return
        }

        title_bar.setTitle("提现")
        title_bar.setLeftBtnWithListener(R.drawable.ico_return_nor, View.OnClickListener {
            activity?.finish()
        })
        // Starting listener only; updateWithdrawLimit and withdrawRespond replace it.
        btn_withdraw.setOnClickListener {
            submitWithdraw()
        }
        btn_delete.setOnClickListener {
            et_withdraw_value.setText("")
            et_withdraw_value.setSelection(et_withdraw_value.text.length)
        }

        tv_withdraw_all.setOnClickListener {
            et_withdraw_value.setText(PriceUtils.formatYuanShared(availableValue))
            et_withdraw_value.setSelection(et_withdraw_value.text.length)
        }

        // The filter trims decimals before the 500 ms debounce, so tips update only after typing
        // pauses; debounce emits off the main thread, hence observeOn before touching views, and
        // bindToLifecycle ends the stream with the lifecycle.
        et_withdraw_value.afterTextChangeEvents()
                .filter(DecimalTrimPredicate)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(
                        Consumer {
                            val e = it?.editable ?: return@Consumer
                            val newInput = e.toString()
                            LogHelper.logVerbose(TAG, "afterTextChangeEvents: $newInput")
                            var convertVal = newInput

                            // Catches text still carrying over two decimals, e.g. "1.234" (point
                            // at 1, 1 < 5-3); setText here raises a further change event that runs
                            // this block again.
                            if (newInput.indexOf(".") > 0 && newInput.indexOf(".") < newInput.length - 3) {
                                convertVal = PriceUtils.formatMoneyText(e.toString())
                                et_withdraw_value.setText(convertVal)
                                et_withdraw_value.setSelection(convertVal.length)
                            }

                            // E.g. balance 10000 and input "150" give 15000 cents, which shows the
                            // red over-limit tip and hides "withdraw all".
                            val cents = PriceUtils.parseYuanToCents(convertVal)
                            if (cents > 0) {
                                tv_withdraw_all.visibility = View.GONE
                                if (cents > availableValue) {
                                    setInputTips("输入金额超出可提现最大金额", true)
                                } else {
                                    val tips = getString(R.string.str_withdraw_available_amount, PriceUtils.formatYuanShared(availableValue))
                                    setInputTips(tips, false)
                                }
                            } else if (cents == 0L) {
                                tv_withdraw_all.visibility = View.VISIBLE
                                val tips = getString(R.string.str_withdraw_available_amount, PriceUtils.formatYuanShared(availableValue))
                                setInputTips(tips, false)
                                et_withdraw_value.setSelection(et_withdraw_value.text.length)
                            }
                        }
                )

        // configId fills both placeholders of the tip string.
        union_withdraw_tips.text = String.format(union_withdraw_tips.context.getString(R.string.union_withdraw_tips), configId, configId)

        (presenter as WithdrawUnionPresenter).noticeApplyDate(configId)
        (presenter as WithdrawUnionPresenter).loadAllianceIncome()
        (presenter as WithdrawUnionPresenter).loadWithdrawLimit(5)
    }

    /**
     * Error tips are red, normal tips grey.
     */
    fun setInputTips(msg: String, errorMsg: Boolean) {
        LogHelper.logVerbose(TAG, "setInputTips: $msg, errorMsg:$errorMsg")
        tv_withdrawable_value.text = msg
        if (errorMsg) {
            tv_withdrawable_value.setTextColor(Color.parseColor("#FF4444"))
        } else {
            tv_withdrawable_value.setTextColor(Color.parseColor("#a6a6a6"))
        }
    }

    override fun updateAllianceIncomeView(withdrawAbleIncome: String) {
        // The income string must be a whole number of cents; toLong throws on anything else.
        availableValue = withdrawAbleIncome.toLong()
        val tips = getString(R.string.str_withdraw_available_amount, PriceUtils.formatYuanShared(availableValue))
        setInputTips(tips, false)
    }

    override fun withdrawRespond(simpleDataBean: SimpleDataBean<Any>) {
        LogHelper.logVerbose(TAG, "withdrawRespond simpleDataBean = $simpleDataBean")
        // Success needs both code 0 and the success flag; the button then only toasts, so the same
        // request can't be sent twice.
        if (simpleDataBean.code == 0 && simpleDataBean.success) {
            ToastUtil.showToast("提现成功")
            btn_withdraw.text = "已申请"
            btn_withdraw.setOnClickListener(AppliedToastClickListener)
        } else {
            // Falls back to a fixed failure text when the server message is empty.
            val msg = if (TextUtils.isEmpty(simpleDataBean.message)) "提现失败" else simpleDataBean.message
            ToastUtil.showToast(msg)
        }
    }

    override fun updateWithdrawLimit(withdrawLimitBean: WithdrawLimitBean) {
        // 100 enables submission; 300 marks it as already applied; any other code keeps the submit
        // label but taps only toast the apply-date message, so nothing is sent.
        if (withdrawLimitBean.code == 100) {
            btn_withdraw.text = "申请提现"
            btn_withdraw.setOnClickListener {
                submitWithdraw()
            }
        } else if (withdrawLimitBean.code == 300) {
            btn_withdraw.text = "已申请"
            val descOrDefault = if (withdrawLimitBean.desc.isNullOrEmpty()) {
                "已申请过"
            } else {
                withdrawLimitBean.desc
            }
            btn_withdraw.setOnClickListener(InfoToastClickListener(descOrDefault))
        } else {
            btn_withdraw.text = "申请提现"
            val descOrDefault = if (withdrawLimitBean.desc.isNullOrEmpty()) {
                "每个月" + configId + "号可申请提现"
            } else {
                withdrawLimitBean.desc
            }
            btn_withdraw.setOnClickListener(ApplyDateToastClickListener(descOrDefault))
        }
    }

    override fun noticeApplyDateChange(newApplyDateString: String) {
        (dialogManager).showOkCloseDialog("提现时间调整提醒",
                "为更好的服务公会长，公会收益提现时间将调整为每月${newApplyDateString}号，请记得按时提现哦",
                "知道了",
                false,
                null)
    }

    /**
     * Order: amount checks first, then connectivity, then the request with the amount converted to
     * cents.
     */
    private fun submitWithdraw() {
        if (!validateAmount()) return
        if (!NetworkUtils.isNetworkAvailable(view?.context)) {
            ToastUtil.showToast(view?.context?.getString(R.string.str_net_error_common))
            return
        }

        val valueEditText = et_withdraw_value
        (presenter as WithdrawUnionPresenter).withdraw(PriceUtils.parseYuanToCents(valueEditText.text.toString()), "5")
    }

    /**
     * Shows a toast for the first failing check and returns false; returns true only when the
     * amount is non-empty, non-zero and within the balance.
     */
    private fun validateAmount(): Boolean {
        val valueEditText = et_withdraw_value
        val editValue = valueEditText.text.toString()
        if (editValue.isEmpty()) {
            ToastUtil.showToast("提现金额不能为空")
        } else if (NumberParser.parseFloat(editValue) == 0f) {
            ToastUtil.showToast("提现金额不能为零")
        } else if (NumberParser.parseDouble(editValue) > PriceUtils.centsToYuan(availableValue)) {
            ToastUtil.showToast("输入金额超出可提现最大金额")
        } else {
            return true
        }

        return false
    }

    override fun createPresenter(): WithdrawUnionPresenter {
        return WithdrawUnionPresenter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Readable anywhere, writable only inside this class.
         */
        var TAG = "WithdrawUnionFragment"
            private set
    }


}
