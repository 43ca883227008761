/*
 * Runs the WeChat withdrawal screen: it shows the available balance, takes an amount typed in
 * yuan, and passes it on in cents to a WithdrawControl made for "CLEARING_WEIXIN". The fragment is
 * that presenter's view, so the presenter reads input and tips through the getters and writes them
 * back through setInputText, setInputTips and setAvailableValue. Typed text passes through
 * DecimalInputFilter, then a 500 ms debounce, then the main thread, before the presenter
 * recalculates. Bank card state comes from the view model, is queried again on every resume, and
 * decides whether taps open the bind page.
 */
package com.yy.onepiece.withdraw

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxUtils
import com.yy.common.util.PriceUtils
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.base.mvvm.BaseMvvmFragment
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PopupWebViewUtils
import com.yy.onepiece.withdraw.bean.BindBankCardInfo
import com.yy.onepiece.withdraw.control.WithdrawControl
import com.yy.onepiece.withdraw.viewmodel.WeChatWithDrawViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import kotlinx.android.synthetic.main.fragment_wechat_with_draw.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import java.util.concurrent.TimeUnit

class WeChatWithDrawFragment : BaseMvvmFragment<WeChatWithDrawViewModel>(), IWithDrawActivity {
    private val TAG = "WeChatWithDrawFragment"
    /**
     * Written only by setInputTips and reported to the presenter through isErrorTips.
     */
    private var errorTips:Boolean = false
    /**
     * Last value given to setAvailableValue; used again to restore the default tip when the input
     * parses to zero.
     */
    private var availableValue: Long = 0
    /**
     * Built along with the fragment and bound to it as view; released in onDestroy.
     */
    private val presenter = WithdrawControl(this, "CLEARING_WEIXIN")

    override fun getBindingVariable(): Pair<Int, WeChatWithDrawViewModel> {
        // 10 为 data binding 变量 id
        return Pair(10, ViewModelProviders.of(this)[WeChatWithDrawViewModel::class.java])
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wechat_with_draw
    }

    override fun showZhifubaoInfo(accountName: String?) {

    }

    override fun setInputText(text: String?) {
        withDrawMoney.setText(text)
        // Puts the cursor after the new text, so further typing appends.
        withDrawMoney.setSelection(withDrawMoney.text.length)
    }

    override fun finish() {
        activity?.finish()
    }

    override fun getInputTips(): String {
        return tvCanWithDraw.text.toString()
    }

    /**
     * 设置提示，错误时显示红色
     */
    override fun setInputTips(msg: String?, errorMsg: Boolean) {
        LogHelper.logVerbose(TAG, "setInputTips: $msg, errorMsg:$errorMsg")
        tvCanWithDraw.text = msg
        errorTips = errorMsg
        // Red marks an error tip, grey a normal one, and errorTips records which was shown last.
        if (errorMsg) {
            tvCanWithDraw.setTextColor(Color.parseColor("#FF4444"))
        } else {
            tvCanWithDraw.setTextColor(Color.parseColor("#a6a6a6"))
        }
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Runs after initViews, because the presenter's callbacks write to these views.
        presenter.calculateDefaultWithdraw()
    }

    override fun onResume() {
        super.onResume()
        // Queried on each resume, so the card state is current again after returning from the bind
        // page.
        viewModel?.queryBankCardInfo()
    }

    override fun setAvailableValue(avaliableValue: Long) {
        LogHelper.logVerbose(TAG, "setAvailableValue: $avaliableValue")
        availableValue = avaliableValue
        setInputTips(getString(R.string.str_withdraw_available_amount, PriceUtils.formatYuanShared(avaliableValue)), false)
        withDrawMoney.setSelection(withDrawMoney.text.length)
    }

    override fun getInputText(): String {
        return withDrawMoney.text.toString()
    }

    override fun isErrorTips(): Boolean {
        return errorTips
    }

