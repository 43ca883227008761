/*
 * Lists the kinds of invite as a Wire enum numbered 0 to 2. Numbers are decoded through the
 * adapter, then fromValue, then lookup.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class InviteType (
        override val value: Int) : WireEnum {
  /**
   * As the adapter's identity value, zero is what a proto3 message yields when no invite type is
   * sent.
   */
  IT_NONE_INVITE(0),

  //指定邀请
  IT_ASSIGN_INVITE(1),

  //反向邀请申请
  IT_REVERSE_INVITE_APPLY(2);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<InviteType> = object : EnumAdapter<InviteType>(
        InviteType::class,
        Syntax.PROTO_3,
        IT_NONE_INVITE
    ) {
      override fun fromValue(value: Int): InviteType? = InviteType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): InviteType? = InviteType.lookup(value)

    @JvmStatic
    fun lookup(value: Int): InviteType? = when (value) {
      0 -> IT_NONE_INVITE
      1 -> IT_ASSIGN_INVITE
      2 -> IT_REVERSE_INVITE_APPLY
      else -> null
    }
  }
}
