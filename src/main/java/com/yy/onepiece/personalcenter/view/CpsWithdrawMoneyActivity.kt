/*
 * Lets the user enter and submit a withdrawal of consignment income. The presenter pushes the
 * balance data in through fillData and reads the typed amount back through getMoneyText when the
 * throttled withdraw button fires. AmountInputFilter keeps the field to money-style text with at
 * most two decimals. The screen closes itself when an IOrderNotify event arrives with code 1.
 */
package com.yy.onepiece.personalcenter.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.order.IOrderNotify
import com.cynelix.core.order.bean.CpsOrderInfo
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.personalcenter.presenter.CpsWithDrawMoneyPresenter
import com.yy.onepiece.personalcenter.presenterview.CpsWithDrawMoneyView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlinx.android.synthetic.main.activity_withdraw_money.*

class CpsWithdrawMoneyActivity : BaseMvpActivity<CpsWithDrawMoneyView, CpsWithDrawMoneyPresenter>(), CpsWithDrawMoneyView {


    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // The intent carries no extras, because all the amounts shown here come from the
            // presenter.
            val intent = Intent(context, CpsWithdrawMoneyActivity::class.java)
            return intent
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_withdraw_money)
    }

    override fun createPresenter(): CpsWithDrawMoneyPresenter {
        return CpsWithDrawMoneyPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar()
        initInputFilter()
        bindListeners()
    }

    private fun bindListeners() {
        // throttleFirst lets the first tap through and drops further taps for 3 seconds, so a
        // quick double tap sends one withdraw request. as(bindToLifecycle()) ties the subscription
        // to the activity's lifecycle.
        getMineMoney.clicks()
                .throttleFirst(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe {
                    presenter?.withdraw()
                }
        withdrawInput.requestFocus()
    }

    // The raw field text goes to the presenter unparsed, so any validation of the amount happens
    // there.
    override fun getMoneyText() = withdrawInput.text.toString()

    private fun initInputFilter() {
        withdrawInput.filters = arrayOf(AmountInputFilter)
    }

    override fun fillData(info: CpsOrderInfo) {
        // Calling this with 0 clears the field, because setWithdrawAmount turns 0 into an empty
        // string.
        setWithdrawAmount(0)
        // The withdrawable maximum is the smaller of the balance and the daily limit. For example,
        // available 50000 and limit 20000 shows 20000, in whatever units Price formats.
        getMaxValue.text = ("可提现金额 " + Price.toMoneyTextWithTag(min(info.availableAmount, info.withdrawLimit)))
        // The listener is replaced on each fillData call, so "withdraw all" always uses the most
        // recent info.
        getAllWithDraw.setOnClickListener {
            setWithdrawAmount(min(info.availableAmount, info.withdrawLimit))
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun setWithdrawAmount(amount: Long) {
        // Zero becomes an empty string rather than "0", which leaves the field blank.
        val amountText = if (amount != 0L) Price.toMoneyText(amount) else ""
        withdrawInput.setText(amountText)
        // This moves the cursor to the end of the new text, so further typing appends to it.
        withdrawInput.setSelection(amountText.length)
    }

    private fun initTitleBar() {
        titleBar.setLeftBtnWithListener(R.drawable.ico_white_return_seletor, View.OnClickListener {
            finish()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
        titleBar.setTitle("提现")
    }

    @Observe(cls = IOrderNotify::class)
    fun onOrderNotify(code: Int, accountName: String, amount: Long, extend: Map<String, String>) {
        // Only code 1 closes the screen. Any other code is ignored.
        if (code == 1) {
            finish();
        }
    }

    object AmountInputFilter : InputFilter {

        /**
         * Returning null accepts the typed text unchanged, returning "" rejects it, and any other
         * string replaces it. The checks look only at the source and at the whole current text in
         * dest, never at the cursor positions.
         */
        fun filterAmount(
                source: CharSequence, start: Int, end: Int,
                dest: Spanned, dstart: Int, dend: Int): String? {

            // A leading dot becomes "0."
            if (source == "." && dest.toString().isEmpty()) {
                // For example, typing "." into the empty field produces "0.".
                return "0.";
            }

            // At most two digits after the dot
            if (dest.toString().contains(".")) {
                val index = dest.toString().indexOf(".");
                // dlen counts the dot plus the digits after it. For "12.34", index is 2 and
                // substring(2) is ".34", so dlen is 3 and the input is rejected.
                val dlen = dest.toString().substring(index).length
                if (dlen == 3) {
                    return "";
                }
            }

            // After a single leading zero only a dot may follow
            if (dest.toString().length == 1 && dest.toString().startsWith("0") && source != ".") {
                return "";
            }
            return null
        }

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            return filterAmount(source, start, end, dest, dstart, dend)
        }
    }


}
