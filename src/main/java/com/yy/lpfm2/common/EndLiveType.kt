/*
 * Names the ways a live session can end, as a Wire enum whose constants carry their wire numbers.
 * ADAPTER serializes them in protobuf messages and maps decoded integers back through fromValue.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Numbers run without gaps from 0 to 12. ELT_NONE at 0 is the value a proto3 field holds when the
 * sender sets nothing.
 */
enum class EndLiveType(override val value: Int): WireEnum {
    ELT_NONE(0),
    COMMON_LIVE_END(1),
    TIMEOUT_LIVE_END(2),
    FORCE_CUT_LIVE_END(3),
    PUNISH_LIVE_END(4),
    DUPLICATE_LIVE_END(5),
    CLOSE_BY_SERVER_LIVE_END(6),
    CLOSE_BY_AUDIT_LIVE_END(7),
    CLOSE_CHANNEL_LIVE_END(8),
    RESTEAT_BG_TIMEOUT_LIVE_END(9),
    REPLACE_CONN_END(10),
    CHANGE_ROOM_TYPE_END(11),
    INDEPENT_AUDIENCE_END(12),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EndLiveType> = object : EnumAdapter<EndLiveType>(EndLiveType::class, Syntax.PROTO_3, ELT_NONE) {
            override fun fromValue(value: Int): EndLiveType? = EndLiveType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): EndLiveType? {
            // Numbers above 12 or below 0 give null.
            return when (value) {
                0 -> ELT_NONE
                1 -> COMMON_LIVE_END
                2 -> TIMEOUT_LIVE_END
                3 -> FORCE_CUT_LIVE_END
                4 -> PUNISH_LIVE_END
                5 -> DUPLICATE_LIVE_END
                6 -> CLOSE_BY_SERVER_LIVE_END
                7 -> CLOSE_BY_AUDIT_LIVE_END
                8 -> CLOSE_CHANNEL_LIVE_END
                9 -> RESTEAT_BG_TIMEOUT_LIVE_END
                10 -> REPLACE_CONN_END
                11 -> CHANGE_ROOM_TYPE_END
                12 -> INDEPENT_AUDIENCE_END
                else -> null
            }
        }
    }
}
