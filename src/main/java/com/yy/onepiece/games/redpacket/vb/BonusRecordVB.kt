/*
 * Binds seller bonus transaction records. The title joins the nickname with the transaction name,
 * and the avatar loads through Glide. The amount gets a sign and a colour chosen by transaction
 * type, and the creation time is shown as month-day and 24-hour time. One date formatter is shared
 * by every bind of a binder instance.
 */
package com.yy.onepiece.games.redpacket.vb

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.games.redpacket.bean.SellerBonusRecordRes
import com.yy.onepiece.glide.GlideUtils

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_red_packet_bonus_record.*

class BonusRecordVB : ItemViewBinder<SellerBonusRecordRes.Data.InnerData, BonusRecordVB.VH>() {

    // The pattern gives two-digit month and day, then hours and minutes in the default locale.
    private val dateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val view = inflater.inflate(R.layout.item_red_packet_bonus_record, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, item: SellerBonusRecordRes.Data.InnerData) {
        // A null nickname becomes empty, so the title is then only the transaction name.
        holder.title.text = (item.nickName ?: "") + item.transactionName
        GlideUtils.withView(holder.avatar).load(item.avatar).into(holder.avatar)
        // Type 1 gets a plus sign and one colour; type 0 below gets a minus sign and another.
        if(item.transactionType == 1) {
            holder.number.setTextColor(Color.parseColor("#FFFE4F32"))
            holder.number.text = "+" + item.amount.toMoneyTextWithTag()
        } else if(item.transactionType == 0) {
            holder.number.setTextColor(Color.parseColor("#FF4CCD83"))
            holder.number.text = "-" + item.amount.toMoneyTextWithTag()
        }
        holder.desc.text = dateFormat.format(item.createTime)
    }

    class VH(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

}
