/*
 * Binds an OverviewItem to a two-column row of values and labels, switching the right column to a
 * colored tip when the item's type is 2. Every bind sets visibility and clickability explicitly,
 * so a recycled row never keeps the previous item's layout or click state.
 */
package com.yy.onepiece.datacenter.overview

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class OverviewItemVb : ItemViewBinder<OverviewItem, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: OverviewItem) {
        bind(holder as OverviewItemVb.ViewHolder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_data_center_overview, parent, false)
        return ViewHolder(view)
    }

    /**
     * Values go into the title views and labels go into the description views.
     */
    protected fun bind(holder: ViewHolder, item: OverviewItem) {
        holder.leftTitle.text = item.leftValue
        holder.rightTitle.text = item.rightValue
        holder.leftDesc.text = item.leftLabel
        holder.rightDesc.text = item.rightLabel
        holder.itemView.setOnClickListener(item.clickListener)
        // setOnClickListener marks the view clickable even for a null listener, so this line turns
        // clickability off when the item has none.
        holder.itemView.isClickable = item.clickListener != null

        // Type 2 hides the right value and label and shows the tip instead. Position 1 selects the
        // first fixed text and color; any other position selects the second.
        if (item.type == 2) {
            holder.rightTitle.visibility = View.GONE
            holder.rightDesc.visibility = View.GONE
            holder.rightTip.visibility = View.VISIBLE

            if (item.position == 1) {
                holder.rightTip.text = "低于平均值"
                holder.rightTip.setTextColor(Color.parseColor("#FF4CCD83"))
            } else {
                holder.rightTip.text = "高于平均值"
                holder.rightTip.setTextColor(Color.parseColor("#FFFF8301"))
            }
        } else {
            // Restores the two-column layout in case this holder last displayed a tip row.
            holder.rightTitle.visibility = View.VISIBLE
            holder.rightDesc.visibility = View.VISIBLE
            holder.rightTip.visibility = View.GONE
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * leftTitle is bound to the view with id title, not to a left-specific id.
         */
        val leftTitle : TextView = view.findViewById(R.id.title)
        val rightTitle : TextView = view.findViewById(R.id.titleRight)
        val leftDesc : TextView = view.findViewById(R.id.descLeft)
        val rightDesc : TextView = view.findViewById(R.id.descRight)
        val rightTip : TextView = view.findViewById(R.id.rightTip)
    }
}
