/*
 * Renders an OverviewItem as a sub-title row. It inflates item_data_center_sub_title and writes
 * the item's leftLabel into the row's title TextView.
 */
package com.yy.onepiece.datacenter.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class SubTitleItemVb : ItemViewBinder<OverviewItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: OverviewItem) {
        // The cast holds because onCreateViewHolder always returns this class's ViewHolder.
        bind(holder as ViewHolder, item)
    }

    protected fun bind(holder: ViewHolder, item: OverviewItem) {
        // Only leftLabel is shown; the item's other fields are ignored by this row.
        holder.title.text = item.leftLabel
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_data_center_sub_title, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so later binds reuse this reference instead of searching the
         * view again.
         */
        val title = view.findViewById<TextView>(R.id.title)
    }
}
