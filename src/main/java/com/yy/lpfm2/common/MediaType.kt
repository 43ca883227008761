/*
 * Gives the four channel media kinds the protobuf integers 0 to 3. The adapter converts decoded
 * integers back into constants through fromValue.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * 媒体类型
 */
enum class MediaType(override val value: Int) : WireEnum {
    /**
     * 音视频频道
     */
    MT_AV(0),

    /**
     * 纯语音频道
     */
    MT_AUD(1),

    /**
     * 纯视频频道
     */
    MT_VIDEO(2),

    /**
     * 无媒体
     */
    MT_NONE(3);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): MediaType? = when (value) {
            0 -> MT_AV
            1 -> MT_AUD
            2 -> MT_VIDEO
            3 -> MT_NONE
            else -> null
        }

        @JvmField
        val ADAPTER: ProtoAdapter<MediaType> = object : EnumAdapter<MediaType>(MediaType::class, Syntax.PROTO_3, MT_AV) {
            override fun fromValue(value: Int): MediaType? = MediaType.fromValue(value)
        }
    }
}
