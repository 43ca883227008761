/*
 * Reports intended-user analytics events to the statistics core, tagged with the signed-in user's
 * id. Most methods go through sendEventWithUser, which builds one map from the event id, the
 * current user's owner status, an optional uid and the shared mutable sourceType.
 * reportSellerStatus builds its own map with a different key layout. sourceType is read when each
 * event is sent, so it must be set before the report call to take effect.
 */
package com.cynelix.core.intendeduser

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.statistic.HiidoStatisticCore

object IntendedUserStatistic {
    /**
     * 统计数据源，作为key7上报
     */
    var sourceType: Int = 0

    /**
     * 带用户uid上报事件
     */
    @JvmStatic
    fun reportUserEventA(uid: Long) {
        sendEventWithUser(eventId = "", uid = uid)
    }

    /**
     * 带用户uid上报事件
     */
    @JvmStatic
    fun reportUserEventB(uid: Long) {
        sendEventWithUser(eventId = "", uid = uid)
    }

    /**
     * 带用户uid上报事件
     */
    @JvmStatic
    fun reportUserEventC(uid: Long) {
        sendEventWithUser(eventId = "", uid = uid)
    }

    /**
     * 是意向用户时带uid上报，否则不带uid
     */
    @JvmStatic
    fun reportIntendedUserEvent(uid: Long) {
        // The uid is sent only when the intended-user core already holds it, so key5 is absent for
        // anyone else.
        if (IntendedUserCore.getInstance().hasIntendedUser(uid)) {
            sendEventWithUser(eventId = "", uid = uid)
        } else {
            sendEventWithUser(eventId = "", uid = null)
        }
    }

    /**
     * 带用户uid上报事件
     */
    @JvmStatic
    fun reportUserEventE(uid: Long) {
        sendEventWithUser(eventId = "", uid = uid)
    }

    /**
     * 带用户uid上报事件
     */
    @JvmStatic
    fun reportUserEventF(uid: Long) {
        sendEventWithUser(eventId = "", uid = uid)
    }

    /**
     * 带用户uid上报事件
     */
    @JvmStatic
    fun reportUserEventG(uid: Long) {
        sendEventWithUser(eventId = "", uid = uid)
    }

    fun reportUserEvent29() {
        sendEventWithUser(eventId = "29")
    }

    @JvmStatic
    fun reportUserEvent30() {
        sendEventWithUser(eventId = "30")
    }

    /**
     * 回复聊天时区分聊天对象是不是商家
     * @param targetUid 需要判断的人(目标人)的uid
     */
    fun reportSellerStatus(targetUid: Long) {
        val is2Seller = AssistantCore.getInstance().is2Seller.is2Seller
        val isOwner = is2Seller.isOwner()
        sendStatisticEvent(
            eventId = "1001",
            action = "0013",
            params = mapOf(
                "key1" to when (isOwner) {
                    true -> ("1")
                    else -> ("2")
                },
                "key2" to targetUid.toString(),
                "key3" to "1"
            )
        )
    }

    /**
     * Example: an owner calling reportUserEvent29 with sourceType 4 sends event 0601, action 0007,
     * with key1=29, key3=2, key7=4 and no key5.
     */
    private fun sendEventWithUser(eventId: String, uid: Long? = null) {
        val is2Seller = AssistantCore.getInstance().is2Seller.is2Seller
        val isOwner = is2Seller.isOwner()
        val params = mutableMapOf(
            "key1" to eventId,
            "key3" to when (isOwner) {
                true -> ("2")
                else -> ("3")
            }
        )
        // A null uid leaves key5 out of the map entirely.
        if (uid != null) {
            params["key5"] = uid.toString()
        }
        params["key7"] = "$sourceType"
        sendStatisticEvent(eventId = "0601", action = "0007", params = params)
    }

    /**
     * Every event sent from this object carries the current user id from the auth core.
     */
    private fun sendStatisticEvent(eventId: String, action: String, params: Map<String, String>) {
        HiidoStatisticCore.getInstance()
            .sendEventStatistic(
                AuthCore.getInstance().userId,
                eventId,
                action,
                params
            )
    }

}
