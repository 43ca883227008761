/*
 * Turns ProductInfoListHeader items into header rows inflated from header_product_info_list,
 * showing the item's text in one TextView. The untyped RecyclerView callbacks do no work of their
 * own. They cast and pass to createViewHolder and bindHeader, which hold the real inflate and bind
 * steps.
 */
package com.yy.onepiece.watchlive.component.onlineuser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class ProductInfoListHeaderVb : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The item must be a ProductInfoListHeader and the holder one built by createViewHolder
        // below. Anything else fails the cast with ClassCastException.
        bindHeader(holder as ViewHolder, item as ProductInfoListHeader)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still given so the layout params are computed correctly.
        val itemView = inflater.inflate(R.layout.header_product_info_list, parent, false)
        return ViewHolder(itemView)
    }

    protected fun bindHeader(holder: ViewHolder, item: ProductInfoListHeader) {
        holder.textView.text = item.text
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Resolved once when the row is created, with !! failing fast if the layout lacks
         * R.id.textView.
         */
        val textView = itemView.findViewById<TextView>(R.id.textView)!!
    }
}
