/*
 * Binds an OverviewItem to an entrance row that shows the item's left label as its title and
 * forwards taps to the item's click listener.
 */
package com.yy.onepiece.datacenter.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class EntranceItemVb : ItemViewBinder<OverviewItem, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: OverviewItem) {
        // The cast holds because onCreateViewHolder only ever produces this binder's ViewHolder.
        bind(holder as ViewHolder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_data_center_entrance, parent, false)
        return ViewHolder(view)
    }

    protected fun bind(holder: ViewHolder, item: OverviewItem) {
        holder.title.text = item.leftLabel
        holder.itemView.setOnClickListener(item.clickListener)
        // setOnClickListener marks the view clickable even when given null. This line turns
        // clickability back off when the item has no listener, so a recycled row does not stay
        // tappable.
        holder.itemView.isClickable = item.clickListener != null
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title : TextView = view.findViewById(R.id.title)
    }
}
