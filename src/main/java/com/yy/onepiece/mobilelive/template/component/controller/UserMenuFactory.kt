/*
 * Builds the viewer's menu as a fixed list of six LiveRoomMenuFunction entries, in this order:
 * customer service, my orders, voice mic link, quality, feedback and report. Nothing here depends
 * on configuration or permissions, so every call returns the same items. The keys use a USER_
 * prefix, except feedback, which shares SELLER_FEEDBACK with the other menus.
 */
package com.yy.onepiece.mobilelive.template.component.controller

import com.yy.onepiece.R
import com.yy.onepiece.mobilelive.template.component.bean.LiveRoomMenuFunction
import io.reactivex.functions.Function

internal object UserMenuFactory : Function<String, List<LiveRoomMenuFunction>> {

    /**
     * The input string is ignored. It only exists because the RxJava map step passes one in.
     */
    override fun apply(t: String): List<LiveRoomMenuFunction> {
        val items = arrayListOf<LiveRoomMenuFunction>()

        //客服
        val customerServiceItem = LiveRoomMenuFunction().apply {
            functionName = "客服"
            functionKey = "USER_CUSTOMER_SERVICE"
            resId = R.drawable.ic_customer_server
        }
        items.add(customerServiceItem)

        // 我的订单
        val myOrderItem = LiveRoomMenuFunction().apply {
            functionName = "我的订单"
            functionKey = "USER_SHOP_ORDER"
            resId = R.drawable.ic_user_order
        }
        items.add(myOrderItem)

        // 语音连麦
        val micItem = LiveRoomMenuFunction().apply {
            functionName = "语音连麦"
            functionKey = "USER_LINK_MIC"
            resId = R.drawable.icon_lianmai_close
        }
        items.add(micItem)

        //清晰度
        val qualityItem = LiveRoomMenuFunction().apply {
            functionKey = "USER_LIVE_QUALITY"
            functionName = "清晰度"
            resId = R.drawable.ic_change_live_quality
        }
        items.add(qualityItem)

        //意见反馈
        val feedbackItem = LiveRoomMenuFunction().apply {
            // SELLER_FEEDBACK is reused here, so a feedback handler found by this key serves
            // viewers too.
            functionKey = "SELLER_FEEDBACK"
            functionName = "意见反馈"
            resId = R.drawable.ic_feedback_white
        }
        items.add(feedbackItem)

        //举报
        val reportItem = LiveRoomMenuFunction().apply {
            functionKey = "USER_DO_REPORT"
            functionName = "举报"
            resId = R.drawable.ic_do_report
        }
        items.add(reportItem)

        // The list always has exactly six entries.
        return items
    }
}
