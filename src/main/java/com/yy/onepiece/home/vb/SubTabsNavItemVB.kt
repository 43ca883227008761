/*
 * Binds sub-tab navigation entries and highlights the entry whose adapter position equals
 * selectedIndex. A click on another entry moves selectedIndex and tells the listener the new and
 * old positions. selectedIndex is shared by every row this binder binds, and nothing here rebinds
 * the previously selected row.
 */
package com.yy.onepiece.home.vb

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.home.bean.SubTabInfo
import org.jetbrains.anko.sdk19.coroutines.onClick

class SubTabsNavItemVB(var selectedIndex: Int, val listener: OnSelectListener)
    : ItemViewBinder<SubTabInfo, SubTabsNavItemVB.VH>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val view = inflater.inflate(R.layout.item_sub_tabs_nav, parent, false)
        return VH(view)
    }


    override fun onBindViewHolder(holder: VH, item: SubTabInfo) {
        holder.title.text = item.name
        // With selectedIndex 2, the row at position 2 is selected and bold, while the row at
        // position 0 stays plain.
        holder.title.isSelected = selectedIndex == holder.adapterPosition
        if (selectedIndex == holder.adapterPosition) {
            holder.title.typeface = Typeface.DEFAULT_BOLD
        } else {
            holder.title.typeface = Typeface.DEFAULT
        }
        holder.title.onClick {
            // Only a change of the selected tab is reported to the listener
            if (selectedIndex != holder.adapterPosition) {
                // The old index is saved before it is overwritten so the listener gets both, so
                // tapping position 3 while 1 is selected reports (3, 1).
                val oldNtIndex = selectedIndex
                selectedIndex = holder.adapterPosition
                listener.onItemSelected(selectedIndex, oldNtIndex)
            }
        }
    }

    class VH(item: View) : RecyclerView.ViewHolder(item) {
        val title: TextView = item.findViewById(butterknife.R.id.title)
    }

    interface OnSelectListener {
        fun onItemSelected(current: Int, last: Int)
    }
}
