/*
 * Renders order-card chat messages and asks the chat handler to look up each message's order
 * details once. bindContent parses the order payload, starts the lookup when the order has a
 * sequence number and the message is not yet in queriedMsgs, and fills the card. It then wires the
 * click to OrderClickListener and strips the parent container's background and padding.
 * queriedMsgs belongs to the binder, so the once-per-message rule holds across rebinds and view
 * recycling for as long as this binder lives.
 */
package com.yy.onepiece.im.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.db.bean.ImChatMsg
import com.cynelix.core.im.CustomImMessages
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.im.ChatHandler
import com.yy.onepiece.utils.PriceFormatter

class ImOrderVB(chatHandler: ChatHandler) : BaseImChatMsgVB<ImOrderVB.ViewHolder>(chatHandler) {

    companion object {

        fun canHandle(msg: ImChatMsg): Boolean {
            return CustomImMessages.OrderMessage.isEnabled(msg)
        }
    }

    /**
     * Grows by one for each distinct message that has an orderSeq, and is not cleared in this
     * class; contains relies on ImChatMsg equality.
     */
    private val queriedMsgs: ArrayList<ImChatMsg> = ArrayList()

    override fun createContentHolder(inflater: LayoutInflater, parent: ViewGroup, isOwn: Boolean): ChatContentVH {

        val view = inflater.inflate(R.layout.im_msg_order, parent, false)
        return ViewHolder(view)
    }

    override fun bindContent(
        holder: ViewHolder,
        parent: ViewGroup,
        itemViewHolder: BaseImChatMsgVB.ViewHolder,
        msg: ImChatMsg
    ) {

        val orderInfo = CustomImMessages.OrderMessage.parseOrder(msg)
        // When the payload fails to parse, nothing is bound, so the holder keeps the content it
        // last displayed.
        if (orderInfo != null) {
            if (!TextUtils.isEmpty(orderInfo.orderSeq) && !queriedMsgs.contains(msg)) {
                queriedMsgs.add(msg)
                chatHandler.queryImOrderMsgInfo(msg, orderInfo.orderSeq, orderInfo.senderRole)
            }
            holder.bind(orderInfo)
            holder.itemView.setOnClickListener(OrderClickListener(holder, orderInfo, msg))
            resetContainerStyle(parent, msg)
        }
    }

    private fun resetContainerStyle(group: ViewGroup, msg: ImChatMsg) {
        // This runs on every successful bind, so the parent container never frames an order card
        // with its own background or padding.
        group.setBackgroundResource(R.color.transparent)
        group.setPadding(0, 0, 0, 0)
    }

    open class ViewHolder(view: View) : ChatContentVH(view) {
        private val picView: ImageView = view.findViewById(R.id.order_pic)
        private val nameView: TextView = view.findViewById(R.id.order_product_name)
        private val priceView: TextView = view.findViewById(R.id.order_product_price)

        open fun bind(order: CustomImMessages.OrderMessage) {
            if (!TextUtils.isEmpty(order.pic)) {
                GlideUtils.withView(picView).load(order.pic)
                        .transform(CenterCrop(),
                                RoundedCornersTransformation(SizeUtils.dpToPx(5f),
                                        0, RoundedCornersTransformation.CornerType.TOP))
                        .placeholder(R.drawable.ic_image_default)
                        .into(picView)
            } else {
                // Clearing cancels any pending Glide load on the recycled view, so an earlier
                // order's image cannot arrive after the default is set.
                Glide.with(picView).clear(picView)
                picView.setImageResource(R.drawable.ic_image_default)
            }
            priceView.text = PriceFormatter.formatPriceWithSymbol(order.orderPrice)
            // A null or empty name becomes an empty string, so a recycled view does not keep the
            // previous product's name.
            if (TextUtils.isEmpty(order.productName)) {
                nameView.text = ""
            } else {
                nameView.text = order.productName
            }
        }
    }


}
