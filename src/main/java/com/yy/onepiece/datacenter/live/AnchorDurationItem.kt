/*
 * Binds one daily duration row into a detail cell. The left title shows the duration through
 * Formats.formatDuration, the right description shows the date and is made visible, and the left
 * description is hidden.
 */
package com.yy.onepiece.datacenter.live

import android.view.View
import com.yy.onepiece.datacenter.AbsDetailItemVb
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.api.live.AnchorDurationConfig

class AnchorDurationItem : AbsDetailItemVb<AnchorDurationConfig.AnchorDurationConfigData>() {

    override fun onBindViewHolder(holder: ViewHolder, item: AnchorDurationConfig.AnchorDurationConfigData) {
        holder.leftTitle.text = Formats.formatDuration(item.duration)
        holder.rightDesc.text = Formats.formatYyyymmdd(item.dt)
        holder.rightDesc.visibility = View.VISIBLE
        holder.leftDesc.visibility = View.GONE
    }
}
