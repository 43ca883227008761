/*
 * Wire enum of the reasons a user is removed, numbered 0 to 6. ADAPTER encodes them in protobuf
 * messages and resolves decoded numbers through fromValue.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class KickOutType(override val value: Int): WireEnum {
    BY_MANAGER(0),
    BY_PUNISH(1),
    BY_CHANNEL_DELETED(2),
    BY_USER_BANNED(3),
    BY_SERVER(4),
    BY_CHANNEL_FROZEN(5),
    BY_EXTRUDED(6),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<KickOutType> =
                object : EnumAdapter<KickOutType>(KickOutType::class, Syntax.PROTO_3, BY_MANAGER) {
                    override fun fromValue(value: Int): KickOutType? = KickOutType.fromValue(value)
                }

        @JvmStatic
        fun fromValue(value: Int): KickOutType? {
            // A value of 7 or more gives null.
            return when (value) {
                0 -> BY_MANAGER
                1 -> BY_PUNISH
                2 -> BY_CHANNEL_DELETED
                3 -> BY_USER_BANNED
                4 -> BY_SERVER
                5 -> BY_CHANNEL_FROZEN
                6 -> BY_EXTRUDED
                else -> null
            }
        }
    }
}
