/*
 * Turns a FilterTitle into a title row in a multitype RecyclerView list by inflating the title
 * layout and putting the item's title into tvTitle. The overrides only delegate to the protected
 * create and bind helpers.
 */
package com.yy.onepiece.search.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.search.bean.FilterTitle
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_search_association_title.*

class SearchAssociationTitleVb : ItemViewBinder<FilterTitle, SearchAssociationTitleVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FilterTitle) {
        bindItem(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_search_association_title, parent, false)
        return ViewHolder(view)
    }

    protected fun bindItem(holder: ViewHolder, item: FilterTitle) {
        // Only the text is rebound, so a recycled holder keeps no other per-item state.
        holder.tvTitle.setText(item.title)
    }

    // LayoutContainer lets the synthetic tvTitle lookup resolve against containerView.
    class ViewHolder(override val containerView: View) :  RecyclerView.ViewHolder(containerView),
        LayoutContainer
}
