/*
 * Binds one ranking row from a UnionInfoModule.ItemBean, showing a title, a number, the gap to the
 * neighbouring rank and a "NO." rank mark. isPrice chooses between money formatting through
 * PriceUtils.formatYuanTrimmed and a plain count. The sign of disRank chooses the wording of the
 * gap.
 */
package com.yy.onepiece.union.vb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.union.module.UnionInfoModule

import kotlinx.android.extensions.LayoutContainer

import kotlin.math.abs

class MyUnionVB : ItemViewBinder<UnionInfoModule.ItemBean, MyUnionVB.VH>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val view = inflater.inflate(R.layout.item_union_my_union, parent, false)
        return VH(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VH, item: UnionInfoModule.ItemBean) {
        holder.containerView.findViewById<TextView>(R.id.title).text = item.title
        if (item.isPrice) {
            holder.containerView.findViewById<TextView>(R.id.number).text =
                PriceUtils.formatYuanTrimmed(item.bean.num)
            // A disRank of 0 or less is shown as how far the next rank trails, using its absolute
            // value, so -150 reads as 150. A positive value is shown as the distance to the rank
            // above.
            if (item.bean.disRank <= 0) {
                holder.containerView.findViewById<TextView>(R.id.desc).text =
                    "下一名差${PriceUtils.formatYuanTrimmed(abs(item.bean.disRank))}元追上"
            } else {
                holder.containerView.findViewById<TextView>(R.id.desc).text =
                    "距上一名${PriceUtils.formatYuanTrimmed(item.bean.disRank)}元"
            }
        } else {
            holder.containerView.findViewById<TextView>(R.id.number).text = item.bean.num.toString()
            if (item.bean.disRank <= 0) {
                holder.containerView.findViewById<TextView>(R.id.desc).text =
                    "下一名差${abs(item.bean.disRank)}个追上"
            } else {
                holder.containerView.findViewById<TextView>(R.id.desc).text =
                    "距上一名${item.bean.disRank}个"
            }
        }
        holder.containerView.findViewById<TextView>(R.id.mark).text = "NO." + item.bean.rank
        // The mark text is set even when it gets hidden; a rank of 0 or below hides the mark
        // completely.
        if (item.bean.rank > 0) {
            holder.containerView.findViewById<TextView>(R.id.mark).visibility = View.VISIBLE
        } else {
            holder.containerView.findViewById<TextView>(R.id.mark).visibility = View.GONE
        }

    }

    class VH(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
