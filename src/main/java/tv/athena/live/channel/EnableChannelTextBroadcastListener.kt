/*
 * Wraps a nullable BroadcastCallback as an (Any?) -> Unit handler forwarding each event as an
 * EnableChannelTextBroadcast.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.EnableChannelTextBroadcast
import tv.athena.live.request.brodcast.BroadcastCallback

/**
 * 把取消禁频道言广播指令通过接口回调发送出去
 */
internal class EnableChannelTextBroadcastListener(private val callback: BroadcastCallback<EnableChannelTextBroadcast>?) : (Any?) -> Unit {

    /**
     * Its input matches DecodeEnableChannelTextBroadcast's output type; with a callback set, a
     * null or other-typed event throws.
     */
    override fun invoke(event: Any?) {
        if (callback != null) {
            callback.onBroadcast(event as EnableChannelTextBroadcast)
        }
    }

}
