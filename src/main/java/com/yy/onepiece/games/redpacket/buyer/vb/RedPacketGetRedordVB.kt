/*
 * Binds one red-packet record into a list row: the avatar, a signed amount, an optional max-price
 * tag, the task name and the tips text. ViewHolder is a plain holder, and every view is found by
 * id on the item view during each bind.
 */
package com.yy.onepiece.games.redpacket.buyer.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.games.redpacket.buyer.bean.GetRedPacketRecordInfo
import com.yy.onepiece.games.redpacket.buyer.bean.RedPacketRecordType
import com.yy.onepiece.glide.GlideUtils

class RedPacketGetRedordVB : ItemViewBinder<GetRedPacketRecordInfo, RedPacketGetRedordVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_get_red_packet_record, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: GetRedPacketRecordInfo) {
        with(holder.itemView){
            // The default avatar is both the placeholder and the error image, so it also shows
            // when loading fails.
            GlideUtils.getGlideRequests(context)
                .load(item.avatar)
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(findViewById<CircleImageView>(R.id.ivAvatar))

            // Only transactionType 0 gets "-"; any other value, including null, gets "+". A null
            // receiveAmount falls back to 0, so type 0 with no amount gives "-0".
            val tvPriceStr = "${if (item.transactionType == 0) "-" else "+"}${item.receiveAmount?.toMoneyTextWithTag() ?: 0}"
            findViewById<TextView>(R.id.tvPrice).text = tvPriceStr
            //初始类型的才显示
            findViewById<ShapeTextView>(R.id.maxPrice).visibility = if(item.amountType == RedPacketRecordType.INIT_TYPE.type) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.recordName).text = item.taskName
            findViewById<TextView>(R.id.tips).text = item.tips
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)


}
