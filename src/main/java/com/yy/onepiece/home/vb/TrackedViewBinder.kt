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

    /** Releases what the binder keeps beyond its holders (timers and the like). */
    open fun onDestroy() {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH = createViewHolder(inflater, parent)

    override fun onBindViewHolder(holder: VH, item: T) = bindViewHolder(holder, item)

    /** Subclasses build their holder here unless they override onCreateViewHolder. */
    protected open fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH =
            throw UnsupportedOperationException(javaClass.name + " creates no view holder")

    protected open fun bindViewHolder(holder: VH, item: T) = bindItem(holder, item)

    protected open fun bindItem(holder: VH, item: T) = bindData(holder, item)

    protected open fun bindData(holder: VH, item: T) {}

    protected override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        holders.add(holder)
        applyItemPadding(holder)
        attachVideo(holder)
    }

    /** Runs on attach, once the holder's layout params (its span) are known. */
    open fun applyItemPadding(holder: VH) {}

    /** Runs on attach after the padding; holders with a video view hand it to the player here. */
    open fun attachVideo(holder: VH) {}

    /** Runs on detach, after the holder has left the holders list. */
    open fun detachFromWindow(holder: VH) {}

    protected override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        holders.remove(holder)
        detachFromWindow(holder)
    }

    /**
     * A holder that is already gone from the list is left unchanged by the removal.
     */
    protected override fun onViewRecycled(holder: VH) {
        super.onViewRecycled(holder)
        holders.remove(holder)
    }
}
