/*
 * Lists six audio profiles as proto3 enum values 0 to 5, with AUDIO_PROFILE_DEFAULT (0) as the
 * adapter's default. The adapter decodes through fromValue, which returns null for any number
 * outside 0 to 5.
 */
package com.yy.lpfm2.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class AudioCodec(
    override val value: Int
) : WireEnum {
    AUDIO_PROFILE_DEFAULT(0),

    AUDIO_PROFILE_SPEECH_STANDARD(1),

    AUDIO_PROFILE_MUSIC_STANDARD_STEREO(2),

    AUDIO_PROFILE_MUSIC_STANDARD(3),

    AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO(4),

    AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO_192(5);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AudioCodec> = object : com.squareup.wire.EnumAdapter<AudioCodec>(
            AudioCodec::class,
            Syntax.PROTO_3,
            AUDIO_PROFILE_DEFAULT
        ) {
            override fun fromValue(value: Int): AudioCodec? = AudioCodec.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): AudioCodec? = when (value) {
            0 -> AUDIO_PROFILE_DEFAULT
            1 -> AUDIO_PROFILE_SPEECH_STANDARD
            2 -> AUDIO_PROFILE_MUSIC_STANDARD_STEREO
            3 -> AUDIO_PROFILE_MUSIC_STANDARD
            4 -> AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO
            5 -> AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO_192
            else -> null
        }
    }
}
