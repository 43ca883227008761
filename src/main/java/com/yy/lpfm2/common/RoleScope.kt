/*
 * Encodes the channel scope a role selection covers as a Wire proto3 enum; ADAPTER decodes by
 * calling fromValue, whose branches mirror the four constants 0 through 3.
 */
package com.yy.lpfm2.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

// 身份选择范围
enum class RoleScope(
    override val value: Int,
) : WireEnum {
    // 范围：无
    RS_NONE(0),

    // 范围：当前频道
    RS_CURRENT_CHANNEL(1),

    // 范围：当前和子频道
    RS_CURRENT_AND_CHILD_CHANNEL(2),

    // 范围：全频道
    RS_WHOLE_CHANNEL(3),
    ;

    companion object {
        /**
         * RS_NONE, value 0, is the proto3 identity, so 0 is treated as the unset default.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<RoleScope> = object : com.squareup.wire.EnumAdapter<RoleScope>(
            RoleScope::class,
            Syntax.PROTO_3,
            RS_NONE
        ) {
            override fun fromValue(value: Int) = RoleScope.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): RoleScope? = when (value) {
            // Any value outside 0..3 falls to the else branch and returns null.
            0 -> RS_NONE
            1 -> RS_CURRENT_CHANNEL
            2 -> RS_CURRENT_AND_CHILD_CHANNEL
            3 -> RS_WHOLE_CHANNEL
            else -> null
        }
    }
}
