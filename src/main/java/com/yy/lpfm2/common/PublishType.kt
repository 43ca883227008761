/*
 * Distinguishes a normal publish from an interconnect publish using the protobuf integers 0 and 1.
 * The adapter decodes them back through fromValue.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class PublishType(override val value: Int) : WireEnum {
    /** 普通开播 */
    PT_COMMON(0),
    /** 连麦开播, 互联开播 */
    PT_INTERCONNECT(1);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): PublishType? = when (value) {
            0 -> PT_COMMON
            1 -> PT_INTERCONNECT
            else -> null
        }

        @JvmField
        val ADAPTER: ProtoAdapter<PublishType> = object : EnumAdapter<PublishType>(PublishType::class, Syntax.PROTO_3, PT_COMMON) {
            override fun fromValue(value: Int): PublishType? = PublishType.fromValue(value)
        }
    }
}
