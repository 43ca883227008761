/*
 * Shows TimeType choices as equal-width grid cells where only one can be selected. The binder
 * keeps the selected adapter position in selectedPosition. A click stores the clicked row's
 * position, reports its TimeType through selectCallback and redraws the whole adapter, so each
 * cell recomputes its selected state in bindTime.
 */
package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.product.bean.TimeType

/**
 * @description 设置竞拍时常
 */
class AutionSelectItemVb : ItemViewBinder<TimeType, AutionSelectItemVb.ViewHolder>() {

    var selectCallback: ISelectCallback? = null
    /**
     * -1 means nothing is selected, so no cell matches on first bind.
     */
    var selectedPosition: Int = -1

    interface ISelectCallback {
        fun select(value: TimeType)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TimeType) {
        bindTime(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Splits the parent width into three columns after four 7dp gaps; if 7.toDp() yields 21, a
        // 1080px parent gives (1080 - 84) / 3 = 332.
        val width = (parent.measuredWidth - 7.toDp() * 4) / 3
        val view = inflater.inflate(R.layout.item_auction_select_time, parent, false)
        // The cast assumes the list uses a GridLayoutManager; other layout managers give other
        // LayoutParams types and the cast throws.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        layoutParams.width = width
        view.layoutParams = layoutParams
        return ViewHolder(view)
    }

    protected fun bindTime(holder: ViewHolder, item: TimeType) {
        holder.itemView.isSelected = selectedPosition == getPosition(holder)

        holder.numView.text = item.name

        holder.itemView.setOnClickListener {
            selectedPosition = getPosition(holder)
            selectCallback?.select(item)
            getAdapter().notifyDataSetChanged()
        }
    }

    class ViewHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {
        val numView = containerView.findViewById<TextView>(R.id.num_time)
    }
}
