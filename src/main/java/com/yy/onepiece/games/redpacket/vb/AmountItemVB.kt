/*
 * Binds recharge amount options into a list, loading each option's picture and showing a selection
 * marker on the row whose adapter position equals selectedIndex. Tapping an unselected row stores
 * its position as selectedIndex and passes its item to refreshListener. Other rows change their
 * marker only when they are bound again.
 */
package com.yy.onepiece.games.redpacket.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.games.redpacket.bean.ChargeConfigRes
import com.yy.onepiece.glide.GlideUtils

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_red_packet_recharge_amount.*

import org.jetbrains.anko.sdk19.coroutines.onClick

class AmountItemVB(var selectedIndex: Int,
                   var refreshListener: OnRefreshListener) : ItemViewBinder<ChargeConfigRes.Data.Amount, AmountItemVB.VH>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val view = inflater.inflate(R.layout.item_red_packet_recharge_amount, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, item: ChargeConfigRes.Data.Amount) {
        GlideUtils.withView(holder.image).load(item.chargeGearsPicture).placeholder(R.drawable.pic_default_middle).into(holder.image)
        // Selection is matched by adapter position, not by item identity.
        holder.selected.visibility = if (holder.adapterPosition == selectedIndex) View.VISIBLE else View.GONE
        holder.containerView.onClick {
            // Tapping the row that is already selected does nothing.
            if (selectedIndex != holder.adapterPosition) {
                selectedIndex = holder.adapterPosition
                refreshListener.onRefresh(item)
            }
        }
    }

    class VH(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    interface OnRefreshListener {
        fun onRefresh(selected: ChargeConfigRes.Data.Amount)
    }

}
