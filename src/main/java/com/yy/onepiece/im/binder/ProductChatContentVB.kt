/*
 * Shows a product card inside a chat message. bindContent parses the message with
 * ProductMessage.parseProduct and skips it if that returns null. For a parsed message carrying
 * both skuSeq and productSeq, it asks chatHandler for fresh product details once per message. It
 * then fills in picture, name and price, lets the flagged state override the picture and name,
 * sets a listener that opens the product detail page, and strips the bubble background so the card
 * stands alone.
 */
package com.yy.onepiece.im.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.db.bean.ImChatMsg
import com.cynelix.core.im.CustomImMessages
import com.cynelix.core.product.bean.ProductInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.im.ChatHandler
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.NavigationUtils

class ProductChatContentVB(chatHandler : ChatHandler) : BaseImChatMsgVB<ProductChatContentVB.ViewHolder>(chatHandler) {

    // Messages whose product details have already been requested
    private val queriedMsgs = arrayListOf<ImChatMsg>()

    override fun createContentHolder(inflater: LayoutInflater, parent: ViewGroup, isSend: Boolean): ChatContentVH {
        val view = inflater.inflate(R.layout.im_msg_product, parent, false)
        return ViewHolder(view)
    }

    override fun bindContent(holder: ViewHolder, parent: ViewGroup, itemViewHolder: BaseImChatMsgVB.ViewHolder, msg: ImChatMsg) {
        val info = CustomImMessages.ProductMessage.parseProduct(msg)
        if (info != null) {
            // contains compares messages with ImChatMsg equality. The list is scanned linearly and
            // never shrinks, so it grows with each distinct message queried.
            if (!TextUtils.isEmpty(info.skuSeq) && !TextUtils.isEmpty(info.productSeq) && !queriedMsgs.contains(msg)) {
                // The message is recorded before the query is sent, so a rebind while the request
                // is in flight does not send a second query.
                queriedMsgs.add(msg)
                chatHandler.queryProductMsgDetail(msg, info.skuSeq, info.productSeq)
            }
            holder.bindProduct(info)
            holder.bindMsg(msg)
            holder.itemView.setOnClickListener(ProductClickListener(holder, info))
            // Setting a transparent background and zero padding on the parent lets the card fill
            // the bubble area.
            clearBackground(parent, msg)
        }
    }

    private fun clearBackground(group: ViewGroup, msg: ImChatMsg) {
        group.setBackgroundResource(R.color.transparent)
        group.setPadding(0, 0, 0, 0)
    }

    open class ViewHolder(view: View) : ChatContentVH(view) {

        private val pic: ImageView = view.findViewById(R.id.product_pic)
        private val name: TextView = view.findViewById(R.id.product_name)
        private val price: TextView = view.findViewById(R.id.product_price)

        open fun bindProduct(info: ProductInfo) {
            // Only the first picture is shown, with the top corners rounded at 5dp. With no
            // pictures, no image is loaded.
            if (info.pic != null && info.pic.isNotEmpty()) {
                GlideUtils.withView(pic).load(info.pic[0]).transforms(
                    CenterCrop(), RoundedCornersTransformation(
                        SizeUtils.dpToPx(5f), 0, RoundedCornersTransformation.CornerType.TOP
                    )
                ).placeholder(R.drawable.ic_image_default).into(pic)
            }
            name.text = info.productName
            price.text = PriceUtils.formatYuanWithSymbolShared(info.productPrice)
        }

        open fun bindMsg(msg: ImChatMsg) {
            // bindMsg runs after bindProduct, so for a flagged message the fixed image and the
            // off-shelf text replace the product's own picture and name, while the price stays.
            if (CustomImMessages.ProductMessage.isFlagged(msg)) {
                val url = "http://images.example/Y2IyZGVhNWMtNWQxOS00ODI2LTliYzgtODZiYTE1NTM0MGMz.png"
                GlideUtils.withView(pic).load(url).transforms(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        SizeUtils.dpToPx(5f), 0,
                        RoundedCornersTransformation.CornerType.TOP
                    )
                ).placeholder(R.drawable.ic_image_default).into(pic)
                name.text = "商品已下架"
            }
        }

    }

    class ProductClickListener(private val holder: ViewHolder, private val info: ProductInfo) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            EventStatisticReporter.reportKeyType("25")
            EventStatisticReporter.reportKeyType("5_1")
            StatisticReporter.reportLiveTabSecond()
            if (holder.itemView != null) {
                // The detail page is opened with productSeq and skuSeq, plus an empty string and 0
                // for the remaining arguments.
                NavigationUtils.openProductDetailBasic(holder.itemView.context, info.productSeq, info.skuSeq, "", 0)
            }
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    companion object {
        fun isProductMsg(msg: ImChatMsg): Boolean {
            return CustomImMessages.ProductMessage.isProductMessage(msg)
        }
    }
}
