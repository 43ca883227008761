package com.yy.onepiece.search

import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder

abstract class TrackedHolderBinder<T, VH : RecyclerView.ViewHolder> : ItemViewBinder<T, VH>() {

    /**
     * Holders are added in d and removed in e or b, so refresh implementations can walk just
     * these.
     */
    val attachedHolders = ArrayList<VH>()

    abstract fun refresh()

    open fun onVisibilityChanged(visible: Boolean) {
        // empty implementation
    }

    override fun d(holder: VH) {
        super.d(holder)
        attachedHolders.add(holder)
    }

    override fun e(holder: VH) {
        super.e(holder)
        attachedHolders.remove(holder)
    }

    override fun b(holder: VH) {
        super.b(holder)
        attachedHolders.remove(holder)
    }

    /**
     * adapterPosition is negative when the holder has no position. The size check also covers a
     * list that has shrunk since binding.
     */
    fun isPositionValid(holder: VH): Boolean {
        val pos = holder.adapterPosition
        return pos >= 0 && adapter.items.size > pos
    }
}
