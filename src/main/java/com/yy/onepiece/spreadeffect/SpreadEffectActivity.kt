/*
 * Shows the seller's spread totals and figures for a chosen time range, with tabs for all, today,
 * yesterday and the last 30 days. A tab click sends a new summary query and updates the tab
 * indicators at once. The figures arrive later, when SpreadEffectPresenter receives the order
 * notification and calls setData. Other entries open the effect detail screen or the promotion
 * order web page.
 */
package com.yy.onepiece.spreadeffect

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.order.OrderManager
import com.cynelix.core.order.OrderPortocol
import com.yy.common.util.PriceUtils
import com.yy.common.yyp.Uint32
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.utils.NavigationUtils

import kotlinx.android.synthetic.main.activity_spread_effect.*

class SpreadEffectActivity : BaseMvpActivity<ISpreadEffect, SpreadEffectPresenter>(), ISpreadEffect {
    override fun createPresenter(): SpreadEffectPresenter = SpreadEffectPresenter()

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_spread_effect)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBar.setTitleWithColor(getString(R.string.str_spread_effect), Color.parseColor("#a6a6a6"))
        titleBar.setLeftBtnWithListener(R.drawable.ico_white_return_seletor, View.OnClickListener { finish() })
        titleBar.setBackgroundColor(Color.parseColor("#39404d"))
        // Every view passed here shares one listener that dispatches by identity in the when
        // below. A view added to that when must also be passed here, or its clicks will never
        // reach it.
        bindClickListeners(rlEffortDetail, llAll, llToday, llYesterDay, llLast30Day, rlSpreadOrder)

        // This shows a zero count until setData supplies the real one.
        tvTodayOrderNum.text = String.format(getString(R.string.str_today_order), 0.toString())
    }

    private fun bindClickListeners(vararg views: View) {
        views.forEach {
            it.setOnClickListener { v ->
                when (v) {
                    rlEffortDetail -> NavigationUtils.openEffectDetail(context)
                    rlSpreadOrder -> NavigationUtils.openWebPageSimple(context, ApiUrls.sellerPromotionOrderAllUrl)
                    // The All tab sends range 0, the same value the presenter sends on attach. The
                    // other tabs send the protocol's range constants.
                    llAll -> querySpreadSum(v, Uint32(0))
                    llToday -> querySpreadSum(v, OrderPortocol.SellerQueryOrderSpreadSumReq.RANGE_100)
                    llYesterDay -> querySpreadSum(v, OrderPortocol.SellerQueryOrderSpreadSumReq.RANGE_150)
                    llLast30Day -> querySpreadSum(v, OrderPortocol.SellerQueryOrderSpreadSumReq.RANGE_200)
                    else -> { }
                }
            }
        }
    }

    // Only the request is sent here. The screen's numbers change only when setData is called with
    // the reply, so the indicators update before the figures do.
    private fun querySpreadSum(view: View, range: Uint32) {
        OrderManager.getInstance().sellerQueryOrderSpreadSum(0, range)

        // The cast assumes every tab passed in is a ViewGroup. A plain View would throw
        // ClassCastException here.
        val views = (view as ViewGroup)

        // hide every tab indicator, then show all children of the clicked tab
        allIndictor.visibility = View.GONE
        todayIndictor.visibility = View.GONE
        yesterdayIndictor.visibility = View.GONE
        thirtyDayIndictor.visibility = View.GONE

        (0..views.childCount-1).forEach {
            views.getChildAt(it).visibility = View.VISIBLE
        }
    }

    // This is called only for a successful reply. Amounts are formatted with
    // PriceUtils.formatYuanShared, and counts are shown as plain numbers.
    override fun setData(orderSumAmount: Long, orderSumNum: Long,
                         salesmanSumNum: Long, timeTypeOrderNum: Long,
                         timeTypePayedOrderNum: Long, timeTypePayedOrderAmount: Long,
                         todayOrderNum: Long
    ) {
        tvSpreadProductAmount.text = PriceUtils.formatYuanShared(orderSumAmount)
        tvSpreadedOrder.text = "$orderSumNum"
        tvSpreadAnchor.text = "$salesmanSumNum"

        // This replaces the zero placeholder set in onCreate.
        tvTodayOrderNum.text = String.format(getString(R.string.str_today_order), todayOrderNum)

        tvSpreadOrder.text = "$timeTypeOrderNum"
        tvPaidOrder.text = "$timeTypePayedOrderNum"
        tvPaidOrderAmount.text = PriceUtils.formatYuanShared(timeTypePayedOrderAmount)
    }
}
