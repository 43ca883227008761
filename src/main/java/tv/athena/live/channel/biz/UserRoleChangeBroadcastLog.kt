/*
 * Formats a UserRoleChangeBroadcast for logging only when called: a label, a blank line, then the
 * bracketed message.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.UserRoleChangeBroadcast

internal class UserRoleChangeBroadcastLog(private val broadcast: UserRoleChangeBroadcast) : () -> Any? {

    override fun invoke(): Any? {
        return "userRoleChangeBroadcast\n\n[\n$broadcast]"
    }
}
