/*
 * Binds marketing tool entries to MarketingToolsItemView rows that are built in code, not inflated
 * from a layout. Each bind sets the name, then either highlighted countdown text or the plain
 * description, then the icon and the "new" tag. Taps are forwarded to itemClickListener with the
 * entry's type. The listener is read at tap time, so it can be set or replaced after rows are
 * bound.
 */
package com.yy.onepiece.marketingtools.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.marketingtools.bean.MarketToolBean
import com.yy.onepiece.marketingtools.control.MarketingToolController
import com.yy.onepiece.ui.widget.MarketingToolsItemView

class MarketToolsVb : ItemViewBinder<MarketToolBean, MarketToolsVb.ViewHolder>() {

    /**
     * When this is null, taps do nothing. The callback receives the tool's MarketingType, not the
     * whole bean.
     */
    var itemClickListener: ((itemData: MarketingToolController.MarketingType) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(MarketingToolsItemView(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MarketToolBean) {
        (holder.itemView as? MarketingToolsItemView)?.run {
            setName(item.name)
            // Non-empty countdown text replaces the description, so desc is shown only when
            // countDownTxt is empty.
            if (item.countDownTxt.isNotEmpty()) {
                setHighlightDescription(item.countDownTxt)
            } else {
                setDescription(item.desc)
            }
            setIcon(item.icon)
            setTagNewVisible(item.showNew)
            setOnClickListener {
                itemClickListener?.invoke(item.type)
            }
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
