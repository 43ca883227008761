/*
 * Stateless (ByteArray) -> Any? function that parses bytes into a UserKickedUnicast via its
 * ADAPTER.
 */
package tv.athena.live.channel

import com.yy.lpfm2.clientproto.UserKickedUnicast

/**
 * 把广播数据转成[Object]
 * 发送的类型为[com.yy.lpfm2.clientproto.UserKickedUnicast]
 */
internal object DecodeUserKickedUnicast : (ByteArray) -> Any? {
    /**
     * Nothing is caught here, so any decode failure propagates to the caller.
     */
    override fun invoke(bytes: ByteArray): Any? = UserKickedUnicast.ADAPTER.decode(bytes)
}
