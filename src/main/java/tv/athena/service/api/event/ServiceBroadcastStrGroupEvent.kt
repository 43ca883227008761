/*
 * Wraps one broadcast payload for a string-named group as a SlyMessage. The uid and groupString
 * are private and show up only in toString, which leaves out the message bytes.
 */
package tv.athena.service.api.event

import tv.athena.core.sly.SlyMessage

/**
 *
 * Service广播消息-字符串分组
 *
 */

class ServiceBroadcastStrGroupEvent(private val uid: Long,private val groupString: String,
                            val serverName: String, val funcName: String, val message: ByteArray) :
        SlyMessage {

    override fun toString(): String {
        return "ServiceBroadcastStrGroupEvent(uid=$uid, groupString='$groupString', serverName='$serverName', funcName='$funcName')"
    }
}
