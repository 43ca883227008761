/*
 * Builds UserKickedUnicast log text on demand: a label, a blank line, then the bracketed message.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.UserKickedUnicast

internal class UserKickedUnicastLog(private val unicast: UserKickedUnicast) : () -> Any? {

    override fun invoke(): Any? {
        return "userKickedUnicast\n\n[\n$unicast]"
    }
}
