/*
 * Fills power-ranking rows with a title, a number and an optional trend icon. Items come in as Any
 * and are cast to UnionPowerRankModule.PowerItem, so this binder only works for lists of that
 * type. When trendVisible is set, the sign of trend picks the stay, down or up icon; otherwise the
 * icon is hidden.
 */
package com.yy.onepiece.union.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.union.module.UnionPowerRankModule
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_union_power.*

class UnionPowerVB : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Any other item type makes this cast throw a ClassCastException.
        bindItem(holder as VH, item as UnionPowerRankModule.PowerItem)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val view = inflater.inflate(R.layout.item_union_power, parent, false)
        return VH(view)
    }

    protected fun bindItem(holder: VH, item: UnionPowerRankModule.PowerItem) {
        holder.title.text = item.title
        // num goes into the view as it is, with no formatting.
        holder.number.text = item.num
        if (item.trendVisible) {
            holder.image.visibility = View.VISIBLE
            // Only the sign of trend matters: 0 picks stay, -3 picks down and 5 picks up.
            if (item.trend == 0) {
                holder.image.setImageResource(R.drawable.ico_data_stay)
            } else if (item.trend < 0) {
                holder.image.setImageResource(R.drawable.ico_data_down)

            } else {
                holder.image.setImageResource(R.drawable.ico_data_up)

            }
        } else {
            // GONE also frees the icon's layout space, not just its pixels.
            holder.image.visibility = View.GONE
        }

    }

    class VH(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

}
