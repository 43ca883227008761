/*
 * Defines the built-in permission codes as a Wire enum, tying each constant to the int carried in
 * protobuf messages. ADAPTER's fromValue and the public fromValue both delegate to lookup, so one
 * when table decides every int-to-constant conversion made through this companion. Codes run 0 to
 * 18 and then 50 to 59, so the numbers 19 to 49 have no constant and resolve to null.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * value is the wire number. It must be unique and must match this constant's branch in lookup, or
 * the constant cannot be decoded back from its own number.
 */
enum class BuildInPermission(override val value: Int) : WireEnum {
    PERMISSION_DEFAULT(0),
    MODIFY_CHANNEL_NAME(1),
    MODIFY_CHANNEL_PASSWORD(2),
    CREATE_CHANNEL(3),
    DELETE_CHANNEL(4),
    START_LIVE(5),
    SEARCH_CHANNEL_TREE(6),
    DISABLE_USER_TEXT(7),
    DISABLE_CHANNEL_TEXT(8),
    DISABLE_ROLE_TEXT(9),
    KICK_USER(10),
    MOVE_CHANNEL(11),
    ENTER_CHANNEL_WITHOUT_PASSWORD(12),
    SEND_CHANNEL_BROADCAST(13),
    BAN_USER(14),
    BAN_IP_BY_USER(15),
    DRAG_USER_TO_CHANNEL(16),
    MODIFY_CHANNEL_INFO(17),
    UPDATE_USER_ROLE(18),

    /**
     * MX相关的权限
     */
    MX_TUO_REN_QUEUE(50),
    MX_KICK_OFF_QUEUE(51),
    MX_DOUBLE_TIME_QUEUE(52),
    MX_MUTE_QUEUE(53),
    MX_MOVE_QUEUE(54),
    MX_TOP_QUEUE(55),
    MX_DISABLE_QUEUE(56),
    MX_KICK_ALL_QUEUE(57),
    MX_ADD_CHORUS(58),
    MX_REMOVE_CHORUS(59);

    companion object {
        /**
         * Built with PROTO_3 syntax and PERMISSION_DEFAULT (0) as identity, the value proto3
         * treats as the field's default rather than writing it out.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<BuildInPermission> = object : EnumAdapter<BuildInPermission>(
                BuildInPermission::class, Syntax.PROTO_3, PERMISSION_DEFAULT) {
            override fun fromValue(value: Int): BuildInPermission? {
                return BuildInPermission.lookup(value);
            }
        }

        @JvmStatic
        fun fromValue(value: Int): BuildInPermission? = lookup(value)

        @JvmStatic
        fun lookup(value: Int): BuildInPermission? = when (value) {
            0 -> PERMISSION_DEFAULT
            1 -> MODIFY_CHANNEL_NAME
            2 -> MODIFY_CHANNEL_PASSWORD
            3 -> CREATE_CHANNEL
            4 -> DELETE_CHANNEL
            5 -> START_LIVE
            6 -> SEARCH_CHANNEL_TREE
            7 -> DISABLE_USER_TEXT
            8 -> DISABLE_CHANNEL_TEXT
            9 -> DISABLE_ROLE_TEXT
            10 -> KICK_USER
            11 -> MOVE_CHANNEL
            12 -> ENTER_CHANNEL_WITHOUT_PASSWORD
            13 -> SEND_CHANNEL_BROADCAST
            14 -> BAN_USER
            15 -> BAN_IP_BY_USER
            16 -> DRAG_USER_TO_CHANNEL
            17 -> MODIFY_CHANNEL_INFO
            18 -> UPDATE_USER_ROLE
            50 -> MX_TUO_REN_QUEUE
            51 -> MX_KICK_OFF_QUEUE
            52 -> MX_DOUBLE_TIME_QUEUE
            53 -> MX_MUTE_QUEUE
            54 -> MX_MOVE_QUEUE
            55 -> MX_TOP_QUEUE
            56 -> MX_DISABLE_QUEUE
            57 -> MX_KICK_ALL_QUEUE
            58 -> MX_ADD_CHORUS
            59 -> MX_REMOVE_CHORUS
            else -> null
        }
    }
}
