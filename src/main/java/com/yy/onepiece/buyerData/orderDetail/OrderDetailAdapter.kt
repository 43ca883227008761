/*
 * Renders each order as a row with the buyer's avatar and nickname, a status label, the product
 * picture, name, price and express fee. Rows accumulate: addItems appends each new page to one
 * backing list and redraws. bindItem fills a recycled holder from the item at that position and
 * re-attaches click handlers. Tapping a row opens the order's web detail, and the contact view
 * opens a chat.
 */
package com.yy.onepiece.buyerData.orderDetail

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.ui.widget.PriceView
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.buyerData.bean.OrderDetailInfo
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils

class OrderDetailAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the only data source for the adapter. It only grows, through addItems.
     */
    private val items = ArrayList<OrderDetailInfo>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds OrderDetailViewHolder.
        bindItem(holder as OrderDetailViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    fun bindItem(holder: OrderDetailViewHolder, position: Int) {
        val item = items[position]
        GlideUtils.getGlideRequests(context)
                .load(item.buyerInfo.avator)
                .dontAnimate()
                .into(holder.avatarView)
        holder.nicknameView.text = item.buyerInfo.nickname
        holder.statusView.text = OrderStatusHelper.getStatusText(item.orderStatus)
        GlideUtils.getGlideRequests(context)
                .load(item.orderPic)
                .dontAnimate()
                .into(holder.picView)
        holder.nameView.text = item.orderName
        holder.priceView.setValueInCent(item.orderAmount)
        holder.expressFeeView.text = String.format(context.getString(R.string.str_order_detail_express) ?: "", PriceUtils.formatYuanShared(item.expressFee))
        // Both listeners are set again on every bind, so a recycled holder opens the chat or page
        // for its current item, not a previous one.
        holder.contactSellerView.setOnClickListener {
            // yyUid is converted to Long before the chat is opened.
            NavigationUtils.openChatWithSeller(context, item.buyerInfo.yyUid.toLong())
        }
        holder.itemView.setOnClickListener {
            NavigationUtils.openOrderDetailWeb(context, item.orderSeq)
        }
        when {
            // 600 is coloured green and 700 to 702 red. Every other code restores the holder's
            // original colours. Without that reset, a recycled row would keep the colour of a
            // previous order.
            item.orderStatus == 600 -> holder.statusView.setTextColor(Color.parseColor("#22b05e"))
            item.orderStatus in 700..702 -> holder.statusView.setTextColor(Color.parseColor("#fe4f32"))
            else -> holder.statusView.setTextColor(holder.statusDefaultColors)
        }
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): OrderDetailViewHolder {
        val inflater = LayoutInflater.from(context)
        return OrderDetailViewHolder(inflater.inflate(R.layout.item_order_detail, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItems(data: List<OrderDetailInfo>) {
        items.addAll(data)
        // This rebinds every row, not only the appended range.
        notifyDataSetChanged()
    }

    class OrderDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(R.id.ivAvatar)
        val nicknameView: TextView = itemView.findViewById(R.id.tvNickName)
        val statusView: TextView = itemView.findViewById(R.id.tvOrderState)
        /**
         * The colours are captured at construction, before any bind changes them, so they can be
         * restored later.
         */
        val statusDefaultColors = statusView.textColors
        val picView: ImageView = itemView.findViewById(R.id.ivPic)
        val nameView: TextView = itemView.findViewById(R.id.tvName)
        val priceView: PriceView = itemView.findViewById(R.id.pvPrice)
        val expressFeeView: TextView = itemView.findViewById(R.id.tvExpressFee)
        val contactSellerView: TextView = itemView.findViewById(R.id.tvContactSeller)
    }
}
