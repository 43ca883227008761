/*
 * Builds log text for a LiveInterconnectUpdateUnicast each time it is called: a label, a blank
 * line, then the bracketed message.
 */
package tv.athena.live.interconnect.biz

import com.yy.lpfm2.clientproto.LiveInterconnectUpdateUnicast

internal class LiveInterconnectUpdateLog(
    private val unicast: LiveInterconnectUpdateUnicast
) : () -> String {
    override fun invoke() = "liveInterconnectUpdateUnicast\n\n[\n$unicast]"
}
