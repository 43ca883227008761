/*
 * Maps the result of a reconnect attempt onto two Wire enum constants. The adapter resolves each
 * number through fromValue and then lookup.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class ReconnectRetCode (
        override val value: Int) : WireEnum {
  RECONNECT_RET_NONE(0),

  //连麦关系不存在
  RECONNECT_CONNECT_NOT_EXIST(14080);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ReconnectRetCode> = object : EnumAdapter<ReconnectRetCode>(
        ReconnectRetCode::class,
        Syntax.PROTO_3,
        RECONNECT_RET_NONE
    ) {
      override fun fromValue(value: Int): ReconnectRetCode? = ReconnectRetCode.fromValue(value)
    }

    /**
     * JvmStatic lets Java call this as a static method on the enum class. It returns the same
     * result as lookup: for example, 14080 gives RECONNECT_CONNECT_NOT_EXIST and 1 gives null.
     */
    @JvmStatic
    fun fromValue(value: Int): ReconnectRetCode? = ReconnectRetCode.lookup(value)

    @JvmStatic
    fun lookup(value: Int): ReconnectRetCode? = when (value) {
      0 -> RECONNECT_RET_NONE
      14080 -> RECONNECT_CONNECT_NOT_EXIST
      else -> null
    }
  }
}
