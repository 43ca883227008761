/*
 * Wire enum of two layout templates, SINGLE as 0 and LEFT_RIGHT as 1, carried in protobuf messages
 * through ADAPTER.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class LayoutTemplate(override val value: Int): WireEnum {
    SINGLE(0),
    LEFT_RIGHT(1),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<LayoutTemplate> =
                object : EnumAdapter<LayoutTemplate>(LayoutTemplate::class, Syntax.PROTO_3, SINGLE) {
                    override fun fromValue(value: Int): LayoutTemplate? = LayoutTemplate.fromValue(value)
                }

        @JvmStatic
        fun fromValue(value: Int): LayoutTemplate? {
            // Other numbers return null.
            return when (value) {
                0 -> SINGLE
                1 -> LEFT_RIGHT
                else -> null
            }
        }
    }
}
