/*
 * Shows a property name and value as a key/value row in a multi-type list, inflating
 * item_desc_pic_property and filling its two TextViews in bindProperty. Each field falls back to
 * an empty string when null, so a recycled row never keeps the previous item's text.
 */
package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.product.property.bean.PropertyValueDisplayInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class DescPicPropertyVb : ItemViewBinder<PropertyValueDisplayInfo, DescPicPropertyVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PropertyValueDisplayInfo) {
        bindProperty(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_desc_pic_property, parent, false)
        return ViewHolder(view)
    }

    protected fun bindProperty(holder: ViewHolder, item: PropertyValueDisplayInfo) {
        // Reading into a local val gives the null check and the assignment one and the same value.
        val name = item.name
        // A null name clears the key view's text.
        if (name != null) {
            holder.keyView.text = name
        } else {
            holder.keyView.text = ""
        }
        val value = item.value
        // A null value clears the value view's text.
        if (value != null) {
            holder.valueView.text = value
        } else {
            holder.valueView.text = ""
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are looked up once when the holder is created.
         */
        val keyView = view.findViewById<TextView>(R.id.propertyKey)
        val valueView = view.findViewById<TextView>(R.id.propertyValue)
    }
}
