package com.yy.onepiece.search

import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder

abstract class TrackedHolderBinder<T, VH : RecyclerView.ViewHolder> : ItemViewBinder<T, VH>() {

    /**
     * Holders are added on attach and removed on detach or recycle, so refresh implementations can walk just
     * these.
     */
    val attachedHolders = ArrayList<VH>()

    abstract fun refresh()

    open fun onVisibilityChanged(visible: Boolean) {
        // empty implementation
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        attachedHolders.add(holder)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        attachedHolders.remove(holder)
    }

    override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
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
