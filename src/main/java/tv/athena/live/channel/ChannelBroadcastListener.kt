/*
 * Wraps a nullable BroadcastCallback as an (Any?) -> Unit handler that hands each event to it as a
 * ChannelBroadcast.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.ChannelBroadcast
import tv.athena.live.request.brodcast.BroadcastCallback

/**
 * 把广播指令通过接口回调发送出去
 */
internal class ChannelBroadcastListener(private val callback: BroadcastCallback<ChannelBroadcast>?) : (Any?) -> Unit {

    /**
     * Does nothing without a callback; otherwise a null or other-typed event throws at the cast.
     */
    override fun invoke(event: Any?) {
        if (callback != null) {
            callback.onBroadcast(event as ChannelBroadcast)
        }
    }

}
