/*
 * Encodes three audit outcomes as proto3 enum values 0 to 2, with AC_REJECT as the zero default,
 * so an unset field reads as AC_REJECT.
 */
package com.yy.lpfm2.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class AuditCheckResult(
    override val value: Int
) : WireEnum {
    AC_REJECT(0),

    AC_PASS(1),

    AC_COMMIT(2);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<AuditCheckResult> = object : com.squareup.wire.EnumAdapter<AuditCheckResult>(
            AuditCheckResult::class,
            Syntax.PROTO_3,
            AC_REJECT
        ) {
            override fun fromValue(value: Int): AuditCheckResult? = AuditCheckResult.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): AuditCheckResult? = when (value) {
            0 -> AC_REJECT
            1 -> AC_PASS
            2 -> AC_COMMIT
            else -> null
        }
    }
}
