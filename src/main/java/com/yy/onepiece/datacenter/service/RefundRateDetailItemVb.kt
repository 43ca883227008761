/*
 * Binds one refund-rate record into the shared detail row: the left title shows lastMonthRate as a
 * percent, the right description shows dt as a date, and the left description is hidden.
 */
package com.yy.onepiece.datacenter.service

import android.view.View
import com.yy.onepiece.datacenter.AbsDetailItemVb
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.api.service.RefundStatConfig

class RefundRateDetailItemVb: AbsDetailItemVb<RefundStatConfig.RefundStatConfigData>() {
    override fun onBindViewHolder(holder: ViewHolder, item: RefundStatConfig.RefundStatConfigData) {
            holder.leftTitle.text = Formats.formatPercent(item.lastMonthRate)
            holder.rightDesc.text = Formats.formatYyyymmdd(item.dt)
            holder.rightDesc.visibility = View.VISIBLE
            holder.leftDesc.visibility = View.GONE
        }
}
