/*
 * Declares a three-state status as a Wire enum, with ADAPTER and fromValue both resolving ints
 * through lookup.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class CdnStatus(override val value: Int) : WireEnum {
    /**
     * 结束
     */
    ACS_END(0),

    /**
     * 准备中
     */
    ACS_WAIT(1),

    /**
     * 可开始
     */
    ACS_READY(2);

    companion object {
        /**
         * ACS_END (0) doubles as the proto3 identity, so the field's zero default means ACS_END,
         * not ACS_WAIT.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<CdnStatus> = object : EnumAdapter<CdnStatus>(
                CdnStatus::class, Syntax.PROTO_3, ACS_END) {
            override fun fromValue(value: Int): CdnStatus? {
                return CdnStatus.lookup(value);
            }
        }

        @JvmStatic
        fun fromValue(value: Int): CdnStatus? = lookup(value)

        @JvmStatic
        fun lookup(value: Int): CdnStatus? = when (value) {
            0 -> ACS_END
            1 -> ACS_WAIT
            2 -> ACS_READY
            else -> null
        }
    }
}
