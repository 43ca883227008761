/*
 * The contract between the order-list screen and its presenter: the query values the presenter
 * reads, and the callbacks that deliver pages, totals and failures.
 */
package com.yy.onepiece.buyerData.orderDetail

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.buyerData.bean.OrderDetailInfo

interface IOrderDetail : PresenterView {
    fun getStartTime(): Long
    fun getEndTime(): Long
    fun getType(): Int
    fun getBuyerId(): Long
    fun getIsOrderFinish(): Boolean
    fun addData(data: List<OrderDetailInfo>)
    fun showError()
    fun showOrderCount(count: Long)
}
