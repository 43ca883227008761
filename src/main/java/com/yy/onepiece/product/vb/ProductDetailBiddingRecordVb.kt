package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.bean.BiddingRecord
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.product.bean.ProductBiddingParams

/**
 * The auction's bidding records: the count, then one row per bid.
 */
class ProductDetailBiddingRecordVb : ItemViewBinder<ProductBiddingParams, ProductDetailBiddingRecordVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_product_detail_bidding_record, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProductBiddingParams) {
        val records = item.biddingRecords
        holder.countView.text = "出价记录(${records?.total ?: 0})"
        holder.recordVb.productInfo = item.productInfo
        holder.adapter.items = records?.list ?: emptyList<BiddingRecord>()
        holder.adapter.notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val countView: TextView = view.findViewById(R.id.tvBiddingCount)
        val recordVb = BiddingRecordVb()
        val adapter = MultiTypeAdapter()

        init {
            adapter.register(BiddingRecord::class.java, recordVb)
            val list: RecyclerView = view.findViewById(R.id.recyclerView)
            list.layoutManager = LinearLayoutManager(view.context)
            list.adapter = adapter
        }
    }
}
