/*
 * Names why a live interconnect ended, as Wire enum constants with the sparse numbers 0, 1, 6, 8,
 * 9 and 10. The adapter decodes each number by asking fromValue, which delegates to lookup.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

//连麦结束原因
enum class LiveInterconnectEndType (
        override val value: Int) : WireEnum {
  /**
   * Because it is 0, this is also the proto3 default, so a message without an end type reads as
   * this constant.
   */
  LIET_MANUAL(0),

  //心跳超时
  LIET_HEARTBEAT_TIMEOUT(1),

  //开播主播结束
  LIET_LIVE_END(6),

  //服务器主动断开
  LIET_SERVER_END(8),

  //父连接结束
  LIET_PARENT_END(9),

  LIET_MANUAL_BY_PEER(10);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<LiveInterconnectEndType> = object : EnumAdapter<LiveInterconnectEndType>(
        LiveInterconnectEndType::class,
        Syntax.PROTO_3,
        LIET_MANUAL
    ) {
      override fun fromValue(value: Int): LiveInterconnectEndType? = LiveInterconnectEndType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): LiveInterconnectEndType? = LiveInterconnectEndType.lookup(value)

    @JvmStatic
    fun lookup(value: Int): LiveInterconnectEndType? = when (value) {
      0 -> LIET_MANUAL
      1 -> LIET_HEARTBEAT_TIMEOUT
      6 -> LIET_LIVE_END
      8 -> LIET_SERVER_END
      9 -> LIET_PARENT_END
      // The gaps are not filled, so 2 through 5 and 7 return null.
      10 -> LIET_MANUAL_BY_PEER
      else -> null
    }
  }
}
