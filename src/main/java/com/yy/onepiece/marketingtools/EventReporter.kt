/*
 * Sends one statistics event per user action. Each event carries the action, the current channel's
 * template id, a role code worked out from login and seller state, and an optional positive value.
 * reportAction is the shortcut for events with no value.
 */
package com.yy.onepiece.marketingtools

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.statistic.HiidoStatisticCore

object EventReporter {
    @JvmStatic
    fun reportAction(action: String) {
        reportActionWithValue(action, 0L)
    }

    @JvmStatic
    fun reportActionWithValue(action: String, value: Long?) {
        val roleId: String
        // Role codes: "0" when logged out. When logged in, "2" for an owner, "3" for another role
        // and "1" for neither. The owner check wins when both hold.
        if (!AuthCore.getInstance().isLogined()) {
            roleId = "0"
        } else {
            roleId = with(AssistantCore.getInstance().is2Seller.is2Seller) {
                when {
                    isOwner() -> "2"
                    hasOtherRole() -> "3"
                    else -> "1"
                }
            }
        }
        val channelTemplateType = ChannelCore.getInstance().channelInfo.templateId
        val map = hashMapOf("key1" to action, "key2" to channelTemplateType.toString(), "key3" to roleId)
        // A null value counts as zero, so key4 is added only for values above zero. The 0L from
        // reportAction never adds it.
        if ((value ?: 0L) > 0L) {
            map["key4"] = value.toString()
        }
        HiidoStatisticCore.getInstance()
            .sendEventStatistic(AuthCore.getInstance().userId, "0601", "0015", map.toMap())
    }
}
