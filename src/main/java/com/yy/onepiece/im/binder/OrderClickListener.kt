/*
 * Opens the web order-detail page when an order card in chat is tapped, then reports the tap to
 * statistics. The buyer or seller page is chosen from the order's senderRole and whether this side
 * sent the message.
 */
package com.yy.onepiece.im.binder

import android.view.View
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.db.bean.ImChatMsg
import com.cynelix.core.im.CustomImMessages
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import java.net.URLEncoder

internal class OrderClickListener(
    private val holder: ImOrderVB.ViewHolder,
    private val orderInfo: CustomImMessages.OrderMessage,
    private val msg: ImChatMsg
): View.OnClickListener {

    override fun onClick(view: View?) {
        if (holder.itemView != null) {
            val url: String
            // For example, senderRole 1 with isSend true opens the buyer page, senderRole 1
            // received opens the seller page, and senderRole 2 received opens the buyer page.
            if (orderInfo.senderRole == 1 && msg.isSend || (orderInfo.senderRole != 1 && !msg.isSend)) {
                // orderSeq is wrapped in a one-field JSON object and URL-encoded before it is
                // appended to the base URL.
                url = ApiUrls.buyerOrderDetailUrl +
                        URLEncoder.encode(String.format("{\"id\":\"%s\"}", orderInfo.orderSeq))
            } else {
                url = ApiUrls.sellerOrderDetailUrl +
                        URLEncoder.encode(String.format("{\"id\":\"%s\"}", orderInfo.orderSeq))
            }
            NavigationUtils.openWebPageSimple(holder.itemView.context, url)
            EventStatisticReporter.instance.reportOrder(msg.isSend, orderInfo.orderSeq)
            EventStatisticReporter.reportKeyType("26")
        }
    }
}
