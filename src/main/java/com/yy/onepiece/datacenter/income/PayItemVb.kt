/*
 * Binds one daily payment row: dt through formatYyyymmdd, which needs eight digits, then payAmount
 * through formatMoneyNoTrailingZero with the "(元)" suffix, then the payment count followed by "笔".
 */
package com.yy.onepiece.datacenter.income

import com.yy.onepiece.datacenter.AbsDetailItemVb
import com.yy.onepiece.datacenter.api.trade.TradePayConfig
import com.yy.onepiece.datacenter.formatMoneyNoTrailingZero
import com.yy.onepiece.datacenter.formatYyyymmdd

internal class PayItemVb : AbsDetailItemVb<TradePayConfig.PayConfigData>() {
    override fun onBindViewHolder(holder: ViewHolder, item: TradePayConfig.PayConfigData) {

        holder.leftDesc.text = formatYyyymmdd(item.dt)
        holder.leftTitle.text = formatMoneyNoTrailingZero(item.payAmount) + "(元)"
        holder.rightTitle.text = "${item.payQuantity}笔"
    }

}
