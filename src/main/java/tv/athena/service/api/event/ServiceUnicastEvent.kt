/*
 * Wraps one unicast payload for a user as a SlyMessage. toString shows the uid and routing names
 * but not the message bytes.
 */
package tv.athena.service.api.event

import tv.athena.core.sly.SlyMessage

/**
 *
 * 单播消息
 *
 */

class ServiceUnicastEvent(private val uid: Long,
                          val serverName: String, val funcName: String, val message: ByteArray) :
        SlyMessage {

    override fun toString(): String {
        return "ServiceUnicastEvent(uid=$uid, serverName='$serverName', funcName='$funcName')"
    }
}
