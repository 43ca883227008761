/*
 * Renders a UserRoleChangeUnicast lazily as log text: the label, then the message between
 * brackets.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.UserRoleChangeUnicast

internal class UserRoleChangeUnicastLog(private val unicast: UserRoleChangeUnicast) : () -> Any? {

    override fun invoke(): Any? {
        return "userRoleChangeUnicast\n\n[\n$unicast]"
    }
}
