/*
 * Renders selectable filter options in a grid of spanCount columns, building on
 * SingleSelectFilterVb for selection and base margins. bind shows the name and the selected state,
 * and a tap asks setItemSelected for the opposite of the item's current flag. applyItemMargins
 * first applies the base margins, then replaces the horizontal ones by column so the grid gets
 * 10dp outer edges.
 */
package com.yy.onepiece.search.vb.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.search.bean.FilterItem
import com.yy.onepiece.search.bean.FilterTextItem
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_search_filter_category_item.*

class SearchFilterCategoryItemVb(private val spanCount: Int) : SingleSelectFilterVb<FilterItem, SearchFilterCategoryItemVb.ViewHolder>() {

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_search_filter_category_item, parent, false))
    }

    // Items bound here must be FilterTextItem, or the casts throw.
    override fun bind(holder: ViewHolder, item: FilterItem) {
        holder.tvName.text = (item as FilterTextItem).name
        holder.tvName.isSelected = item.selected
        holder.itemView.setOnClickListener {
            setItemSelected(holder, item, !item.selected)
        }
    }

    // Acts only under GridLayoutManager and keeps the top and bottom margins set by super. With
    // spanCount 3, column 0 gets left 10dp and right 0, column 1 gets left 5dp, and column 2 gets
    // left 5dp and right 10dp. With spanCount 1, the first branch matches, so the single column
    // gets no right margin.
    override fun applyItemMargins(holder: ViewHolder) {
        super.applyItemMargins(holder)
        val lp = holder.itemView.layoutParams
        if (lp is GridLayoutManager.LayoutParams) {
            when (lp.spanIndex) {
                0 -> {
                    // left
                    (lp as ViewGroup.MarginLayoutParams).setMargins(10.toDp(),
                            lp.topMargin, 0, lp.bottomMargin)
                }
                spanCount - 1 -> {
                    // right
                    (lp as ViewGroup.MarginLayoutParams).setMargins(5.toDp(),
                            lp.topMargin, 10.toDp(), lp.bottomMargin)
                }
                else -> {
                    // middle
                    (lp as ViewGroup.MarginLayoutParams).setMargins(5.toDp(),
                            lp.topMargin, 0, lp.bottomMargin)
                }
            }
        }
    }
}
