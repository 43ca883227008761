/*
 * Builds log text for an ApplyInterconnectUpdateUnicast each time it is called: a label, a blank
 * line, then the message in brackets.
 */
package tv.athena.live.interconnect.biz

import com.yy.lpfm2.clientproto.ApplyInterconnectUpdateUnicast

internal class ApplyInterconnectUpdateLog(
    private val unicast: ApplyInterconnectUpdateUnicast
) : () -> String {
    override fun invoke() = "applyInterconnectUpdateUnicast\n\n[\n$unicast]"
}