    private fun initViews() {
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            activity?.finish()
        })
        titleBar.setTitle("微信二级商户资金提现")
        val centerTitleTextView = titleBar.centerTitleTextView
        val paint = centerTitleTextView.paint
        paint.isFakeBoldText = true

        // The bind page opens only if the card may be changed or no card is bound; in all other
        // cases the tap does nothing.
        cardInfo.onClick {
            val bankCardInfo = viewModel?.bankCardInfo?.value
            if (bankCardInfo?.canChangeBindCard() == true) {
                openWeChatBindPage()
            } else if (bankCardInfo?.getVerifyResultEnum() == BindBankCardInfo.VerifyResult.NO_BINDING) {
                openWeChatBindPage()
            }
        }

        withDrawQuestion.onClick {
            context?.asFragmentActivity()?.let { it1 -> PopupWebViewUtils.openBannerPopup(it1) }
        }

        tvWithDrawAll.onClick {
            presenter.refreshInputText()
        }


        // throttleFirst passes the first click in each 3 second window and drops the rest, so a
        // burst of taps submits once.
        confirmWithDraw.clicks()
                .throttleFirst(3, TimeUnit.SECONDS)
                .`as`(bindToLifecycle())
                .subscribe {
                    presenter.submitWithdraw()
                }

        // The filter trims the text in place before the debounce, so the subscriber sees at most
        // two decimals once input has been quiet for 500 ms.
        withDrawMoney.afterTextChangeEvents()
                .filter(DecimalInputFilter)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    it.editable?.let {
                        var inputMoney = it.toString()
                        LogHelper.logVerbose(TAG, "afterTextChangeEvents: $inputMoney")
                        // Same bound as the filter: a point after the first character and more
                        // than two digits after it makes the text be reformatted and the cursor
                        // moved to the end.
                        if (inputMoney.indexOf(".") > 0 && inputMoney.indexOf(".") < inputMoney.length - 3) {
                            inputMoney = PriceUtils.formatMoneyText(it.toString())
                            withDrawMoney.setText(inputMoney)
                            withDrawMoney.setSelection(inputMoney.length)
                        }
                        // A positive amount in cents goes to the presenter and hides "withdraw
                        // all". Zero shows it again and restores the balance tip. Any other result
                        // leaves the view as it is.
                        val changeMoney = PriceUtils.parseYuanToCents(inputMoney)
                        if (changeMoney > 0) {
                            presenter.calculateWithdraw(changeMoney)

                            tvWithDrawAll.visibility = View.GONE
                        } else if (changeMoney == 0L) {
                            tvWithDrawAll.visibility = View.VISIBLE
                            setAvailableValue(availableValue)
                        }

                    }

                }, RxUtils.errorConsumer())

        tvBindCard.onClick {
            // This link acts only when verification failed.
            if (viewModel?.bankCardInfo?.value?.getVerifyResultEnum() == BindBankCardInfo.VerifyResult.VERIFY_FAIL) {
                openWeChatBindPage()
            }
        }
    }

    /**
     * Used as the stream's filter, so it trims the Editable in place as a side effect.
     */
    private object DecimalInputFilter : Predicate<TextViewAfterTextChangeEvent> {
        override fun test(t: TextViewAfterTextChangeEvent): Boolean {
            return trimExcessDecimals(t)
        }

        private fun trimExcessDecimals(textChangeEvent: TextViewAfterTextChangeEvent): Boolean {
            textChangeEvent.editable?.let {
                val indexPoint = it.toString().indexOf(".")
                // Example: "12.3456" has the point at 2 and length 7; since 2 < 4, it deletes from
                // 5 and leaves "12.34". ".123" is kept, because the point is at 0.
                if (indexPoint > 0 && indexPoint < it.length - 3) {
                    it.delete(indexPoint + 3, it.length)
                }
                // Lets every event with an Editable through; only a null Editable is dropped.
                return true
            }
            return false
        }
    }

    private fun openWeChatBindPage() {
        NavigationUtils.openBindBankPhoneValidate(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered only here, in onDestroy.
        presenter.unregister()
    }
}
