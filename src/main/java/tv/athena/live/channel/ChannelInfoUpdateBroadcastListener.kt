/*
 * Turns a nullable BroadcastCallback into an (Any?) -> Unit handler that delivers
 * ChannelInfoUpdateBroadcast events.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.ChannelInfoUpdateBroadcast
import tv.athena.live.request.brodcast.BroadcastCallback

/**
 * 把广播指令通过接口回调发送出去
 */
internal class ChannelInfoUpdateBroadcastListener(private val callback: BroadcastCallback<ChannelInfoUpdateBroadcast>?) : (Any?) -> Unit {

    /**
     * No-op for a null callback; a null or differently typed event throws at the cast instead of
     * being skipped.
     */
    override fun invoke(event: Any?) {
        if (callback != null) {
            callback.onBroadcast(event as ChannelInfoUpdateBroadcast)
        }
    }

}
