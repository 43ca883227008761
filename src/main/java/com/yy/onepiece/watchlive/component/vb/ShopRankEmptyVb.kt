/*
 * Shows a placeholder row whose tip text is the bound string.
 */
package com.yy.onepiece.watchlive.component.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class ShopRankEmptyVb : ItemViewBinder<String, ShopRankEmptyVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view =
            inflater.inflate(com.yy.onepiece.R.layout.item_shop_rank_empty, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks the tip view up on each bind, since ViewHolder caches nothing.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        // An empty string hides the tip. A non-empty one sets it VISIBLE again, because a recycled
        // holder may still have it hidden.
        if(item.isEmpty()){
            holder.itemView.findViewById<TextView>(R.id.textTip).visibility =View.GONE
        }else{
            holder.itemView.findViewById<TextView>(R.id.textTip).visibility =View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.textTip).text = item
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
