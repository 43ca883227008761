/*
 * Maps result codes to their wire numbers as a proto3 enum, with JM_SUCCESS (0) as the default the
 * adapter uses. fromValue looks codes up by number rather than by declaration order, so 414 and 99
 * resolve even though they sit out of sequence. Any unlisted number yields null.
 */
package com.yy.lpfm2.clientproto.maixu

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * 系统返回码
 */
enum class Rescode(
    override val value: Int
) : WireEnum {
    JM_SUCCESS(0),

    JM_GET_INFO_ERR(1),

    JM_ONLINE_CHECK_FAIL(2),

    JM_ROLE_CHECK_FAIL(3),

    JM_PERMISSION_CHECK_FAIL(4),

    JM_MAIXUMODE_CHECK_FAIL(5),

    JM_AUTH_FAIL(6),

    JM_OVER_QUEUE_LEN(414),

    JM_SYS_ERR(99);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Rescode> = object : com.squareup.wire.EnumAdapter<Rescode>(
            Rescode::class,
            Syntax.PROTO_3,
            JM_SUCCESS
        ) {
            // Decoding goes through the companion lookup, so the adapter and direct callers agree
            // on which numbers are known.
            override fun fromValue(value: Int): Rescode? = Rescode.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): Rescode? = when (value) {
            0 -> JM_SUCCESS
            1 -> JM_GET_INFO_ERR
            2 -> JM_ONLINE_CHECK_FAIL
            3 -> JM_ROLE_CHECK_FAIL
            4 -> JM_PERMISSION_CHECK_FAIL
            5 -> JM_MAIXUMODE_CHECK_FAIL
            6 -> JM_AUTH_FAIL
            99 -> JM_SYS_ERR
            414 -> JM_OVER_QUEUE_LEN
            else -> null
        }
    }
}
