/*
 * Draws a full-width blank spacer in the staggered home grid, with a height taken from the item or
 * measured once after layout. An item whose height is 0 is measured from the gap to the view at
 * the previous adapter position. applyHeight writes the result back onto the item, so later binds
 * reuse it. Exposure is not reported, and clicks go to an empty onItemClick.
 */
package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.yy.onepiece.home.bean.StaggeredGridEmptyBlock
import com.yy.onepiece.home.bean.StaggeredGridInfo

class StaggeredGridEmptyBlockVb : StaggeredGridBaseVb<StaggeredGridInfo, StaggeredGridBaseVb.ViewHolder>() {
    //空白是一个有高度的占位View
    override fun bindItem(holder: StaggeredGridBaseVb.ViewHolder, item: StaggeredGridInfo) {
        bindBlock(holder as ViewHolder, item as StaggeredGridEmptyBlock)
    }

    override fun reportItemExposure(position: Int, item: StaggeredGridInfo) {
        //do nothing
    }

    override fun reportItemClick(position: Int, item: StaggeredGridInfo) {
        onItemClick(position, item as StaggeredGridEmptyBlock)
    }

    fun onItemClick(position: Int, item: StaggeredGridEmptyBlock) {

    }

    protected override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        //宽度铺满、初始高度为0的占位View
        val view: View = View(parent.context)
        // Height starts at 0, so the cell takes no space until bindBlock supplies one.
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 0)
        return ViewHolder(view)
    }

    protected fun bindBlock(holder: ViewHolder, item: StaggeredGridEmptyBlock) {
        super.bindItem(holder, item)
        //如果高度为0，则创建监听并更新高度
        if (item.height == 0) {
            holder.itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    //只回调一次
                    view.removeOnLayoutChangeListener(this)
                    val parent = holder.itemView.parent
                    val position = holder.adapterPosition
                    // Measuring needs an item before this one. At position 0, or with a single
                    // child, the height stays 0, and since the listener is already removed it is
                    // not tried again on this bind.
                    if (parent is RecyclerView && parent.childCount > 1 && position > 0) {
                        val belowViewHolder = parent.findViewHolderForAdapterPosition(position - 1)
                        val aboveViewHolder = parent.findViewHolderForAdapterPosition(position + 1)
                        val aboveItemView = belowViewHolder?.itemView
                        val belowItemView = aboveViewHolder?.itemView
                        // Example: if the view at position - 1 ends at bottom 800 and this cell's
                        // top is 500, the height becomes 300. If that view holder is not currently
                        // laid out, the value is 0.
                        val value = if (aboveItemView != null && belowItemView !is StaggeredGridBaseVb.ViewHolder) {
                            //上一项底部与本项顶部的差值即为占位高度
                            aboveItemView.bottom - holder.itemView.top
                        } else 0
                        applyHeight(holder, item, value)
                    }
                }
            })
        } else {
            applyHeight(holder, item)
        }
    }

    private fun applyHeight(holder: ViewHolder, item: StaggeredGridEmptyBlock, newHeight: Int = item.height) {
        // Example: stored 0 and measured 300 gives hasChanged true and stores 300. A later rebind
        // passes the default 300 against 300, so hasChanged is false.
        val hasChanged = item.height != newHeight
        item.height = newHeight
        // The layout params change is posted so it runs after the current layout pass, including
        // when called from inside onLayoutChange.
        holder.itemView.post {
            holder.itemView.updateLayoutParams {
                height = item.height
            }
            // Only a newly measured height that differs from the stored one triggers
            // invalidateSpans. A plain rebind just reapplies the height.
            if (hasChanged) {
                invalidateSpans(holder)
            }
        }
    }

    class ViewHolder(view: View) : StaggeredGridBaseVb.ViewHolder(view)
}
