/*
 * Sizes a spacer item so that a category's content, plus the spacer, fills the height of the
 * RecyclerView. It records the parent's measured size when a holder is created. On each bind it
 * estimates the category's content height from dimension resources and gives the spacer the
 * remaining height.
 */
package com.yy.onepiece.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.category.bean.Category
import com.yy.onepiece.R
import com.yy.common.multitype.ItemViewBinder

class BlankVb : ItemViewBinder<Category, BlankVb.ViewHolder>() {
    /**
     * These values are taken from the parent when a view holder is created and are shared by every
     * later bind of this binder instance.
     */
    private var measuredWidth: Int = 0
    private var measuredHeight: Int = 0
    private var blankHeight: Int = 0

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        measuredWidth = parent.measuredWidth
        measuredHeight = parent.measuredHeight
        val v = inflater.inflate(R.layout.item_category_blank, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Category) {
        // When the parent had not been measured yet (height 0), the spacer keeps its layout
        // height.
        if (computeCategoryHeight(holder.itemView.context, item) > 0 && measuredHeight > 0) {
            // The spacer takes the leftover space, floored at zero: in a 1000px parent with 700px
            // of content it gets 300px, and with 1200px of content it gets 0.
            blankHeight = (measuredHeight - computeCategoryHeight(holder.itemView.context, item)).coerceAtLeast(0)
            val layoutParams = holder.blank.layoutParams?.also {
                it.height = blankHeight
            } ?: LinearLayout.LayoutParams(measuredWidth, blankHeight)
            holder.blank.layoutParams = layoutParams
        }
    }

    /**
     * The estimate always includes the sub-category title height, adds the banner height only when
     * banners exist, and adds a multiple of the third-level row height.
     */
    private fun computeCategoryHeight(context: Context, category: Category): Int {
        var height = context.resources.getDimensionPixelSize(R.dimen.sub_category_title_high)
        if (category.banners.isNotEmpty()) {
            height += context.resources.getDimensionPixelSize(R.dimen.category_banner_high)
        }
        if (category.children.isNotEmpty()) {
            // The count includes only grandchildren; a child with no children of its own adds
            // nothing.
            var three = 0
            category.children.forEach {
                if (it.children.isNotEmpty()) {
                    three += it.children.size
                }
            }
            // The multiplier is three / 3 + three % 3, so 7 grandchildren give 2 + 1 = 3
            // third-category heights.
            height += ((three / 3) + three % 3) * context.resources.getDimensionPixelSize(R.dimen.third_category_high)
        }
        return height
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val blank = v.findViewById<View>(R.id.view_blank)
    }
}
