/*
 * Builds log text for an InviteLiveInterconnectUnicast each time it is called: a label, a blank
 * line, then the bracketed message.
 */
package tv.athena.live.interconnect.biz

import com.yy.lpfm2.clientproto.InviteLiveInterconnectUnicast

internal class InviteUnicastLog(
    private val unicast: InviteLiveInterconnectUnicast
) : () -> String {
    override fun invoke() = "inviteLiveInterconnectUnicast\n\n[\n$unicast]"
}
