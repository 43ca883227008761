/*
 * Lists the reasons a request can be refused, each tied to a fixed wire integer from 0 to 5. The
 * adapter turns wire integers into constants through findByValue. RT_MANUAL_REFUSE (0) is the
 * proto3 default.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * 拒绝类型
 */
enum class RefuseType(
  override val value: Int
) : WireEnum {
  RT_MANUAL_REFUSE(0),
  RT_TIMEOUT_REFUSE(1),
  RT_END_LIVE_REFUSE(2),
  RT_CLIENT_AUTO_REFUSE(3),
  RT_LEAVE_CHANNEL_REFUSE(4),
  RT_AUTH_SYSTEM_REFUSE(5);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RefuseType> = object : EnumAdapter<RefuseType>(
        RefuseType::class, 
        Syntax.PROTO_3, 
        RT_MANUAL_REFUSE
    ) {
      // Delegates to the companion lookup, so the adapter and the public lookups share one
      // mapping.
      override fun fromValue(value: Int): RefuseType? = com.yy.lpfm2.clientproto.RefuseType.Companion.findByValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): RefuseType? = findByValue(value)

    @JvmStatic
    fun findByValue(value: Int): RefuseType? = when (value) {
      0 -> RT_MANUAL_REFUSE
      1 -> RT_TIMEOUT_REFUSE
      2 -> RT_END_LIVE_REFUSE
      3 -> RT_CLIENT_AUTO_REFUSE
      4 -> RT_LEAVE_CHANNEL_REFUSE
      5 -> RT_AUTH_SYSTEM_REFUSE
      else -> null
    }
  }
}
