/*
 * Adapts a nullable BroadcastCallback into an (Any?) -> Unit handler, forwarding each event as a
 * ChannelCreateBroadcastForParentChannel.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.ChannelCreateBroadcastForParentChannel
import tv.athena.live.request.brodcast.BroadcastCallback

/**
 * 把广播指令通过接口回调发送出去
 */
internal class ChannelCreateBroadcastForParentChannelListener(private val callback: BroadcastCallback<ChannelCreateBroadcastForParentChannel>?) : (Any?) -> Unit {

    /**
     * The event is only cast when a callback exists, so with no callback even a wrongly typed or
     * null event is silently dropped.
     */
    override fun invoke(event: Any?) {
        if (callback != null) {
            callback.onBroadcast(event as ChannelCreateBroadcastForParentChannel)
        }
    }

}
