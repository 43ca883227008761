/*
 * Shows the seller's consignment income screen, with its balances and the entry points for
 * withdrawing. The layout is set in onInit, and onCreate then wires the title bar and three click
 * handlers. The presenter loads the figures on every onResume and hands them back through
 * fillConsignmentData, which writes four amounts into the views. The clicks open the withdraw
 * record list, start the withdraw flow through the presenter, or open the commissioned-order web
 * page, and each click is also reported to the Sensors tracking helper.
 */
package com.yy.onepiece.personalcenter.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.order.bean.CpsOrderInfo
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.personalcenter.presenter.ConsignmentIncomePresenter
import com.yy.onepiece.personalcenter.presenterview.ConsignmentIncomeView
import com.yy.onepiece.union.WithdrawType
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.activity_consignment_income.*

class ConsignmentIncomeActivity : BaseMvpActivity<ConsignmentIncomeView, ConsignmentIncomePresenter>(), ConsignmentIncomeView {

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_consignment_income)
    }

    override fun createPresenter(): ConsignmentIncomePresenter {
        return ConsignmentIncomePresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar()
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Loading in onResume rather than in onCreate refreshes the balances whenever the screen
        // returns to the front, for example after a withdrawal. The safe call skips the load if no
        // presenter exists.
        presenter?.loadData()
    }

    private fun bindClickListeners() {
        showRecordList.setOnClickListener {
            // The enum's ordinal is sent as an int, so reordering WithdrawType would change the
            // value the record list receives.
            NavigationUtils.openWithdrawRecordList(context, WithdrawType.TYPE_CPS.ordinal)
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        getMoney.setOnClickListener {
            if (presenter != null) {
                // The activity does not check whether a withdrawal is allowed. That decision and
                // the navigation are left to the presenter, which is given this activity's
                // context.
                presenter?.openWithdraw(this@ConsignmentIncomeActivity.context)
            }
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        cpsListShow.setOnClickListener {
            NavigationUtils.openWebPageSimple(this, ApiUrls.sellerCommissionedOrderListUrl)
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initTitleBar() {
        titleBar.setLeftBtnWithListener(R.drawable.ico_white_return_seletor, View.OnClickListener {
            finish()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
        // The title is drawn in a fixed grey, parsed from a hex string.
        titleBar.setTitleWithColor("代销收入提现", Color.parseColor("#A6A6A6"))
    }

    override fun fillConsignmentData(cpsOrderInfo: CpsOrderInfo) {
        // Only the available amount gets an explicit "¥ " prefix and uses toMoneyText; the other
        // three use toMoneyTextWithTag with no added prefix.
        incomeValue.text = "¥ ${Price.toMoneyText(cpsOrderInfo.availableAmount)}"
        // The frozen amount is the one shown in the settlementAccount view.
        settlementAccount.text = "${Price.toMoneyTextWithTag(cpsOrderInfo.freezeAmount)}"
        totalAmount.text = "${Price.toMoneyTextWithTag(cpsOrderInfo.totalAmount)}"
        // The daily withdrawal limit is shown with a fixed Chinese label in front of the formatted
        // amount.
        withdrawLimit.text = "每日提现额度: ${Price.toMoneyTextWithTag(cpsOrderInfo.withdrawLimit)}"
    }

}
