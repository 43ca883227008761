/*
 * Binds a product row with a send button for the chat screen. bindItem shows the product's first
 * picture, name and price. A tap on the button sends the product as a text message through
 * chatHandler, using ProductMessage.describe for the body and ProductMessage.buildExtMap for the
 * extra fields. When chatHandler is null, the tap only reports statistics.
 */
package com.yy.onepiece.im.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.im.CustomImMessages
import com.cynelix.core.product.bean.ProductInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.im.ChatHandler
import com.yy.onepiece.im.bean.SendProductItem
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.statistic.EventStatisticReporter

class SendProductItemVb(private var chatHandler : ChatHandler?) : ItemViewBinder<SendProductItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SendProductItem) {
        // The cast holds because onCreateViewHolder only returns this binder's ViewHolder.
        bindItem(holder as ViewHolder, item)
    }

    protected fun inflateHolder(inflater: LayoutInflater, parent: ViewGroup) : ViewHolder {
        val view = inflater.inflate(R.layout.item_chat_product_send, parent, false)
        return ViewHolder(view)
    }

    protected open fun bindItem(holder: ViewHolder, item: SendProductItem) {
        val productInfo = item.productInfo
        holder.bindProduct(productInfo)
        // A new listener is set on each bind, replacing the old one, so a recycled row always
        // sends the product it currently shows.
        holder.sendButton.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View?) {
                EventStatisticReporter.reportKeyType("5")
                StatisticReporter.reportLiveTabClick()
                // The message body and its ext map are both built from the same productInfo.
                chatHandler?.sendText(CustomImMessages.ProductMessage.describe(productInfo), CustomImMessages.ProductMessage.buildExtMap(productInfo))
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    class ViewHolder(view : View) : ChatContentVH(view) {

        private val pic: ImageView = view.findViewById(R.id.pic)
        private val name: TextView = view.findViewById(R.id.tvInfo)
        private val price: TextView = view.findViewById(R.id.tvPrice)
        /**
         * sendButton is public so bindItem can attach the send listener from outside the holder.
         */
        val sendButton : Button = view.findViewById(R.id.btnSendProduct)

        fun bindProduct(info: ProductInfo) {
            // Unlike the chat card, the image gets no crop or rounding. With no pictures, nothing
            // is loaded.
            if (info.pic != null && info.pic.isNotEmpty()) {
                GlideUtils.withView(pic).load(info.pic[0]).placeholder(R.drawable.ic_image_default).into(pic)
            }
            name.text = info.productName
            price.text = PriceUtils.formatYuanWithSymbolShared(info.productPrice)
        }

    }

}
