/*
 * Stream management error codes as a Wire proto3 enum; ADAPTER hands decoding to fromValue, which
 * knows only the three listed values.
 */
package com.yy.lpfm2.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

// 流管理异常码
enum class StreamManageExpCode(
    override val value: Int,
) : WireEnum {
    // 默认值
    SM_CODE_DEFAULT(0),

    // 流组名为空
    ERR_GROUP_NAME_EMPTY(16001),

    // 生成token失败
    ERR_GENERATE_TOKEN_FAIL(16002),
    ;

    companion object {
        /**
         * SM_CODE_DEFAULT (0) is the proto3 identity value.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<StreamManageExpCode> = object : com.squareup.wire.EnumAdapter<StreamManageExpCode>(
            StreamManageExpCode::class,
            Syntax.PROTO_3,
            SM_CODE_DEFAULT
        ) {
            override fun fromValue(value: Int) = StreamManageExpCode.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): StreamManageExpCode? = when (value) {
            // The error codes sit at 16001 and 16002, so integers from 1 to 16000 are not members
            // and, like any other unlisted number, return null.
            0 -> SM_CODE_DEFAULT
            16001 -> ERR_GROUP_NAME_EMPTY
            16002 -> ERR_GENERATE_TOKEN_FAIL
            else -> null
        }
    }
}
