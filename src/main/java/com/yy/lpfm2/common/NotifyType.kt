/*
 * Maps the notification kinds to the protobuf integers 0, 1, 2, 4 and 8, and decodes them through
 * fromValue for the adapter.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class NotifyType(override val value: Int) : WireEnum {
    NNONE(0),
    GpFlowWarn(1),
    SystemTip(2),
    SystemPop(4),
    SystemFlowWarn(8);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): NotifyType? = when (value) {
            0 -> NNONE
            1 -> GpFlowWarn
            2 -> SystemTip
            4 -> SystemPop
            8 -> SystemFlowWarn
            else -> null
        }

        @JvmField
        val ADAPTER: ProtoAdapter<NotifyType> = object : EnumAdapter<NotifyType>(NotifyType::class, Syntax.PROTO_3, NNONE) {
            override fun fromValue(value: Int): NotifyType? = NotifyType.fromValue(value)
        }
    }
}
