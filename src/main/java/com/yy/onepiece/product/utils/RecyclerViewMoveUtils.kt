/*
 * Reorders the items of a MultiTypeAdapter by dragging, with swiping disabled. onMove shifts the
 * dragged item through the adapter's list and reports the move, and clearView triggers a full
 * refresh when the drag ends.
 */
package com.yy.onepiece.product.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.DOWN
import androidx.recyclerview.widget.ItemTouchHelper.LEFT
import androidx.recyclerview.widget.ItemTouchHelper.RIGHT
import androidx.recyclerview.widget.ItemTouchHelper.UP
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import java.util.Collections

class RecyclerViewMoveUtils(private val adapter: MultiTypeAdapter):
        ItemTouchHelper.Callback() {

  override fun isItemViewSwipeEnabled(): Boolean = false

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    // do nothing
  }

  override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
    super.clearView(recyclerView, viewHolder)
    adapter.notifyDataSetChanged()
  }

  /**
   * If either holder implements ViewHolderDragInterface and its canDrag returns false, the move is
   * refused.
   */
  override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
    if (viewHolder is ViewHolderDragInterface) {
      if(!viewHolder.canDrag()){
        return false
      }
    }
    if (target is ViewHolderDragInterface) {
      if(!target.canDrag()) {
        return false
      }
    }

    val items = adapter.items
    val fromPosition = viewHolder.adapterPosition
    val toPosition = target.adapterPosition
    // Adjacent swaps shift the items rather than exchanging the two ends. Moving 1 to 3 swaps
    // (1,2) then (2,3), so the dragged item lands at 3 and the items that were at 2 and 3 each
    // move up one.
    if (fromPosition < toPosition) {
      for (i in fromPosition until toPosition) {
        Collections.swap(items, i, i + 1)
      }
    } else if (fromPosition >= toPosition + 1) {
      for (i in fromPosition downTo toPosition + 1) {
        Collections.swap(items, i, i-1)
      }
    }
    this.adapter.notifyItemMoved(fromPosition, toPosition)
    return true
  }

  /**
   * Grids can drag in all four directions and other layouts only vertically; swipe flags are 0.
   */
  override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int = makeMovementFlags(if(recyclerView.layoutManager is GridLayoutManager)UP or DOWN or LEFT or RIGHT else UP or DOWN,0)

}
