/*
 * Builds log text for an InviteLiveInterconnectResultUnicast each time it is called: a label, a
 * blank line, then the message in brackets.
 */
package tv.athena.live.interconnect.biz

import com.yy.lpfm2.clientproto.InviteLiveInterconnectResultUnicast

internal class InviteResultLog(
    private val unicast: InviteLiveInterconnectResultUnicast
) : () -> String {
    override fun invoke() = "inviteLiveInterconnectResultUnicast\n\n[\n$unicast]"
}
