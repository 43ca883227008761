/*
 * Renders a QuoteGoodInfo as a single line saying that a quote was deleted. It uses the
 * item_empty_quote layout, with the seller's nickname in one text view and the deletion notice in
 * the other.
 */
package com.yy.onepiece.lookforgoods.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.lookforgood.bean.QuoteGoodInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import kotlinx.android.synthetic.main.item_empty_quote.view.*

class DeletedQuoteVb  : ItemViewBinder<QuoteGoodInfo, DeletedQuoteVb.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DeletedQuoteVb.ViewHolder {
        val view = inflater.inflate(R.layout.item_empty_quote, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeletedQuoteVb.ViewHolder, item: QuoteGoodInfo) {
        holder.itemView.apply {
            content.text = item.selllerNickName
            // Kotlin string concatenation turns a null deleteTimeStr into the text "null" rather
            // than failing.
            content2.text = " 删除了一条报价信息 " + item.deleteTimeStr

        }
    }

}
