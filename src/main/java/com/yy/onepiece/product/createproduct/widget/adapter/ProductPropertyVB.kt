/*
 * Binds a property name/value pair into one row of a multitype list. A row whose name is missing
 * collapses to zero height. onCreateViewHolder inflates the row layout, and onBindViewHolder fills
 * the title and content and sets the height of the content container.
 */
package com.yy.onepiece.product.createproduct.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.property.bean.PropertyValueDisplayInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class ProductPropertyVB : ItemViewBinder<PropertyValueDisplayInfo, ProductPropertyVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_product_property_info, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PropertyValueDisplayInfo) {
        val view = holder.itemView
        // Rows are recycled, so each branch must set the height explicitly. If this branch did not
        // restore WRAP_CONTENT, a view that was collapsed for an unnamed item would stay hidden
        // when it is reused for a named one.
        if (!item.name.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.title).text = item.name
            view.findViewById<TextView>(R.id.content).text = item.value
            view.findViewById<FrameLayout>(R.id.contentView).apply {
                // Reassigning layoutParams, rather than only changing the height field, makes the
                // view request a new layout with the changed height.
                layoutParams = view.findViewById<FrameLayout>(R.id.contentView).layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        } else {
            view.findViewById<FrameLayout>(R.id.contentView).apply {
                layoutParams = view.findViewById<FrameLayout>(R.id.contentView).layoutParams.apply { height = 0 }
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
