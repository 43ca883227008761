/*
 * Gives proto3 numbers to ban scopes, from none (0) through the current channel and its children
 * to the whole channel (3). BS_NONE is the zero default, so an unset field decodes as BS_NONE.
 * fromValue returns null for numbers outside 0 to 3.
 */
package com.yy.lpfm2.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class BanScope(
    override val value: Int
) : WireEnum {
    BS_NONE(0),

    /**
     * 当前频道禁言作用域
     */
    BS_CURRENT_CHANNEL(1),

    /**
     * 当前频道和所有子频道作用域
     */
    BS_CURRENT_AND_CHILD_CHANNEL(2),

    /**
     * 全频道的所有子频道作用域
     */
    BS_WHOLE_CHANNEL(3);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BanScope> = object : com.squareup.wire.EnumAdapter<BanScope>(
            BanScope::class,
            Syntax.PROTO_3,
            BS_NONE
        ) {
            override fun fromValue(value: Int): BanScope? = BanScope.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): BanScope? = when (value) {
            0 -> BS_NONE
            1 -> BS_CURRENT_CHANNEL
            2 -> BS_CURRENT_AND_CHILD_CHANNEL
            3 -> BS_WHOLE_CHANNEL
            else -> null
        }
    }
}
