/*
 * Turns a nullable BroadcastCallback into an (Any?) -> Unit handler that delivers
 * ChannelUserCountChangeBroadcast events.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.ChannelUserCountChangeBroadcast
import tv.athena.live.request.brodcast.BroadcastCallback

/**
 * 把广播指令通过接口回调发送出去
 */
internal class ChannelUserCountChangeBroadcastListener(private val callback: BroadcastCallback<ChannelUserCountChangeBroadcast>?) : (Any?) -> Unit {

    /**
     * The unchecked cast expects exactly the message type that
     * DecodeChannelUserCountChangeBroadcast produces; anything else, including null, throws.
     */
    override fun invoke(event: Any?) {
        if (callback != null) {
            callback.onBroadcast(event as ChannelUserCountChangeBroadcast)
        }
    }

}
