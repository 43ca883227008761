/*
 * Binds one daily refund row: dt through formatYyyymmdd, which needs eight digits, then
 * refundAmount through formatMoneyNoTrailingZero with the "(元)" suffix, then the refund count
 * followed by "笔".
 */
package com.yy.onepiece.datacenter.income

import com.yy.onepiece.datacenter.AbsDetailItemVb
import com.yy.onepiece.datacenter.api.trade.RefundConfig
import com.yy.onepiece.datacenter.formatMoneyNoTrailingZero
import com.yy.onepiece.datacenter.formatYyyymmdd

internal class RefundItemVb : AbsDetailItemVb<RefundConfig.RefundConfigData>() {
    override fun onBindViewHolder(holder: ViewHolder, item: RefundConfig.RefundConfigData) {

        holder.leftDesc.text = formatYyyymmdd(item.dt)
        holder.leftTitle.text = formatMoneyNoTrailingZero(item.refundAmount) + "(元)"
        holder.rightTitle.text = "${item.refundQuantity}笔"
    }

}
