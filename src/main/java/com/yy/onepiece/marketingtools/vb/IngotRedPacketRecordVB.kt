/*
 * Binds each red packet record into one list row showing its type label, status, creation time,
 * received amount over total amount, and received count. Status 1 enables the status view and
 * colours the amount and count orange. Any other status disables the status view and turns them
 * grey. Tapping a row opens the record dialog for that packet's id, shown through the
 * FragmentManager passed to the constructor. The ViewHolder is a LayoutContainer, so the synthetic
 * view properties resolve against the inflated row.
 */
package com.yy.onepiece.marketingtools.vb

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.marketingtools.IngotRedPacketRecordDialog
import com.yy.onepiece.marketingtools.bean.IngotRedPacketRecord
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_ingot_red_packet_record.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * The FragmentManager is kept only to show the detail dialog when a row is tapped.
 */
class IngotRedPacketRecordVB(private val fragmentManager: FragmentManager?) : ItemViewBinder<IngotRedPacketRecord, IngotRedPacketRecordVB.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_ingot_red_packet_record, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: IngotRedPacketRecord) {

        if (item.redpackType == 2) {
            holder.typeTv.text = ""
        } else {
            holder.typeTv.text = ""
        }

        // Both branches set the text, the enabled state and both colours, so a recycled row keeps
        // nothing from the item it showed before.
        if (item.status == 1) {
            holder.statusTv.text = ""
            holder.statusTv.isEnabled = true
            holder.receiveAmountTv.setTextColor(Color.parseColor("#FFFF6A3D"))
            holder.receiveCountTv.setTextColor(Color.parseColor("#FFFF6A3D"))
        } else {
            holder.statusTv.text = ""
            holder.statusTv.isEnabled = false
            holder.receiveAmountTv.setTextColor(Color.parseColor("#FF999999"))
            holder.receiveCountTv.setTextColor(Color.parseColor("#FF999999"))
        }

        // A null createTime shows as empty text rather than the word "null".
        holder.timeTv.text = item.createTime ?: ""
        holder.receiveAmountTv.text = "${item.receiveAmount}"
        // The received and total amounts sit in separate views that read together, for example "3"
        // followed by "/10" for 3 of 10.
        holder.redpackAmountTv.text = "/${item.redpackAmount}"
        holder.receiveCountTv.text = "${item.receiveCount}"

        // The listener is replaced on every bind, so its captured item is the one currently shown.
        holder.itemView.onClick {
            IngotRedPacketRecordDialog.newInstance(item.redpackId).show(fragmentManager!!, "")
        }
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

}
