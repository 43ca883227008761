/*
 * Shows the withdrawable-funds detail screen. It binds a WithDrawMixViewModel through the base
 * MVVM fragment, styles the status bar and title bar once the view exists, and asks the view model
 * to refresh the wallet on every resume so the figures stay current after returning from other
 * screens.
 */
package com.yy.onepiece.withdraw

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.yy.common.util.StatusBarUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvvm.BaseMvvmFragment
import com.yy.onepiece.withdraw.viewmodel.WithDrawMixViewModel
import kotlinx.android.synthetic.main.fragment_with_draw_mix.*

class WithDrawMixFragment : BaseMvvmFragment<WithDrawMixViewModel>() {

    override fun getBindingVariable(): Pair<Int, WithDrawMixViewModel>? {
        // 6 is the data binding variable id the view model is bound to
        return Pair(6, ViewModelProviders.of(this).get(WithDrawMixViewModel::class.java))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_with_draw_mix
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // If the activity has no window, this returns from the let block, so status bar
            // styling is skipped.
            val window = it.window ?: return@let
            StatusBarUtils.setLightStatusBarCompat(window, false, true)
            StatusBarUtils.setStatusBarColor(window, Color.parseColor("#393F4D"))
        }
        titleBar.setLeftBtnWithListener(R.drawable.ico_back_shop, View.OnClickListener {
            // The back button finishes the whole hosting activity rather than popping this
            // fragment.
            activity?.finish()
        })
        titleBar.setTitle("可提现资金明细")
        titleBar.centerTitleTextView?.apply {
            textSize = 17f
            setTextColor(Color.parseColor("#A6A6A6"))
        }
        titleBar.setRightTextSize(15f)
        titleBar.setRightTextWithListenerAndColor("说明", View.OnClickListener {
            // The empty trailing lambda means confirming the explanation dialog triggers no
            // further action.
            getDialogManager().showOkCloseDialog("可提现资金与账户说明",
                    "1.商户签约微信二级商户后，买家在一件APP或亲选小程序使用微信付款的资金都会存入此账户，此账户资金提现需要绑定银行卡，提现资金会转入绑定的银行卡\n2.买家使用支付宝付款或在YY平台支付的货款资金会进入一件平台账户，提现需要绑定支付宝账户，提现资金会转入此支付宝账户",
                    "确定", true
            ) {
            }
        }, Color.parseColor("#A6A6A6"))
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs on every resume, not only the first, and is skipped while viewModel is
        // null.
        viewModel?.refreshWallet()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
