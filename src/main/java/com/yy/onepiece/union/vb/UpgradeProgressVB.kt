/*
 * Fills upgrade-progress rows with a title, a progress bar and a count label. Items come in as Any
 * and are cast to UpgradeModule.ItemBean. Once progress reaches total, the bar is filled to its
 * max and a fixed label replaces the numbers. Otherwise the bar gets a whole-number percentage and
 * the label reads progress/total, formatted as yuan when isPrice is set.
 */
package com.yy.onepiece.union.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.union.module.UpgradeModule
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_union_upgrade_progress.*

class UpgradeProgressVB : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Any other item type makes this cast throw a ClassCastException.
        bindItem(holder as VH, item as UpgradeModule.ItemBean)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val view = inflater.inflate(R.layout.item_union_upgrade_progress, parent, false)
        return VH(view)
    }

    protected fun bindItem(holder: VH, item: UpgradeModule.ItemBean) {
        holder.title.text = item.title

        // Progress beyond total also counts as done, and a total of 0 with non-negative progress
        // lands here, so it never reaches the division below.
        if (item.progress >= item.total){
            holder.progress.progress = holder.progress.max
            holder.number.text = "已完成"

        }else {
            // Float division, then scaling and truncation: progress 37 of total 120 gives 30.83,
            // which becomes 30.
            holder.progress.progress = (item.progress * 1.0f/item.total*100).toInt()
            // With isPrice set, both numbers go through PriceUtils.formatYuanTrimmed; without it,
            // the raw values are shown.
            holder.number.text = if (item.isPrice) "${PriceUtils.formatYuanTrimmed(item.progress)}/${PriceUtils.formatYuanTrimmed(item.total)}" else "${item.progress}/${item.total}"

        }


    }

    class VH(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

}
