/*
 * Binds one pay-channel row: the description on the left, payAmount through
 * PriceUtils.formatYuanTrimmed as the left title, and channelRate through PriceUtils.formatPercent
 * on the right.
 */
package com.yy.onepiece.datacenter.income

import com.yy.common.util.PriceUtils
import com.yy.onepiece.datacenter.AbsDetailItemVb
import com.yy.onepiece.datacenter.api.trade.PayChannelRateConfig

internal class PayChannelRateItemVb : AbsDetailItemVb<PayChannelRateConfig.PayChannelRateConfigData>() {
    override fun onBindViewHolder(holder: ViewHolder, item: PayChannelRateConfig.PayChannelRateConfigData) {

        holder.leftDesc.text = item.desc
        holder.leftTitle.text = PriceUtils.formatYuanTrimmed(item.payAmount)
        holder.rightTitle.text = PriceUtils.formatPercent(item.channelRate)
    }

}
