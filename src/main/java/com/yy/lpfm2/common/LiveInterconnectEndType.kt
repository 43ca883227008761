/*
 * Lists the reasons a live interconnect session can end and gives each its integer code. The
 * protobuf adapter uses these codes to encode a constant, and maps decoded integers back to
 * constants through fromValue.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class LiveInterconnectEndType(override val value: Int) : WireEnum {
    LIET_MANUAL(0),
    LIET_HEARTBEAT_TIMEOUT(1),
    LIET_LIVE_END(6),
    LIET_SERVER_END(8),
    /** 父直播中断导致结束 */
    LIET_PARENT_END(9),
    /** 对端主动断开 */
    LIET_MANUAL_BY_PEER(10),
    /** 主播违规 */
    LIET_PUNISH_END(11);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): LiveInterconnectEndType? = when (value) {
            0 -> LIET_MANUAL
            1 -> LIET_HEARTBEAT_TIMEOUT
            6 -> LIET_LIVE_END
            8 -> LIET_SERVER_END
            9 -> LIET_PARENT_END
            10 -> LIET_MANUAL_BY_PEER
            11 -> LIET_PUNISH_END
            else -> null
        }

        @JvmField
        val ADAPTER: ProtoAdapter<LiveInterconnectEndType> = object : EnumAdapter<LiveInterconnectEndType>(LiveInterconnectEndType::class, Syntax.PROTO_3, LIET_MANUAL) {
            override fun fromValue(value: Int): LiveInterconnectEndType? = LiveInterconnectEndType.fromValue(value)
        }
    }
}
