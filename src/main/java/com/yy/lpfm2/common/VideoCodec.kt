/*
 * Maps video codec identifiers to a Wire protobuf enum whose ADAPTER decodes integers through
 * fromValue. VC_NONE (0) is the proto3 default. Only 0, 100 and 101 are recognised, so a value
 * such as 102 decodes to null.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class VideoCodec(override val value: Int) : WireEnum {
    VC_NONE(0),
    VC_H264(100),
    VC_H265(101),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<VideoCodec> = object : EnumAdapter<VideoCodec>(VideoCodec::class, Syntax.PROTO_3, VideoCodec.VC_NONE) {
            override fun fromValue(value: Int): VideoCodec? = VideoCodec.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): VideoCodec? = when(value) {
            0 -> VideoCodec.VC_NONE
            100 -> VideoCodec.VC_H264
            101 -> VideoCodec.VC_H265
            else -> null
        }
    }
}
