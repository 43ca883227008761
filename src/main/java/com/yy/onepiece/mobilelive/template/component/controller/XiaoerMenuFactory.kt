/*
 * Builds the menu for an assistant account that may send orders, reusing several SELLER_ keys so
 * the same handlers serve these items. The chat-height and feedback items are always present. The
 * sales-order item needs the ORDER_MANAGE permission, the intended-user item needs INTENT_USER,
 * and the AI-message item needs ModelManager to be available and to allow the current channel's
 * sid. The list therefore holds two to five items, in the order of the add calls.
 */
package com.yy.onepiece.mobilelive.template.component.controller

import com.cynelix.core.ai.ModelManager
import com.cynelix.core.assistant.bean.AcctPermissionType
import com.cynelix.core.channel.ChannelCore
import com.yy.onepiece.R
import com.yy.onepiece.mobilelive.template.component.bean.LiveRoomMenuFunction
import com.yy.onepiece.personalcenter.AcctPermissionHelper
import io.reactivex.functions.Function

internal object XiaoerMenuFactory : Function<String, List<LiveRoomMenuFunction>> {

    override fun apply(t: String): List<LiveRoomMenuFunction> {
        val items = arrayListOf<LiveRoomMenuFunction>()

        // The sales-order item comes first only when ORDER_MANAGE is shown. Without that
        // permission the list starts with chat height.
        if (AcctPermissionHelper.isPermissionShown(AcctPermissionType.ORDER_MANAGE)) {
            // 销售订单
            val sellerRecordItem = LiveRoomMenuFunction().apply {
                functionName = "销售订单"
                functionKey = "XIAOER_SELLER_RECORD"
                resId = R.drawable.ic_xiaoer_sell_order
            }
            items.add(sellerRecordItem)
        }


        // 公屏高度
        val chatHighItem = LiveRoomMenuFunction().apply {
            // This key is the same as in the seller menu, so a lookup for SELLER_CHAT_HIGH
            // resolves in either menu.
            functionKey = "SELLER_CHAT_HIGH"
            functionName = "公屏高度"
            resId = R.drawable.ic_big_chat_message
        }
        items.add(chatHighItem)


        if (AcctPermissionHelper.isPermissionShown(AcctPermissionType.INTENT_USER)) {
            //意向用户
            val intendedUserItem = LiveRoomMenuFunction().apply {
                functionKey = "SELLER_INTENDED_USER"
                functionName = "意向用户"
                resId = R.drawable.ic_intended_user_white
            }
            items.add(intendedUserItem)
        }

        // Both checks must pass, and the second is skipped when the model is unavailable.
        if (ModelManager.getInstance().isAvailable() && ModelManager.getInstance().isAllowedId(ChannelCore.getInstance().channelInfo.sid)) {
            //AI公屏
            val aiMessageItem = LiveRoomMenuFunction().apply {
                functionKey = "SELLER_AI_MESSAGE"
                functionName = "智能公屏"
                resId = R.drawable.bg_ai_message_control
            }
            items.add(aiMessageItem)
        }

        //反馈
        val feedbackItem = LiveRoomMenuFunction().apply {
            functionKey = "SELLER_FEEDBACK"
            functionName = "意见反馈"
            resId = R.drawable.ic_feedback_white
        }
        items.add(feedbackItem)

        // For example, with ORDER_MANAGE shown, INTENT_USER not shown and the model unavailable,
        // the list is sales order, chat height and feedback: three items.
        return items
    }
}
