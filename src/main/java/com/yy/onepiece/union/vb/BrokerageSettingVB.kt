/*
 * Binds ItemBean rows of a multi-type RecyclerView list. onCreateViewHolder inflates the
 * item_union_my_fans layout into a VH, and onBindViewHolder fills its number, desc and edit views
 * from the bean and connects the row's click to the bean's optional listener.
 */
package com.yy.onepiece.union.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.union.module.BrokerageSettingModule.ItemBean
import kotlinx.android.extensions.LayoutContainer
import org.jetbrains.anko.sdk19.coroutines.onClick

class BrokerageSettingVB : ItemViewBinder<ItemBean, BrokerageSettingVB.VH>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: VH, value: ItemBean) {
        bindItem(holder, value)
    }


    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val v = inflater.inflate(R.layout.item_union_my_fans, parent, false)
        return VH(v)
    }

    /**
     * When showEditable is false the edit view is set to GONE, so it takes no space in the layout.
     * The row becomes clickable only when the bean carries a clickListener, and that listener
     * receives the row view itself.
     */
    protected fun bindItem(holder: VH, item: ItemBean) {
        holder.containerView.findViewById<TextView>(R.id.number).text = item.number

        holder.containerView.findViewById<TextView>(R.id.desc).text = item.desc
        holder.containerView.findViewById<TextView>(R.id.edit).visibility = if (item.showEditable) View.VISIBLE else View.GONE
        if (item.clickListener != null) {
            holder.itemView.onClick { item.clickListener!!.onClick(holder.itemView) }
        } else {
            holder.itemView.isClickable = false
        }

    }

    class VH(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

}
