/*
 * Renders a plain CharSequence as a list section title. Because it is bound to CharSequence, a
 * multitype adapter that registers it shows every string item with the item_plan_list_title
 * layout.
 */
package com.yy.onepiece.plan.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

/**
 * 计划列表标题栏
 */
class PlanListTitleVb : ItemViewBinder<CharSequence, PlanListTitleVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_plan_list_title, parent, false))
    }

    /**
     * The text is set as it is, so any spans in the CharSequence are kept.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: CharSequence) {
        holder.titleView.text = item
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView = view.findViewById<TextView>(R.id.tvTitle)
    }
}
