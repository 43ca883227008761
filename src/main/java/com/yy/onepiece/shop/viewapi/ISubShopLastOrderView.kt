package com.yy.onepiece.shop.viewapi

import com.cynelix.core.order.bean.OrderSummaryInfo
import com.yy.onepiece.base.mvp.PresenterView

interface ISubShopLastOrderView : PresenterView {
    fun setLastOrderData(dataSource: MutableList<OrderSummaryInfo>, iconMap: MutableMap<String, String>)
}
