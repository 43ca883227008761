/*
 * Shows String items of a multitype list as header rows. Each string goes into the text view of an
 * inflated head layout. The create and bind callbacks just pass their work to createViewHolder and
 * bindTitle.
 */
package com.yy.onepiece.consignor.sellrecord

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class ListHeadVB : ItemViewBinder<String, ListHeadVB.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        bindTitle(holder, item)
    }

    protected open fun bindTitle(holder: ViewHolder, item: String) {
        holder.itemView.findViewById<TextView>(R.id.tv_text).text = item
    }

    protected open fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_sell_record_head, parent, false)
        return ViewHolder(view)
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
