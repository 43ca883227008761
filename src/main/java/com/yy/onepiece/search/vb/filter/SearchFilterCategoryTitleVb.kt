/*
 * Binds filter category heading rows by showing the FilterCategoryTitle name, with no click
 * handling or selection state.
 */
package com.yy.onepiece.search.vb.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.search.bean.FilterCategoryTitle
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_search_filter_category_title.*

class SearchFilterCategoryTitleVb : ItemViewBinder<FilterCategoryTitle, SearchFilterCategoryTitleVb.ViewHolder>() {

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    // attachToRoot is false because RecyclerView attaches the item view itself.
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_search_filter_category_title, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FilterCategoryTitle) {
        holder.tvName.text = item.name
    }
}
