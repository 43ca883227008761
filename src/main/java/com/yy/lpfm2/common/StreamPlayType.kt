/*
 * Stream play types as a Wire proto3 enum with contiguous values 0 to 3; ADAPTER decodes through
 * fromValue.
 */
package com.yy.lpfm2.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
* 流播放类型
*/

enum class StreamPlayType(
    override val value: Int,
) : WireEnum {
    SPT_SINGLE(0),
    SPT_INTERACT(1),// 互动
    STP_SCREENCAP(2),// 屏幕共享
    SPT_MULTI_INTERACT(3),// 多人互动
    ;

    companion object {
        /**
         * SPT_SINGLE is the identity, so single play is the default when the value is 0.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<StreamPlayType> = object : com.squareup.wire.EnumAdapter<StreamPlayType>(
            StreamPlayType::class,
            Syntax.PROTO_3,
            SPT_SINGLE
        ) {
            override fun fromValue(value: Int) = StreamPlayType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): StreamPlayType? = when (value) {
            // Each branch repeats one constant's value; adding a constant without a branch here
            // makes it undecodable.
            0 -> SPT_SINGLE
            1 -> SPT_INTERACT
            2 -> STP_SCREENCAP
            3 -> SPT_MULTI_INTERACT
            else -> null
        }
    }
}
