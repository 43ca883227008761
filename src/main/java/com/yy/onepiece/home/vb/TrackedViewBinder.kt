package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class TrackedViewBinder<T, VH : RecyclerView.ViewHolder> : BaseViewBinder<T, VH>() {

    /**
     * Holders attached to the window; added on attach, removed on detach or recycle.
     */
    val holders = ArrayList<VH>()

    // True while the holder's adapter position points at an existing item
    fun isHolderAttached(holder: VH): Boolean = holder.adapterPosition.let { it >= 0 && it < adapter.items.size }
    fun hasNoHolders(): Boolean = holders.isEmpty()

    /**
     * Reports exposure for the holders currently in the holders list.
     */
    abstract fun reportExposure()

    open fun onVisibilityChanged(stop: Boolean) {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH = createViewHolder(inflater, parent)

    override fun onBindViewHolder(holder: VH, item: T) = bindViewHolder(holder, item)

    /** Subclasses build their holder here unless they override onCreateViewHolder. */
    protected open fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH =
            throw UnsupportedOperationException(javaClass.name + " creates no view holder")

    protected open fun bindViewHolder(holder: VH, item: T) = bindItem(holder, item)

    protected open fun bindItem(holder: VH, item: T) {}

    protected override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        holders.add(holder)
    }

    protected override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        holders.remove(holder)
    }

    /**
     * A holder that is already gone from the list is left unchanged by the removal.
     */
    protected override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        holders.remove(holder)
    }
}
