/*
 * Binds a FilterHeader to the no-result row, showing a shortened title inside the search_no_result
 * message. The title is HTML-escaped before it is formatted in, and the whole string is then
 * parsed by Html.fromHtml. Markup in the string resource therefore renders, while markup typed
 * into the title shows as literal text.
 */
package com.yy.onepiece.search.vb

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.search.bean.FilterHeader
import kotlinx.android.extensions.LayoutContainer

class SearchResultEmptyVb : ItemViewBinder<FilterHeader,
        SearchResultEmptyVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        var view = inflater.inflate(R.layout.item_search_result_empty, parent, false)
        var viewHoler = ViewHolder(view)
        return viewHoler
    }

    /**
     * Lint's check of format arguments against the string resource is switched off for this call.
     */
    @SuppressLint("StringFormatMatches")
    override fun onBindViewHolder(holder: ViewHolder, item: FilterHeader) {
        var title = ""
        // Titles of up to seven characters stay whole; a ten-character title keeps its first seven
        // characters followed by "...".
        if (item.title.length < 8) {
            title = item.title
        } else {
            title = item.title.substring(0, 7) + "..."
        }
        holder.containerView.findViewById<TextView>(R.id.tvMsg).text = Html.fromHtml(holder.itemView.context.getString(R.string.search_no_result, TextUtils.htmlEncode(title)))
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer
}
