/*
 * Declares the two results of closing a live interconnect as a Wire enum, with an adapter that
 * decodes numbers through fromValue and lookup.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class CloseLiveInterconnectRetCode (
        override val value: Int) : WireEnum {
  CLOSE_CONN_RET_NONE(0),

  //没有权限
  CLOSE_CONN_NO_PERMISSION(14040);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CloseLiveInterconnectRetCode> = object : EnumAdapter<CloseLiveInterconnectRetCode>(
        CloseLiveInterconnectRetCode::class,
        Syntax.PROTO_3,
        CLOSE_CONN_RET_NONE
    ) {
      override fun fromValue(value: Int): CloseLiveInterconnectRetCode? = CloseLiveInterconnectRetCode.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): CloseLiveInterconnectRetCode? = CloseLiveInterconnectRetCode.lookup(value)

    @JvmStatic
    fun lookup(value: Int): CloseLiveInterconnectRetCode? = when (value) {
      // Only 0 and 14040 resolve. Any other number, such as 14041, yields null, so callers of
      // fromValue or lookup must handle a missing constant.
      0 -> CLOSE_CONN_RET_NONE
      14040 -> CLOSE_CONN_NO_PERMISSION
      else -> null
    }
  }
}
