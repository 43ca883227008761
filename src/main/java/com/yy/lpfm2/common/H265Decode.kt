/*
 * Wire enum of H.265 decode settings numbered 0 to 2. They are read and written in protobuf
 * messages through ADAPTER, which resolves integers with fromValue.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class H265Decode(override val value: Int) : WireEnum {
    H265_NO_SUPPORT(0),
    H265_SOFT(1),
    H265_FORCE(2),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<H265Decode> =
                object : EnumAdapter<H265Decode>(H265Decode::class, Syntax.PROTO_3, H265_NO_SUPPORT) {
                    override fun fromValue(value: Int): H265Decode? = H265Decode.fromValue(value)
                }

        @JvmStatic
        fun fromValue(value: Int): H265Decode? {
            // A value of 3 or more returns null.
            return when (value) {
                0 -> H265_NO_SUPPORT
                1 -> H265_SOFT
                2 -> H265_FORCE
                else -> null
            }
        }
    }
}
