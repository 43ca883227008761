/*
 * Binds one click-rate detail row: the rate is formatted as a percent in the left title and the
 * yyyymmdd date goes on the right, with the left description hidden.
 */
package com.yy.onepiece.datacenter.live

import android.view.View
import com.yy.onepiece.datacenter.AbsDetailItemVb
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.api.live.ClickRateConfig

class ClickRateItemVb: AbsDetailItemVb<ClickRateConfig.ClickRateConfigData>() {

    override fun onBindViewHolder(holder: AbsDetailItemVb.ViewHolder, item: ClickRateConfig.ClickRateConfigData) {
        holder.leftTitle.text = Formats.formatPercent(item.clickRate)
        holder.rightDesc.text = Formats.formatYyyymmdd(item.dt)
        // Visibilities are set explicitly on each bind.
        holder.rightDesc.visibility = View.VISIBLE
        holder.leftDesc.visibility = View.GONE
    }
}
