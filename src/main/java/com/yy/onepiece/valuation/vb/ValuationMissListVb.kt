/*
 * Binds one entry of the missing-items list into a row that shows its code and creation date, with
 * a button that opens the collect-process screen for that entry. The binder forwards its
 * collection type and product type unchanged to that screen, together with the item's code.
 */
package com.yy.onepiece.valuation.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.util.DateFormatter
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.valuation.CollectionType
import com.yy.onepiece.valuation.ProductType
import com.yy.onepiece.valuation.api.MissListBean
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_valuation_miss_item.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class ValuationMissListVb(private val collectionType: CollectionType, private val productType: ProductType) : ItemViewBinder<MissListBean.InnerData, ValuationMissListVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_valuation_miss_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MissListBean.InnerData) {
        holder.tvCode.text = item.code

        // The creation time is shown as year/month/day only, without the time of day.
        holder.tvTime.text = DateFormatter.getDateFormat("yyyy/MM/dd").format(item.create_time)

        // The listener is replaced on each bind, so a recycled row opens the screen for the item
        // it currently shows.
        holder.tv_buqi.onClick {
            NavigationUtils.openValuationCollectProcessMiss(holder.itemView.context, productType, collectionType, item.code)
        }
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
