/*
 * Binds plain keyword-suggestion rows: the suggestion text is shown with the current query
 * highlighted case-sensitively, and a tap passes that text to the caller's onClick. The keyword
 * lambda is read at each bind, so the highlight follows the latest query.
 */
package com.yy.onepiece.search.vb.association

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.search.model.KeywordAssociation
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.search.KeywordHighlighter
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_search_keyword_association.*

class KeywordAssociationVb(val onClick: (String) -> Unit,
                           private val keyword: () -> String) : ItemViewBinder<KeywordAssociation, KeywordAssociationVb.ViewHolder>() {

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_search_keyword_association, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: KeywordAssociation) {
        holder.tvText.text = KeywordHighlighter.highlight(item.keyword, keyword.invoke(), ignoreCase = false)
        // The listener is replaced on each bind, so a recycled holder always reports the
        // suggestion it currently shows.
        holder.itemView.setOnClickListener {
            onClick.invoke(item.keyword)
        }
    }
}
