/*
 * Binds one refund-reason ranking entry into a reused customer-rank row layout. The row shows the
 * reason, the count, the amount converted by Formats.centsToYuan and a rank taken from the row's
 * position, with the description and avatar views hidden.
 */
package com.yy.onepiece.datacenter.service

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.api.service.RefundReasonRankConfig

class RefundReasonRankItemVb: ItemViewBinder<RefundReasonRankConfig.RefundReasonRankConfigData, RefundReasonRankItemVb.VH>() {
    class VH(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once when the holder is created, so binding only sets text and
         * visibility.
         */
        val rankNumberView: TextView = view.findViewById(R.id.rank_number)
        val nameView: TextView = view.findViewById(R.id.name)
        val descView: TextView = view.findViewById(R.id.desc)
        val countView: TextView = view.findViewById(R.id.count)
        val amountView: TextView = view.findViewById(R.id.amount)
        val avatarView: ImageView = view.findViewById(R.id.avatar)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return VH(inflater.inflate(R.layout.item_data_center_customer_rank, parent, false))
    }

    override fun onBindViewHolder(holder: VH, item: RefundReasonRankConfig.RefundReasonRankConfigData) {
        holder.countView.text = "${item.quantity}笔"
        holder.nameView.text = item.reason
        holder.descView.visibility = View.GONE
        holder.avatarView.visibility = View.GONE
        // The rank is derived from adapterPosition through Formats.formatCountPlusOne, so it
        // follows the row's place in the list rather than any field of the item.
        holder.rankNumberView.text = Formats.formatCountPlusOne(holder.adapterPosition)
        holder.amountView.text = "￥${Formats.centsToYuan(item.amount)}"
    }
}
