/*
 * Binds one average-view-duration detail row: the formatted duration becomes the left title and
 * the yyyymmdd date goes on the right, with the left description hidden.
 */
package com.yy.onepiece.datacenter.live

import android.view.View
import com.yy.onepiece.datacenter.AbsDetailItemVb
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.api.live.AvgViewDurationConfig

class AvgViewDurationItemVb: AbsDetailItemVb<AvgViewDurationConfig.AvgViewDurationConfigData>() {

    override fun onBindViewHolder(holder: AbsDetailItemVb.ViewHolder, item: AvgViewDurationConfig.AvgViewDurationConfigData) {
        holder.leftTitle.text = Formats.formatDuration(item.avgViewDuration)
        holder.rightDesc.text = Formats.formatYyyymmdd(item.dt)
        // Both visibilities are set on every bind rather than left to the layout's defaults.
        holder.rightDesc.visibility = View.VISIBLE
        holder.leftDesc.visibility = View.GONE
    }
}
