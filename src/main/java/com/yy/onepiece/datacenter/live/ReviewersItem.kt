/*
 * Binds one daily reviewer row into a detail cell. The left title shows the count through
 * Formats.formatSmallCount, the date is shown on the right, and the left description is hidden.
 */
package com.yy.onepiece.datacenter.live

import android.view.View
import com.yy.onepiece.datacenter.AbsDetailItemVb
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.api.live.ReviewersConfig

class ReviewersItem : AbsDetailItemVb<ReviewersConfig.ReviewerConfigData>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ReviewersConfig.ReviewerConfigData) {
        holder.leftTitle.text = Formats.formatSmallCount(item.reviewers)
        holder.rightDesc.text = Formats.formatYyyymmdd(item.dt)
        holder.rightDesc.visibility = View.VISIBLE
        holder.leftDesc.visibility = View.GONE
    }
}
