/*
 * ItemViewBinder for PlanTextItem rows in a multitype list. Each holder looks up its title and
 * content views once, and each bind only copies the item's title and text into them.
 */
package com.yy.onepiece.plan.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.plan.model.PlanTextItem

/**
 * Shows one PlanTextItem as a title row and a content row.
 */
class PlanDetailTextVb : ItemViewBinder<PlanTextItem, PlanDetailTextVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_plan_detail_text, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: PlanTextItem) {
        holder.titleView.text = item.title
        holder.contentView.text = item.text
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so rebinding a recycled row skips findViewById.
         */
        val titleView = view.findViewById<TextView>(R.id.tvTitle)
        val contentView = view.findViewById<TextView>(R.id.tvContent)
    }
}
