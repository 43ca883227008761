/*
 * Wraps a nullable BroadcastCallback as an (Any?) -> Unit handler forwarding each event as an
 * EnableUserTextUnicast.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.EnableUserTextUnicast
import tv.athena.live.request.brodcast.BroadcastCallback

/**
 * 单用户是否支持文字聊天的命令
 */
internal class EnableUserTextUnicastListener (private val callback: BroadcastCallback<EnableUserTextUnicast>?) : (Any?) -> Unit {
    /**
     * Null callback means no-op; otherwise a null or other-typed event fails the cast.
     */
    override fun invoke(event: Any?) {
        if (null != callback) {
            callback.onBroadcast(event as EnableUserTextUnicast)
        }
    }
}
