/*
 * Pull-stream SDK protocols as a Wire proto3 enum, with values 0 to 3 and decoding routed from
 * ADAPTER to fromValue.
 */
package com.yy.lpfm2.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

// 支持拉流的 sdk 协议
enum class StreamProtocol(
    override val value: Int,
) : WireEnum {
    SF_THUNDER_BOLOT(0),
    SF_RTMP(1),
    SF_FLV(2),
    SF_HLS(3),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<StreamProtocol> = object : com.squareup.wire.EnumAdapter<StreamProtocol>(
            StreamProtocol::class,
            Syntax.PROTO_3,
            SF_THUNDER_BOLOT
        ) {
            override fun fromValue(value: Int) = StreamProtocol.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): StreamProtocol? = when (value) {
            // Integers outside 0..3, such as 4, return null, which Wire's adapter reports as an
            // unknown constant.
            0 -> SF_THUNDER_BOLOT
            1 -> SF_RTMP
            2 -> SF_FLV
            3 -> SF_HLS
            else -> null
        }
    }
}
