/*
 * Lazily renders a UserKickedBroadcast as a label followed by the message in brackets.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.UserKickedBroadcast

internal class UserKickedBroadcastLog(private val broadcast: UserKickedBroadcast) : () -> Any? {

    override fun invoke(): Any? {
        return "userKickedBroadcast\n\n[\n$broadcast]"
    }
}
