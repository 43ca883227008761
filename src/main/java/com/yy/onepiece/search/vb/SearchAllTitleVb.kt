/*
 * Turns a FilterSection into a section header row in a multitype RecyclerView list: it inflates
 * the header layout, shows the section title, sends taps on the "more" view to the section's own
 * onMoreClick callback, and hides the divider on the first row. The two overrides only delegate to
 * the protected create and bind helpers.
 */
package com.yy.onepiece.search.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.search.bean.FilterSection
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_search_all_title.*

class SearchAllTitleVb: ItemViewBinder<FilterSection, SearchAllTitleVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FilterSection) {
        bindItem(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_search_all_title, parent, false)
        return ViewHolder(view)
    }

    protected fun bindItem(holder: ViewHolder, item: FilterSection) {
        holder.tvTitle.text = item.title
        // The listener is set again on every bind, so a recycled holder always calls the callback
        // of the item it now shows.
        holder.tvMore.setOnClickListener {
            item.onMoreClick.invoke()
        }
        // adapterPosition is read at bind time, so the top row (position 0) has no divider and
        // every later header shows one.
        holder.divider.visibility = if (holder.adapterPosition == 0) View.GONE else View.VISIBLE
    }

    class ViewHolder(override val containerView: View) :  RecyclerView.ViewHolder(containerView),
        LayoutContainer
}
