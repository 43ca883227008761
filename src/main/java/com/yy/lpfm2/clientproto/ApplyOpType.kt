/*
 * A proto3 enum of the two apply operations, with wire values 0 and 1. Its adapter treats
 * AOT_APPLY (0) as the default value.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class ApplyOpType(override val value: Int) : WireEnum {
    AOT_APPLY(0),
    AOT_CANCEL(1);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ApplyOpType> = object : EnumAdapter<ApplyOpType>(ApplyOpType::class, Syntax.PROTO_3, AOT_APPLY) {
            override fun fromValue(value: Int): ApplyOpType? = ApplyOpType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): ApplyOpType? = when (value) {
            0 -> AOT_APPLY
            1 -> AOT_CANCEL
            else -> null
        }
    }
}
