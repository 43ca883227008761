/*
 * Chooses between two tracked binders for a selected product: type 123 gets BigProductVb, and any
 * other type gets SelectProductVb.
 */
package com.yy.onepiece.home.bean

import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ClassLinker
import com.yy.onepiece.home.vb.BigProductVb
import com.yy.onepiece.home.vb.SelectProductVb
import com.yy.onepiece.home.vb.TrackedViewBinder

internal object BigProductClassLinker :
    ClassLinker<SelectProductItemData> {
    override fun index(
        position: Int,
        t: SelectProductItemData
    ): Class<out TrackedViewBinder<SelectProductItemData, out RecyclerView.ViewHolder>> {
        return selectViewClass(position, t)
    }

    fun selectViewClass(
        position: Int,
        any: SelectProductItemData
    ): Class<out TrackedViewBinder<SelectProductItemData, out RecyclerView.ViewHolder>> {

        // Only the item's type matters, and position is ignored. A new big-card type needs a new
        // branch here, or it falls to SelectProductVb.
        return when (any.type) {
            123 -> {
                BigProductVb::class.java
            }
            else -> {
                SelectProductVb::class.java
            }
        }
    }
}
