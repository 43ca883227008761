/*
 * Screen for withdrawing a golden balance. The activity only shows data and forwards input.
 * GoldenWithDrawPresenter does the work and calls back through the IGoldenWithDrawView methods,
 * such as fillData, setInputTip, setInputBox and showErrorTip. Typed amounts reach
 * calculateWithdraw after a 400 ms debounce, and the presenter's answer comes back as fillData,
 * which rewrites both the rate note and the tip line. The submit button sends the current input
 * straight to submitWithdraw and does not wait for the debounce.
 */
package com.yy.onepiece.personalcenter.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.jakewharton.rxbinding3.widget.textChanges
import com.cynelix.core.personal.bean.GoldenWithDrawBean
import com.yy.common.rx.RxUtils
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.common.util.MoneyFormatter
import com.yy.common.util.price.Price
import com.yy.common.util.toLongOrZero
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.personalcenter.presenter.GoldenWithDrawPresenter
import com.yy.onepiece.personalcenter.presenterview.IGoldenWithDrawView
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_golden_withdraw.*

class GoldenWithDrawActivity : BaseMvpActivity<IGoldenWithDrawView, GoldenWithDrawPresenter>(),IGoldenWithDrawView {

    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_golden_withdraw)
    }

    override fun createPresenter(): GoldenWithDrawPresenter {
        return GoldenWithDrawPresenter()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Runs on every resume, not only the first, so returning from another screen makes the
        // presenter check again.
        presenter?.checkCreditCard()
    }

    override fun showZhiFuBaoName(name: String) {
        // An empty name falls back to the fixed prompt text, and any non-empty name is shown
        // unchanged.
        var str = name
        if(str.length>0){
        }else{
            str = "绑定支付宝账户"
        }
        zhifubaoAccount.text = "$str"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindClickListeners()
        bindInputWatcher()

    }

    //表单输入验证
    private fun bindInputWatcher() {
        inputNumber.requestFocus()
        // textChanges also emits the current text on subscribe, so one calculation runs 400 ms
        // after start. After that, a burst of keystrokes gives a single call 400 ms after the last
        // one, and bindToLifecycle ends the stream with the activity.
        inputNumber.textChanges().debounce(400, java.util.concurrent.TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    inputNumber.text?.let {
                        // The text is read again from the view rather than taken from the emitted
                        // value, then parsed with toLongOrZero.
                        presenter?.calculateWithdraw(it.toString().toLongOrZero(), false)
                    }
                }, RxUtils.errorConsumer())
    }

    private fun bindClickListeners() {
        bindZhiFuBaoContainer.setOnClickListener {
            presenter?.openHelpPage()
        }
        back.setOnClickListener { finish() }

        getAllGolden.setOnClickListener {
            presenter?.fillAvailableBalance()
        }
        btn_withdraw.setOnClickListener {
            inputNumber.text?.let {
                presenter?.submitWithdraw(it.toString().toLongOrZero())
            }
        }
        getGoldenRecord.setOnClickListener {
            NavigationUtils.openGoldenWeb(this, false, "4")
        }

        inputNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clears the error line at once on each edit, ahead of the debounced
                // recalculation. The other two callbacks do nothing.
                errorTip.text = ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

    }

    override fun fillData(dataSource: GoldenWithDrawBean) {
        showNoteText(dataSource)
        updateTipText(dataSource)
    }

    override fun setInputTip(max: Long) {
        // A zero or negative max blanks the tip: max 0 gives an empty line, while max 500 gives
        // the label followed by 500.
        val desc = if(max>0) "可提现元宝余额"+max else ""
        tipText.text = desc
    }

    override fun setInputBox(goldenNum: Long) {
        inputNumber.setText(goldenNum.toString())
    }

    private fun updateTipText(bean: GoldenWithDrawBean){
        // Blank or "0" input after trimming shows the available balance. Any other input, e.g.
        // "100", shows the fee and the expected payout from the bean.
        if(inputNumber.text!=null&&inputNumber.text.toString().trim()!=""&&inputNumber.text.toString().trim()!="0"){
            var desc = "手续费${Price.toMoneyText(bean.rekeDeductMoneyAmount)}元,预计到账${Price.toMoneyText(bean.accountMoneyAmount)}元"
            tipText.text = desc
        }else{
            var desc = "可提现元宝余额${bean.availableBalance}"
            tipText.text = desc
        }

    }

    private fun showNoteText(bean: GoldenWithDrawBean){
        var tips = resources.getString(R.string.golden_withdraw_tip)
        // The arguments fill golden_withdraw_tip in order: formatted fee rate, exchange rate, the
        // fixed 1, minimum, then daily maximum. The resource string must have matching
        // placeholders.
        var tip = String.format(tips, MoneyFormatter.formatPercent(bean.rekeDeductRate),
                bean.moneyExchangeRate ,  1, bean.minAmount, bean.dayMaxAmount)
        noteText.text = tip
    }

    override fun showErrorTip(tipMessage: String) {
        errorTip.text = tipMessage
        // An empty message only clears the error line, while a non-empty one is also shown as a
        // toast.
        if(tipMessage.length>0){
            ToastUtils.showToast(tipMessage)
        }
    }

}
