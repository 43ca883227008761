/*
 * Binds day items for a multi-select list, keyed by item name. Each row shows a check mark when
 * its name is in selectedDays. A tap flips that membership, updates the mark in place and reports
 * the change through ISelctNoticeDay. Two items with the same name share one selection state.
 */
package com.yy.onepiece.mobilelive.notice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class DaySelectBinder(val callBack: ISelctNoticeDay) : ItemViewBinder<NoticeDayItem, DaySelectBinder.Holder>() {
    /**
     * One list shared by every row this binder binds. Nothing here clears it, so selections
     * survive rows being recycled and rebound.
     */
    val selectedDays: MutableList<String> = mutableListOf()
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder = inflateHolder(inflater, parent)
    override fun onBindViewHolder(holder: Holder, item: NoticeDayItem) = bindItem(holder, item)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView = view.findViewById<TextView>(R.id.selectDayName)
        val checkView = view.findViewById<ImageView>(R.id.selectCheck)
        val containerView = view.findViewById<RelativeLayout>(R.id.container)
    }

    protected fun inflateHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val itemView = inflater.inflate(R.layout.layout_select_notice_day, parent, false)
        return Holder(itemView)
    }

    protected fun bindItem(holder: Holder, item: NoticeDayItem) {
        holder.nameView.text = item.name
        // Recomputed on every bind because a recycled holder may still show the mark of the item
        // it held before.
        holder.checkView.visibility = when(selectedDays.contains(item.name)) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        // The listener is replaced on each bind and captures the current item, so a recycled row
        // toggles the day it now shows.
        holder.containerView.setOnClickListener {
            when (selectedDays.contains(item.name)) {
                true -> {
                    holder.checkView.visibility = View.GONE
                    // The contains check before add keeps each name stored at most once, so this
                    // single remove clears it fully.
                    selectedDays.remove(item.name)
                    callBack.del(item)
                }
                else -> {
                    holder.checkView.visibility = View.VISIBLE
                    selectedDays.add(item.name)
                    callBack.add(item)
                }
            }
        }
    }

    interface ISelctNoticeDay {
        fun add(item: NoticeDayItem)
        fun del(item: NoticeDayItem)
    }
}
