/*
 * Shows one daily collection record as a RecyclerView row, with its size label and value, record
 * code, formatted collection time and collector name. onCreateViewHolder inflates the row layout
 * into a VB, and onBindViewHolder then fills that row's views from the item. The edit button opens
 * the valuation confirm screen for the record's code. It passes along the product and collection
 * types the binder was built with.
 */
package com.yy.onepiece.valuation.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.valuation.CollectionType
import com.yy.onepiece.valuation.ProductType
import com.yy.onepiece.valuation.api.CollectionListDailyRes

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_valuation_collect_record_daily_size.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class CollectDailySizeItemVb(private val collectionType: CollectionType, private val productType: ProductType) : ItemViewBinder<CollectionListDailyRes.InnerData, CollectDailySizeItemVb.VB>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VB {
        return VB(inflater.inflate(R.layout.item_valuation_collect_record_daily_size, parent, false))
    }

    override fun onBindViewHolder(holder: VB, item: CollectionListDailyRes.InnerData) {
        // A null size_type, or any value other than "1", "2" or "3", leaves both size views
        // blank.
        holder.tv_size_type.text = ""
        holder.tv_size_value.text = ""
        item.size_type?.let {
            when (it) {
                "1" -> {
                    holder.tv_size_type.text = "长*宽*高(mm)"
                    // For example, length 10, width 20 and height 30 show as "10*20*30".
                    holder.tv_size_value.text = "${item.length}*${item.width}*${item.height}"
                }
                "2" -> {
                    holder.tv_size_type.text = "内径*外径*条宽(mm)"
                    holder.tv_size_value.text = "${item.inside_diameter}*${item.outer_diameter}*${item.strip_width}"
                }
                "3" -> {
                    holder.tv_size_type.text = "直径(mm)"
                    holder.tv_size_value.text = item.diameter.toString()
                }
            }
        }
        holder.tv_code.text = item.code
        // A null collection_time is formatted as 0L rather than skipped.
        holder.tv_date.text = TimeFormatter.formatTime(item.collection_time ?: 0L, "year/mon/day hour:min")
        holder.tv_nickname.text = item.collection_by_name
        // The listener is replaced on every bind, so it always captures the item currently shown
        // in this holder.
        holder.edit.onClick {
            // Rows without a code do nothing when edit is tapped.
            if (item.code != null) {
               NavigationUtils.openValuationConfirm(holder.itemView.context, item.code, productType.toString(), collectionType.toString(), "", null, true, false)
            }

        }
    }

    /**
     * Because VB exposes the inflated row as containerView, the synthetic properties such as
     * tv_code look up views within this row.
     */
    class VB(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    }


}
