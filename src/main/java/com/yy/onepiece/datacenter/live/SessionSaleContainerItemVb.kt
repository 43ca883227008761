/*
 * Shows a PageInfo as a header text plus a nested vertical list of its sessions. Each VH owns its
 * own RecyclerView and MultiTypeAdapter, set up once in init with LiveSessionSaleItemVb registered
 * for LiveBroadcastConfig.Page.Data. onBindViewHolder only swaps in the item's pages.
 */
package com.yy.onepiece.datacenter.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.datacenter.api.live.LiveBroadcastConfig

class SessionSaleContainerItemVb: ItemViewBinder<PageInfo, SessionSaleContainerItemVb.VH>() {


    override fun onBindViewHolder(holder: VH, item: PageInfo) {
        holder.date.text = item.pageCount.toString()

        // The nested adapter is reused when a holder is recycled, so its items are replaced and
        // fully refreshed to drop the previous PageInfo's rows.
        holder.itemAdapter.setItems(item.pages)
        holder.itemAdapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val view = inflater.inflate(R.layout.item_data_center_live_session_sale_container, parent, false)
        return VH(view)
    }


    class VH(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
        val date = itemView.findViewById<TextView>(R.id.date)
        /**
         * Creating the adapter per holder keeps each container's session list independent.
         */
        val itemAdapter = MultiTypeAdapter()
        init {
            // The layout manager and binder registration are set before the adapter is attached.
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            itemAdapter.register(LiveBroadcastConfig.Page.Data::class.java, LiveSessionSaleItemVb())
            recyclerView.adapter = itemAdapter
        }

    }
}
