/*
 * Two-state stream authorization flag as a Wire proto3 enum, decoded via ADAPTER, which delegates
 * to fromValue.
 */
package com.yy.lpfm2.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

// 流授权状态
enum class StreamAuthStatus(
    override val value: Int
) : WireEnum {
    SAS_NO_PASS(0),
    SAS_PASS(1),
    ;

    companion object {
        /**
         * SAS_NO_PASS is the identity value, so a zero status is treated as the unset default,
         * meaning not passed.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<StreamAuthStatus> = object : com.squareup.wire.EnumAdapter<StreamAuthStatus>(
            StreamAuthStatus::class,
            Syntax.PROTO_3,
            SAS_NO_PASS
        ) {
            override fun fromValue(value: Int) = StreamAuthStatus.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): StreamAuthStatus? = when (value) {
            // Only 0 and 1 map to constants; anything else returns null.
            0 -> SAS_NO_PASS
            1 -> SAS_PASS
            else -> null
        }
    }
}
