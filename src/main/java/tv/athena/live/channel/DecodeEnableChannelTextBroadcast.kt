/*
 * Stateless (ByteArray) -> Any? function that parses bytes into an EnableChannelTextBroadcast via
 * its ADAPTER.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.EnableChannelTextBroadcast

/**
 * 把广播数据转成[Object]
 * 发送的类型为[com.yy.lpfm2.clientproto.EnableChannelTextBroadcast]
 */
internal object DecodeEnableChannelTextBroadcast : (ByteArray) -> Any? {
    /**
     * Nothing is caught here, so any decode failure propagates to the caller.
     */
    override fun invoke(bytes: ByteArray): Any? = EnableChannelTextBroadcast.ADAPTER.decode(bytes)
}
