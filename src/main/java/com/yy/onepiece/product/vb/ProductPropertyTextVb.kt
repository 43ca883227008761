/*
 * Shows a ShowPPropertyInfo item as a text row. onCreateViewHolder builds the holder through
 * createHolder, and onBindViewHolder passes each item to bindText, which copies the item's txt
 * into the holder's TextView.
 */
package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.property.bean.ShowPPropertyInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class ProductPropertyTextVb : ItemViewBinder<ShowPPropertyInfo, ProductPropertyTextVb.ProductPropertyTextHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProductPropertyTextHolder {

        val productPropertyTextHolder = createHolder(inflater, parent)

        return productPropertyTextHolder

    }

    override fun onBindViewHolder(holder: ProductPropertyTextHolder, item: ShowPPropertyInfo) {
        bindText(holder, item)
    }

    protected fun createHolder(inflater: LayoutInflater, parent: ViewGroup): ProductPropertyTextHolder {
        // attachToRoot is false since RecyclerView adds the row to the list itself.
        val view = inflater.inflate(R.layout.item_product_property_text, parent, false)
        return ProductPropertyTextHolder(view)
    }

    protected fun bindText(holder: ProductPropertyTextHolder, item: ShowPPropertyInfo) {
        // Set on every bind so a recycled holder always replaces the previous item's text.
        holder.text.text = item.txt
    }

    class ProductPropertyTextHolder internal constructor(private val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder so that binding does not search the view tree again.
         */
        val text = view.findViewById<TextView>(R.id.product_property_txt)
    }
}
