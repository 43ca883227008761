/*
 * Stream definition levels as a Wire proto3 enum, where higher integers go with the higher levels
 * listed in the header comment; fromValue backs ADAPTER's decoding.
 */
package com.yy.lpfm2.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

// 流清晰度：标清(SD)、高清(HD)、超清(UHD)、蓝光(BD)
enum class StreamDefinition(
    override val value: Int
) : WireEnum {
    S_NONE(0),
    SD(1),
    HD(2),
    UHD(3),
    BD(4),
    ;

    companion object {
        /**
         * S_NONE (0) is the proto3 identity and serves as the default when the field is unset.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<StreamDefinition> = object : com.squareup.wire.EnumAdapter<StreamDefinition>(
            StreamDefinition::class,
            Syntax.PROTO_3,
            S_NONE
        ) {
            override fun fromValue(value: Int) = StreamDefinition.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): StreamDefinition? = when (value) {
            // Values 0 to 4 map one-to-one; for example 3 gives UHD and 5 gives null.
            0 -> S_NONE
            1 -> SD
            2 -> HD
            3 -> UHD
            4 -> BD
            else -> null
        }
    }
}
