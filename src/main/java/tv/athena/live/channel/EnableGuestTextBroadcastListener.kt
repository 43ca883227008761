/*
 * Wraps a nullable BroadcastCallback as an (Any?) -> Unit handler forwarding each event as an
 * EnableGuestTextBroadcast.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.EnableGuestTextBroadcast
import tv.athena.live.request.brodcast.BroadcastCallback

/**
 * 把广播指令通过接口回调发送出去
 */
internal class EnableGuestTextBroadcastListener(private val callback: BroadcastCallback<EnableGuestTextBroadcast>?) : (Any?) -> Unit {

    /**
     * Without a callback the event is ignored unchecked; with one, a null or other-typed event
     * throws.
     */
    override fun invoke(event: Any?) {
        if (callback != null) {
            callback.onBroadcast(event as EnableGuestTextBroadcast)
        }
    }

}
