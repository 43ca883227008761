package com.yy.onepiece.search.vb.filter

import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.search.bean.FilterItem

abstract class SingleSelectFilterVb<T : FilterItem, VH : RecyclerView.ViewHolder> : ItemViewBinder<T, VH>() {

    open fun setItemSelected(holder: VH, item: T, selected: Boolean) {
        val parent = item.getParent()
        // Deselect the other selected children of the parent before selecting this item
        if (parent != null && !parent.isEnabled() && selected) {
            val selectedSibs = parent.children.filter { it.isSelected && it != item }
            selectedSibs.forEach {
                it.isSelected = false
                val pos = adapter.items.indexOf(it)
                if (pos >= 0) adapter.notifyItemChanged(pos)
            }
        }
        if (item.isSelected != selected) {
            item.isSelected = selected
            adapter.notifyItemChanged(holder.getAdapterPosition())
        }
    }
}
