/*
 * Binds one five-minute viewer detail row. The left title shows the wrapped record's
 * fiveMinsViewers in compact form, the right description shows its dt as a date, and the left
 * description is hidden.
 */
package com.yy.onepiece.datacenter.live

import android.view.View
import com.yy.onepiece.datacenter.AbsDetailItemVb
import com.yy.onepiece.datacenter.Formats

class FiveMinsViewersItemVb : AbsDetailItemVb<FiveMinsViewersChartFragment.ViewersDataItem>() {
    override fun onBindViewHolder(
        holder: AbsDetailItemVb.ViewHolder,
        item: FiveMinsViewersChartFragment.ViewersDataItem
    ) {
        holder.leftTitle.text = Formats.formatSmallCount(item.data.fiveMinsViewers.toDouble())
        holder.rightDesc.text = Formats.formatYyyymmdd(item.data.dt)
        holder.rightDesc.visibility = View.VISIBLE
        holder.leftDesc.visibility = View.GONE
    }

}
