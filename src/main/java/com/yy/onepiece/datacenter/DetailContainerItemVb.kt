/*
 * Renders one titled section of the data center detail list, with the section's mixed items shown
 * in a vertical RecyclerView nested inside the row. Each ViewHolder builds its own
 * MultiTypeAdapter with a fixed table of model-to-binder registrations once. Every bind swaps in
 * the section's items and refreshes the whole inner list.
 */
package com.yy.onepiece.datacenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.datacenter.api.customer.CustomerDealConfig
import com.yy.onepiece.datacenter.api.customer.FansConfig
import com.yy.onepiece.datacenter.api.live.AnchorDurationConfig
import com.yy.onepiece.datacenter.api.live.AvgViewDurationConfig
import com.yy.onepiece.datacenter.api.live.ClickRateConfig
import com.yy.onepiece.datacenter.api.live.PayPersonsConfig
import com.yy.onepiece.datacenter.api.live.ReviewersConfig
import com.yy.onepiece.datacenter.api.live.ViewBuyerRateConfig
import com.yy.onepiece.datacenter.api.live.ViewersConfig
import com.yy.onepiece.datacenter.api.service.RefundStatConfig
import com.yy.onepiece.datacenter.api.trade.PayChannelRateConfig
import com.yy.onepiece.datacenter.api.trade.RefundConfig
import com.yy.onepiece.datacenter.api.trade.TradeDealConfig
import com.yy.onepiece.datacenter.api.trade.TradePayConfig
import com.yy.onepiece.datacenter.customer.CustomerDealItemVb
import com.yy.onepiece.datacenter.customer.FansItemVb
import com.yy.onepiece.datacenter.income.IncomeChartPresenter
import com.yy.onepiece.datacenter.income.PayChannelRateItemVb
import com.yy.onepiece.datacenter.income.PayItemVb
import com.yy.onepiece.datacenter.income.RefundItemVb
import com.yy.onepiece.datacenter.income.TradeDealItemVb
import com.yy.onepiece.datacenter.income.WithdrawDetailVb
import com.yy.onepiece.datacenter.live.AnchorDurationItem
import com.yy.onepiece.datacenter.live.AvgViewDurationItemVb
import com.yy.onepiece.datacenter.live.ClickRateItemVb
import com.yy.onepiece.datacenter.live.FiveMinsViewersChartFragment
import com.yy.onepiece.datacenter.live.FiveMinsViewersItemVb
import com.yy.onepiece.datacenter.live.PayPersonsItem
import com.yy.onepiece.datacenter.live.ReviewersItem
import com.yy.onepiece.datacenter.live.TotalViewersItemVb
import com.yy.onepiece.datacenter.live.ViewBuyerRateItemVb
import com.yy.onepiece.datacenter.service.RefundRateDetailItemVb

class DetailContainerItemVb : ItemViewBinder<DetailSection, DetailContainerItemVb.ViewHolder>() {
    /**
     * Holds the title view and the inner list; the inner adapter lives as long as the holder, so
     * recycled rows reuse it for whatever section they show next.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.title)
        private val recyclerView = view.findViewById<RecyclerView>(R.id.simple_list)
        /**
         * Public so onBindViewHolder can feed it items; each holder has its own instance rather
         * than one shared across rows.
         */
        val adapter = MultiTypeAdapter()

        init {
            // The inner list needs a layout manager before it can lay out rows; this one stacks
            // them vertically.
            recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            // Covers trade, customer, live and service models (16 pairs); a DetailSection whose
            // items hold another class needs a register call here, since this adapter gets its
            // binders only from this block.
            adapter.register(PayChannelRateConfig.PayChannelRateConfigData::class.java, PayChannelRateItemVb())
            adapter.register(TradePayConfig.PayConfigData::class.java, PayItemVb())
            adapter.register(TradeDealConfig.TradeDealConfigData::class.java, TradeDealItemVb())
            adapter.register(IncomeChartPresenter.DayDetail::class.java, WithdrawDetailVb())
            adapter.register(FansConfig.FansConfigData::class.java, FansItemVb())
            adapter.register(CustomerDealConfig.CustomerDealConfigData::class.java, CustomerDealItemVb())
            adapter.register(AnchorDurationConfig.AnchorDurationConfigData::class.java, AnchorDurationItem())
            adapter.register(ClickRateConfig.ClickRateConfigData::class.java, ClickRateItemVb())
            adapter.register(ViewersConfig.ViewersConfigData::class.java, TotalViewersItemVb())
            adapter.register(FiveMinsViewersChartFragment.ViewersDataItem::class.java, FiveMinsViewersItemVb())
            adapter.register(ViewBuyerRateConfig.ViewBuyerRateConfigData::class.java, ViewBuyerRateItemVb())
            adapter.register(PayPersonsConfig.PayPersonsConfigData::class.java, PayPersonsItem())
            adapter.register(ReviewersConfig.ReviewerConfigData::class.java, ReviewersItem())
            adapter.register(AvgViewDurationConfig.AvgViewDurationConfigData::class.java, AvgViewDurationItemVb())
            adapter.register(RefundConfig.RefundConfigData::class.java, RefundItemVb())
            adapter.register(RefundStatConfig.RefundStatConfigData::class.java, RefundRateDetailItemVb())
            // Attached after all registrations, so the adapter already knows every type before the
            // list asks for views.
            recyclerView.adapter = adapter
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the inflated row itself.
        return ViewHolder(inflater.inflate(R.layout.item_data_center_detail_container, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DetailSection) {
        holder.title.setText(item.title)
        // Hands this section's items to the inner adapter; the notifyDataSetChanged below then
        // redraws every inner row, with no per-item diff.
        holder.adapter.setItems(item.items)
        holder.adapter.notifyDataSetChanged()
    }
}
