/*
 * Renders the sort options in a sort bar and forwards taps on them to an IItemClick callback. Each
 * option shows its name in dark bold when selected and in grey otherwise, with an indicator view
 * shown only under the selected one. The price option also gets an arrow icon that shows
 * ascending, descending or unselected. Selection and sort direction are read from the bound
 * CpsSortFields, so whoever handles the click must update those fields and rebind for the change
 * to appear.
 */
package com.yy.onepiece.productcps.vb

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.cynelix.core.product.bean.CpsSortFields
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

import org.jetbrains.anko.sdk19.coroutines.onClick

//排序
class CpsSortFieldsVb(private var mIItemClick: CpsSortFieldsVb.IItemClick) : ItemViewBinder<CpsSortFields, CpsSortFieldsVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_category, parent, false)
        return ViewHolder(view, mIItemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CpsSortFields) {
        holder.bind(item)
    }

    /**
     * The holder keeps the callback it was created with, so every row uses the binder's callback.
     */
    class ViewHolder(view: View, var mIItemClick: CpsSortFieldsVb.IItemClick) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        fun bind(item: CpsSortFields) {
            itemView.findViewById<TextView>(R.id.tvCategoryName).text = item.sortFieldName
            itemView.findViewById<TextView>(R.id.tvCategoryName).setTextColor(Color.parseColor(if (item.isSelected) "#FF303030" else "#FFA6A6A6"))
            itemView.findViewById<TextView>(R.id.tvCategoryName).setTypeface(if (item.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            itemView.findViewById<View>(R.id.sp).visibility = if (item.isSelected) View.VISIBLE else View.GONE
            // Only the option whose sortField equals "productPrice" shows the price arrow; every
            // other option hides it.
            itemView.findViewById<ImageView>(R.id.ivPriceState).visibility = if (item.sortField == "productPrice") View.VISIBLE else View.GONE
            if (item.sortField == "productPrice") {
                if (item.isSelected) {
                    // Any sortType other than ASC shows the descending icon.
                    itemView.findViewById<ImageView>(R.id.ivPriceState).setImageResource(if (item.sortType == CpsSortFields.SortType.ASC) R.drawable.icon_price_asc else R.drawable.icon_price_desc)
                } else {
                    itemView.findViewById<ImageView>(R.id.ivPriceState).setImageResource(R.drawable.icon_price_unselect)
                }
            }
            // The listener is replaced on each bind and hands the currently bound item to the
            // callback.
            itemView.onClick { mIItemClick.onItemClick(item) }
        }
    }

    interface IItemClick {
        fun onItemClick(item: CpsSortFields)
    }
}
