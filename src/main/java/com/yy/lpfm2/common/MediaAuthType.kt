/*
 * Maps the audio and video media auth types to the protobuf integers 0 and 1, and lets the adapter
 * decode them through fromValue.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * 媒体鉴权类型
 */
enum class MediaAuthType(override val value: Int) : WireEnum {
    AUTH_AUDIO(0),
    AUTH_VIDEO(1);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): MediaAuthType? = when (value) {
            0 -> AUTH_AUDIO
            1 -> AUTH_VIDEO
            else -> null
        }

        @JvmField
        val ADAPTER: ProtoAdapter<MediaAuthType> = object : EnumAdapter<MediaAuthType>(MediaAuthType::class, Syntax.PROTO_3, AUTH_AUDIO) {
            override fun fromValue(value: Int): MediaAuthType? = MediaAuthType.fromValue(value)
        }
    }
}
