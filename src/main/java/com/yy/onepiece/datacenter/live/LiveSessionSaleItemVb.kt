/*
 * Binds one live broadcast session row. It inflates item_data_center_live_session_sale into a VH
 * that caches its TextViews, then fills them with the session's start and end times, viewer count,
 * duration, deal count and payment amount.
 */
package com.yy.onepiece.datacenter.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.api.live.LiveBroadcastConfig

class LiveSessionSaleItemVb: ItemViewBinder<LiveBroadcastConfig.Page.Data, LiveSessionSaleItemVb.VH>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val view = inflater.inflate(R.layout.item_data_center_live_session_sale, parent, false)
        return VH(view)
    }


    override fun onBindViewHolder(holder: VH, item: LiveBroadcastConfig.Page.Data) {
        holder.timeView.text = "开播场次：${Formats.formatTime(item.startTime)}" +
                "至${Formats.formatTime(item.stopTime)}"

        holder.audienceView.text = item.viewers.toString()
        // The division by 1000 implies millisecond timestamps: a gap of 5,400,000 ms becomes 5400
        // seconds, truncated before toInt.
        holder.durationView.text = Formats.formatDuration(((item.stopTime - item.startTime) / 1000).toInt())
        holder.dealView.text = item.payQuantity.toString()
        holder.moneyView.text = item.payAmount.toMoneyText()
    }


    /**
     * Views are looked up once per holder, so binding only sets text.
     */
    class VH(view: View): RecyclerView.ViewHolder(view) {

        val timeView: TextView = view.findViewById(R.id.time)
        private val remarkView: TextView = view.findViewById(R.id.remark)

        val durationView: TextView = view.findViewById(R.id.duration_number)
        val audienceView: TextView = view.findViewById(R.id.audience_number)
        val dealView: TextView = view.findViewById(R.id.deal_number)
        val moneyView: TextView = view.findViewById(R.id.money_number)

    }
}
