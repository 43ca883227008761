/*
 * Maps the numeric results of a connect request to Wire enum constants and back. Each constant
 * carries its wire number in value. The companion's ADAPTER passes each incoming number to
 * fromValue, which defers to lookup.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

//申请连麦
enum class ApplyConnectRetCode (
        override val value: Int) : WireEnum {
  /**
   * Zero is the adapter's proto3 identity value, so a result field left off the wire reads as this
   * constant.
   */
  APPLY_RET_NONE(0),

  //拒绝申请
  APPLY_RET_REFUSE(14100),

  //已达申请人数上限
  APPLY_RET_COUNT_LIMIT(14101),

  //重复申请
  APPLY_RET_OP_DUPLICATE(14102);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ApplyConnectRetCode> = object : EnumAdapter<ApplyConnectRetCode>(
        ApplyConnectRetCode::class,
        Syntax.PROTO_3,
        APPLY_RET_NONE
    ) {
      override fun fromValue(value: Int): ApplyConnectRetCode? = ApplyConnectRetCode.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): ApplyConnectRetCode? = ApplyConnectRetCode.lookup(value)

    @JvmStatic
    fun lookup(value: Int): ApplyConnectRetCode? = when (value) {
      0 -> APPLY_RET_NONE
      14100 -> APPLY_RET_REFUSE
      14101 -> APPLY_RET_COUNT_LIMIT
      14102 -> APPLY_RET_OP_DUPLICATE
      else -> null
    }
  }
}
