/*
 * Wire enum of invite kinds numbered 0 to 2, serialized in protobuf messages by ADAPTER, whose
 * lookups go through fromValue.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class InviteType(override val value: Int): WireEnum {
    IT_NONE_INVITE(0),
    IT_ASSIGN_INVITE(1),
    IT_REVERSE_INVITE_APPLY(2),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<InviteType> =
                object : EnumAdapter<InviteType>(InviteType::class, Syntax.PROTO_3, IT_NONE_INVITE) {
                    override fun fromValue(value: Int): InviteType? = InviteType.fromValue(value)
                }

        @JvmStatic
        fun fromValue(value: Int): InviteType? {
            // A value of 3 yields null.
            return when (value) {
                0 -> IT_NONE_INVITE
                1 -> IT_ASSIGN_INVITE
                2 -> IT_REVERSE_INVITE_APPLY
                else -> null
            }
        }
    }
}
