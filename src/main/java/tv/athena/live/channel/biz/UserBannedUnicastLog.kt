/*
 * Wraps a UserBannedUnicast so its labeled, bracketed log text is built only when invoked.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.UserBannedUnicast

internal class UserBannedUnicastLog(private val unicast: UserBannedUnicast) : () -> Any? {

    override fun invoke(): Any? {
        return "userBannedUnicast\n\n[\n$unicast]"
    }
}
