/*
 * Binds payment method choices. Each row shows the method name, a check image when its adapter
 * position equals selectedIndex, and an icon chosen by that name. Tapping an unselected row
 * updates selectedIndex and hands the item to refreshListener; other rows update only when
 * rebound.
 */
package com.yy.onepiece.games.redpacket.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.games.redpacket.bean.ChargeConfigRes

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_red_packet_recharge_pay.*

import org.jetbrains.anko.sdk19.coroutines.onClick

class PayItemVB(var selectedIndex: Int,
                var refreshListener: OnRefreshListener) : ItemViewBinder<ChargeConfigRes.Data.Pay, PayItemVB.VH>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val view = inflater.inflate(R.layout.item_red_packet_recharge_pay, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, item: ChargeConfigRes.Data.Pay) {
        holder.title.text = item.chargeWayName
        // The click handler is set again on each bind, so a recycled view acts on its current item
        // and position.
        holder.containerView.onClick {
            if (selectedIndex != holder.adapterPosition) {
                selectedIndex = holder.adapterPosition
                refreshListener.onRefresh(item)
            }
        }
        // The check is cleared on non-selected rows so that a recycled view does not keep an old
        // mark.
        if(selectedIndex == holder.adapterPosition) {
            holder.check.setImageResource(R.drawable.btn_red_packet_pay_select)
        } else {
            holder.check.setImageDrawable(null)
        }
        // Only this exact name gets the alipay icon; every other name clears the icon.
        when(item.chargeWayName) {
            "支付宝" -> holder.icon.setImageResource(R.drawable.icon_red_packet_alipay)
            else -> holder.icon.setImageDrawable(null)
        }
    }

    class VH(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    interface OnRefreshListener {
        fun onRefresh(selected: ChargeConfigRes.Data.Pay)
    }

}
