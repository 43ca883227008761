/*
 * Wire enum of five levels numbered 0 to 4, with NORMAL at 0 as the proto3 default. ADAPTER
 * encodes the constants in protobuf messages and decodes integers through fromValue.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class IllLevel(override val value: Int): WireEnum {
    NORMAL(0),
    LEVELA(1),
    LEVELB(2),
    LEVELC(3),
    LEVELOther(4),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<IllLevel> =
                object : EnumAdapter<IllLevel>(IllLevel::class, Syntax.PROTO_3, NORMAL) {
                    override fun fromValue(value: Int): IllLevel? = IllLevel.fromValue(value)
                }

        @JvmStatic
        fun fromValue(value: Int): IllLevel? {
            // Each listed number maps to one level, and 5 or any other number gives null, so a new
            // level needs a branch here.
            return when (value) {
                0 -> NORMAL
                1 -> LEVELA
                2 -> LEVELB
                3 -> LEVELC
                4 -> LEVELOther
                else -> null
            }
        }
    }
}
