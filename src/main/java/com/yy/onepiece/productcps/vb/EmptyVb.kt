/*
 * Shows a fixed empty-state row from a static layout; the String item it is bound to is ignored.
 */
package com.yy.onepiece.productcps.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class EmptyVb : ItemViewBinder<String, EmptyVb.EmptyBinder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyBinder {
        val view = inflater.inflate(R.layout.item_empty_vb, parent, false)
        return EmptyBinder(view)
    }

    /**
     * Nothing to bind, because the layout has no data-driven views.
     */
    override fun onBindViewHolder(holder: EmptyBinder, item: String) {
    }

    class EmptyBinder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)
}
