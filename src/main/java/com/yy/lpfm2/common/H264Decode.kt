/*
 * Wire enum with two H.264 decode settings, encoded as 0 and 1. ADAPTER handles protobuf reading
 * and writing, with H264_SOFT as the proto3 default.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class H264Decode(override val value: Int): WireEnum {
    H264_SOFT(0),
    H264_FORCE(1),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<H264Decode> =
                object : EnumAdapter<H264Decode>(H264Decode::class, Syntax.PROTO_3, H264_SOFT) {
                    override fun fromValue(value: Int): H264Decode? = H264Decode.fromValue(value)
                }

        @JvmStatic
        fun fromValue(value: Int): H264Decode? {
            // Only 0 and 1 map to constants, so 2 or any other number returns null.
            return when (value) {
                0 -> H264_SOFT
                1 -> H264_FORCE
                else -> null
            }
        }
    }
}
