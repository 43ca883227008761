package com.yy.onepiece.spreadeffect

import com.yy.onepiece.base.mvp.PresenterView

/**
 * This view gets the spread-effect summary, with all seven Long totals delivered together in one
 * setData call.
 */
interface ISpreadEffect : PresenterView {
    /**
     * 设置数据
     *
     * @param orderSumAmount 订单总金额
     * @param orderSumNum 订单总数量
     * @param salesmanSumNum 关联的主播数量
     * @param timeTypeOrderNum 指定时间内的订单总数量
     * @param timeTypePayedOrderNum 指定时间内支付订单总数量
     * @param timeTypePayedOrderAmount 指定时间内订单总金额
     * @param todayOrderNum 今日相关订单数量
     */
    fun setData(orderSumAmount: Long, orderSumNum: Long, salesmanSumNum: Long, timeTypeOrderNum: Long, timeTypePayedOrderNum: Long, timeTypePayedOrderAmount: Long, todayOrderNum: Long)
}
