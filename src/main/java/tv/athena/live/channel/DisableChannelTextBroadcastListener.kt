/*
 * Wraps a nullable BroadcastCallback as an (Any?) -> Unit handler forwarding each event as a
 * DisableChannelTextBroadcast.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.DisableChannelTextBroadcast
import tv.athena.live.request.brodcast.BroadcastCallback

/**
 * 把禁言频道的广播指令通过接口回调发送出去
 */
internal class DisableChannelTextBroadcastListener(private val callback: BroadcastCallback<DisableChannelTextBroadcast>?) : (Any?) -> Unit {

    /**
     * Its input matches DecodeDisableChannelTextBroadcast's output type; with a callback set, a
     * null or other-typed event throws.
     */
    override fun invoke(event: Any?) {
        if (callback != null) {
            callback.onBroadcast(event as DisableChannelTextBroadcast)
        }
    }

}
