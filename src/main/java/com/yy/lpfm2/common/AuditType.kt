/*
 * Numbers the audit item kinds, user and channel pictures (PIC_) and text (TXT_), as proto3 enum
 * values 0 to 5, with PIC_USER_HEAD as the zero default.
 */
package com.yy.lpfm2.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class AuditType(
    override val value: Int
) : WireEnum {
    PIC_USER_HEAD(0),

    TXT_USER_NICK(1),

    PIC_CHANNEL_HEAD(2),

    TXT_CHANNEL_NAME(3),

    TXT_CHANNEL_BROCAST(4),

    TXT_USER_SIGN(5);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AuditType> = object : com.squareup.wire.EnumAdapter<AuditType>(
            AuditType::class,
            Syntax.PROTO_3,
            PIC_USER_HEAD
        ) {
            override fun fromValue(value: Int): AuditType? = AuditType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): AuditType? = when (value) {
            0 -> PIC_USER_HEAD
            1 -> TXT_USER_NICK
            2 -> PIC_CHANNEL_HEAD
            3 -> TXT_CHANNEL_NAME
            4 -> TXT_CHANNEL_BROCAST
            5 -> TXT_USER_SIGN
            else -> null
        }
    }
}
