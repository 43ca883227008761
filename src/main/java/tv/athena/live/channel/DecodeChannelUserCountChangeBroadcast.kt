/*
 * Parses raw bytes into a ChannelUserCountChangeBroadcast through its ADAPTER, exposed as a
 * stateless (ByteArray) -> Any? function.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.ChannelUserCountChangeBroadcast

/**
 * 把广播数据转成[Object]
 * 发送的类型为[com.yy.lpfm2.clientproto.ChannelUserCountChangeBroadcast]
 */
internal object DecodeChannelUserCountChangeBroadcast : (ByteArray) -> Any? {
    /**
     * Typed Any? only to match the function type; the decoded message is returned as is.
     */
    override fun invoke(bytes: ByteArray): Any? = ChannelUserCountChangeBroadcast.ADAPTER.decode(bytes)
}
