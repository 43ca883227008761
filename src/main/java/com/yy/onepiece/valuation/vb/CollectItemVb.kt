/*
 * Shows one per-date statistics entry as a row with the formatted date, the all_user total and the
 * my count. Tapping the row opens the daily collection list for that date, using the collection
 * and product types the binder was built with.
 */
package com.yy.onepiece.valuation.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.valuation.CollectionType
import com.yy.onepiece.valuation.ProductType
import com.yy.onepiece.valuation.api.StatisticsRes

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_valuation_collect.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class CollectItemVb(private val productType: ProductType, private val collectionType: CollectionType) : ItemViewBinder<StatisticsRes.Page.InnerData, CollectItemVb.VB>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VB {
        return VB(inflater.inflate(R.layout.item_valuation_collect, parent, false))
    }

    override fun onBindViewHolder(holder: VB, item: StatisticsRes.Page.InnerData) {
        // A null date sets null text, which leaves the view empty.
        holder.date.text = item.date?.let { Formats.formatYyyymmdd(it) }
        // For example, all_user 12 displays "累计 12 件".
        holder.total.text = "累计 ${item.all_user} 件"
        holder.collect_num.text = "${item.my}"
        holder.itemView.onClick {
            // A null date is passed as 0, so a tap still navigates.
            NavigationUtils.openValuationCollectDaily(holder.itemView.context, collectionType, productType, item.date ?: 0)
        }

    }

    class VB(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    }


}
