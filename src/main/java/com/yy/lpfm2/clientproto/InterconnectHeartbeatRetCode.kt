/*
 * Turns the numeric result of an interconnect heartbeat into one of two enum constants and back.
 * The Wire adapter reads numbers through fromValue, which simply forwards to lookup.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

//连麦心跳
enum class InterconnectHeartbeatRetCode (
        override val value: Int) : WireEnum {
  /**
   * This is passed to the adapter as its identity value, so under proto3 an absent field decodes
   * to this constant.
   */
  CONNECT_HEARTBEAT_RET_NONE(0),

  //连麦关系不存在
  CONNECT_HEARTBEAT_RET_CONNECT_NOT_EXIST(14061);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<InterconnectHeartbeatRetCode> = object : EnumAdapter<InterconnectHeartbeatRetCode>(
        InterconnectHeartbeatRetCode::class,
        Syntax.PROTO_3,
        CONNECT_HEARTBEAT_RET_NONE
    ) {
      override fun fromValue(value: Int): InterconnectHeartbeatRetCode? = InterconnectHeartbeatRetCode.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): InterconnectHeartbeatRetCode? = InterconnectHeartbeatRetCode.lookup(value)

    @JvmStatic
    fun lookup(value: Int): InterconnectHeartbeatRetCode? = when (value) {
      0 -> CONNECT_HEARTBEAT_RET_NONE
      // 14061 is the only nonzero match, so 14060 or 14062 give null.
      14061 -> CONNECT_HEARTBEAT_RET_CONNECT_NOT_EXIST
      else -> null
    }
  }
}
