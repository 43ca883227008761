/*
 * Binds one cumulative-viewer detail row from a bare ViewersConfigData. The left title shows its
 * compact totalViewers count, the right description shows its dt date, and the left description is
 * hidden.
 */
package com.yy.onepiece.datacenter.live

import android.view.View
import com.yy.onepiece.datacenter.AbsDetailItemVb
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.api.live.ViewersConfig

/**
 * 累计观看人数明细项
 *
 */
class TotalViewersItemVb : AbsDetailItemVb<ViewersConfig.ViewersConfigData>() {
    override fun onBindViewHolder(holder: AbsDetailItemVb.ViewHolder, item: ViewersConfig.ViewersConfigData) {
        holder.leftTitle.text = Formats.formatSmallCount(item.totalViewers.toDouble())
        holder.rightDesc.text = Formats.formatYyyymmdd(item.dt)
        holder.rightDesc.visibility = View.VISIBLE
        holder.leftDesc.visibility = View.GONE
    }

}
