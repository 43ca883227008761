/*
 * Stream content types as a Wire proto3 enum, values 0 to 3, where ST_GROUP marks a stream group
 * rather than a single stream; ADAPTER decodes through fromValue.
 */
package com.yy.lpfm2.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
* 流类型
*/

enum class StreamType(
    override val value: Int,
) : WireEnum {
    ST_AV(0),           // 音视频流
    ST_PURE_AUDIO(1),   // 纯音频流
    ST_PURE_VIDEO(2),   // 纯视频流
    ST_GROUP(3),        // 流组
    ;

    companion object {
        /**
         * ST_AV (0) is the proto3 identity and default.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<StreamType> = object : com.squareup.wire.EnumAdapter<StreamType>(
            StreamType::class,
            Syntax.PROTO_3,
            ST_AV
        ) {
            override fun fromValue(value: Int) = StreamType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): StreamType? = when (value) {
            // Values map one-to-one; for example 2 gives ST_PURE_VIDEO and -1 gives null.
            0 -> ST_AV
            1 -> ST_PURE_AUDIO
            2 -> ST_PURE_VIDEO
            3 -> ST_GROUP
            else -> null
        }
    }
}
