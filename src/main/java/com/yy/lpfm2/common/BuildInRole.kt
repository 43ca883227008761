/*
 * Declares the built-in role codes as a Wire enum whose ADAPTER and fromValue both resolve ints
 * through lookup, which knows only 0 and 255.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/** 内置角色*/
enum class BuildInRole(override val value: Int) : WireEnum {
    BUILD_IN_ROLE_DEFAULT(0),

    OW(255);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BuildInRole> = object : EnumAdapter<BuildInRole>(
                BuildInRole::class, Syntax.PROTO_3, BUILD_IN_ROLE_DEFAULT) {
            override fun fromValue(value: Int): BuildInRole? {
                return BuildInRole.lookup(value);
            }
        }

        @JvmStatic
        fun fromValue(value: Int): BuildInRole? = lookup(value)

        @JvmStatic
        fun lookup(value: Int): BuildInRole? = when (value) {
            0 -> BUILD_IN_ROLE_DEFAULT
            255 -> OW
            else -> null
        }
    }
}
