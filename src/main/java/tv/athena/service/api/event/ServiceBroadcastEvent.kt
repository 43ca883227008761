/*
 * Wraps one broadcast payload for a numeric group as a SlyMessage. The uid and group fields are
 * private and show up only in toString, which leaves out the message bytes.
 */
package tv.athena.service.api.event

import tv.athena.core.sly.SlyMessage

/**
 *
 * Service广播消息
 *
 */

class ServiceBroadcastEvent(private val uid: Long,private val groupType: Long, private val groupId: Long,
                            val serverName: String, val funcName: String, val message: ByteArray) :
        SlyMessage {

    override fun toString(): String {
        return "ServiceBroadcastEvent(uid=$uid, groupType=$groupType, groupId=$groupId, serverName='$serverName', funcName='$funcName')"
    }
}
