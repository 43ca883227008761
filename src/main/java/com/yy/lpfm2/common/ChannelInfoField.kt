/*
 * Defines the numbered channel attribute keys as a Wire enum, and each constant carries the
 * integer written on the wire. The companion's ADAPTER reads and writes these constants in
 * protobuf messages. It turns decoded integers back into constants through fromValue, so the
 * constant list and the when table must stay in step.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * Values run without gaps from 0 to 25. A new constant needs an unused number and a matching
 * branch in fromValue.
 */
enum class ChannelInfoField(override val value: Int): WireEnum {
    SID(0),
    ASID(1),
    UID(2),
    NAME(3),
    USER_LIMIT(4),
    LOGO_IDX(5),
    LOGO_URL(6),
    TID(7),
    PID(8),
    CREATE_TIME(9),
    HAS_PASSWORD(10),
    STYLE(11),
    MICRO_TIME(12),
    IS_CHANNEL_TEXT_DISABLED(13),
    SEND_URL_TXT(14),
    MEMBER_SEND_URL_TXT(15),
    IS_TXT_LIMIT(16),
    TXT_LIMIT_TIME(17),
    GUEST_LIMIT(18),
    GUEST_VOICE(19),
    GUEST_JOIN_MAIXU(20),
    GUEST_WAIT_TIME(21),
    GUEST_MAX_TXT_LEN(22),
    GUEST_TXT_SPEED(23),
    GUEST_ACCESS_LIMIT(24),
    PASSWORD(25),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ChannelInfoField> =
                object : EnumAdapter<ChannelInfoField>(ChannelInfoField::class, Syntax.PROTO_3, SID) {
                    override fun fromValue(value: Int): ChannelInfoField? = ChannelInfoField.fromValue(value)
                }

        @JvmStatic
        fun fromValue(value: Int): ChannelInfoField? {
            // Any number outside 0..25 falls through to null, for example 26 or -1.
            return when (value) {
                0 -> SID
                1 -> ASID
                2 -> UID
                3 -> NAME
                4 -> USER_LIMIT
                5 -> LOGO_IDX
                6 -> LOGO_URL
                7 -> TID
                8 -> PID
                9 -> CREATE_TIME
                10 -> HAS_PASSWORD
                11 -> STYLE
                12 -> MICRO_TIME
                13 -> IS_CHANNEL_TEXT_DISABLED
                14 -> SEND_URL_TXT
                15 -> MEMBER_SEND_URL_TXT
                16 -> IS_TXT_LIMIT
                17 -> TXT_LIMIT_TIME
                18 -> GUEST_LIMIT
                19 -> GUEST_VOICE
                20 -> GUEST_JOIN_MAIXU
                21 -> GUEST_WAIT_TIME
                22 -> GUEST_MAX_TXT_LEN
                23 -> GUEST_TXT_SPEED
                24 -> GUEST_ACCESS_LIMIT
                25 -> PASSWORD
                else -> null
            }
        }
    }
}
