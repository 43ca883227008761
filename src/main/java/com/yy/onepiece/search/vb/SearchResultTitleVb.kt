/*
 * Binds a FilterLabel to a section header row by inflating item_search_result_title and writing
 * the label's title into tvTitle, with no click handling or state.
 */
package com.yy.onepiece.search.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.search.bean.FilterLabel
import kotlinx.android.extensions.LayoutContainer

class SearchResultTitleVb : ItemViewBinder<FilterLabel,
        SearchResultTitleVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        var view = inflater.inflate(R.layout.item_search_result_title, parent, false)
        var viewHoler = ViewHolder(view)
        return viewHoler
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FilterLabel) {
        holder.containerView.findViewById<TextView>(R.id.tvTitle).text = item.title
    }

    /**
     * LayoutContainer exposes containerView as the root view, so the bind step looks up tvTitle
     * from it.
     */
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer
}
