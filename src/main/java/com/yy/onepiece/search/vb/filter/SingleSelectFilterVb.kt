package com.yy.onepiece.search.vb.filter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.util.toDp
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.search.bean.FilterItem

abstract class SingleSelectFilterVb<T : FilterItem, VH : RecyclerView.ViewHolder> : ItemViewBinder<T, VH>() {

    override fun onBindViewHolder(holder: VH, item: T) {
        applyItemMargins(holder)
        bind(holder, item)
    }

    open fun bind(holder: VH, item: T) {}

    /** Every filter item gets a 5dp margin on each side unless a subclass sets its own. */
    open fun applyItemMargins(holder: VH) {
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(5.toDp(), 5.toDp(), 5.toDp(), 5.toDp())
    }

    open fun setItemSelected(holder: VH, item: T, selected: Boolean) {
        val parent = item.parent
        // Deselect the other selected children of the parent before selecting this item
        if (parent != null && !parent.enabled && selected) {
            val selectedSibs = parent.children.filter { it.selected && it != item }
            selectedSibs.forEach {
                it.selected = false
                val pos = adapter.items.indexOf(it)
                if (pos >= 0) adapter.notifyItemChanged(pos)
            }
        }
        if (item.selected != selected) {
            item.selected = selected
            adapter.notifyItemChanged(holder.getAdapterPosition())
        }
    }
}
