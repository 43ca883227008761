/*
 * Shows one SearchHistory record as a single row with its keywords as tags in a TagView and a
 * delete icon. Tag taps go to tagClickListener and delete taps go to deleteListener. Both are
 * passed in at construction and either may be null. The row is hidden when the record has no
 * keywords, and every bind rebuilds the tags from scratch.
 */
package com.yy.onepiece.search.vb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.search.model.SearchHistory
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.tagview.OnTagClickListener
import com.yy.common.ui.widget.tagview.TagItem
import com.yy.common.ui.widget.tagview.TagView
import com.yy.onepiece.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_search_history.*

class SearchHistoryVb(
        private val tagClickListener: OnTagClickListener?,
        private val deleteListener: View.OnClickListener?
): ItemViewBinder<SearchHistory, SearchHistoryVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SearchHistory) {
        bindItem(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_search_history, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("CheckResult")
    protected fun bindItem(holder: ViewHolder, item: SearchHistory) {
        // An empty history still gets a holder, but its row is hidden.
        holder.itemView.visibility = if (item.keywords.isEmpty()) View.GONE else View.VISIBLE
        // The listener receives the delete icon itself as the clicked view, and a null listener
        // makes the tap do nothing.
        holder.ivDelete.clicks().subscribe { deleteListener?.onClick(holder.ivDelete) }
        (holder.tagView as TagView).removeAllTags()
        // The tags were cleared just above because a recycled holder still holds the previous
        // record's tags. Each keyword is then added as one TagItem through popTag.
        item.keywords.forEach {
            (holder.tagView as TagView).popTag(TagItem(it))
        }
        (holder.tagView as TagView).setOnTagClickListener(tagClickListener)
    }

    class ViewHolder(override val containerView: View) :  RecyclerView.ViewHolder(containerView),
        LayoutContainer
}
