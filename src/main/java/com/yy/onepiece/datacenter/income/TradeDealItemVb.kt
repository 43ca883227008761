/*
 * Binds one daily deal row: dt through formatYyyymmdd, then dealAmount through
 * PriceUtils.formatYuanTrimmed (the same call formatMoneyNoTrailingZero makes) with "(元)", then
 * the deal count followed by "笔".
 */
package com.yy.onepiece.datacenter.income

import com.yy.common.util.PriceUtils
import com.yy.onepiece.datacenter.AbsDetailItemVb
import com.yy.onepiece.datacenter.api.trade.TradeDealConfig
import com.yy.onepiece.datacenter.formatYyyymmdd

internal class TradeDealItemVb : AbsDetailItemVb<TradeDealConfig.TradeDealConfigData>() {
    override fun onBindViewHolder(holder: ViewHolder, item: TradeDealConfig.TradeDealConfigData) {

        holder.leftDesc.text = formatYyyymmdd(item.dt)
        holder.leftTitle.text = PriceUtils.formatYuanTrimmed(item.dealAmount) + "(元)"
        holder.rightTitle.text = "${item.dealQuantity}笔"
    }

}
