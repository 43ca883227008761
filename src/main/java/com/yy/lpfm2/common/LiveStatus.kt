/*
 * Encodes the two live states as the protobuf enum values 0 and 1. The adapter uses fromValue to
 * turn a decoded integer back into a constant.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * 直播状态
 */
enum class LiveStatus(override val value: Int) : WireEnum {
    LS_LIVE_END(0),
    LS_LIVING(1);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): LiveStatus? = when (value) {
            0 -> LS_LIVE_END
            1 -> LS_LIVING
            else -> null
        }

        @JvmField
        val ADAPTER: ProtoAdapter<LiveStatus> = object : EnumAdapter<LiveStatus>(LiveStatus::class, Syntax.PROTO_3, LS_LIVE_END) {
            override fun fromValue(value: Int): LiveStatus? = LiveStatus.fromValue(value)
        }
    }
}
