/*
 * Binds one view-to-buyer rate detail row. The left title shows viewBuyerRate formatted as a
 * percent, the right description shows the record's dt date, and the left description is hidden.
 */
package com.yy.onepiece.datacenter.live

import android.view.View
import com.yy.onepiece.datacenter.AbsDetailItemVb
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.api.live.ViewBuyerRateConfig

class ViewBuyerRateItemVb : AbsDetailItemVb<ViewBuyerRateConfig.ViewBuyerRateConfigData>() {
    override fun onBindViewHolder(
        holder: AbsDetailItemVb.ViewHolder,
        item: ViewBuyerRateConfig.ViewBuyerRateConfigData
    ) {
        holder.leftTitle.text = Formats.formatPercent(item.viewBuyerRate)
        holder.rightDesc.text = Formats.formatYyyymmdd(item.dt)
        holder.rightDesc.visibility = View.VISIBLE
        holder.leftDesc.visibility = View.GONE
    }
}
