/*
 * Enumerates the results of sending or cancelling an invite: 0 for none and 14001 through 14011
 * for the other outcomes. ADAPTER receives a number and calls the companion's fromValue, which
 * returns whatever lookup finds.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

//发起邀请
enum class InviteRetCode (
        override val value: Int) : WireEnum {
  INVITE_RET_NONE(0),

  //被邀用户已有邀请
  INVITE_RET_INVITEE_IS_INVITED(14001),

  //被邀用户正在连麦不可邀
  INVITE_RET_INVITEE_IS_CONNECTING(14002),

  //邀请人已有邀请
  INVITE_RET_INVITER_IS_INVITED(14003),

  //邀请人正在连麦不可邀
  INVITE_RET_INVITER_IS_CONNECTING(14004),

  //邀请已建连不可取消
  INVITE_RET_CANCEL_FAIL_FOR_CONNECT_ESTABLISH(14005),

  //取消的邀请不存在
  INVITE_RET_CANCEL_FAIL_FOR_NOT_EXIST_INVITE(14006),

  //被邀人没有开播
  INVITE_RET_INVITEE_NO_LIVING(14007),

  //邀请人没有开播
  INVITE_RET_INVITER_NO_LIVING(14008),

  //重复邀请
  INVITE_RET_DUPLICATE(14009),

  //邀请的人已被多人邀但达到连麦上限
  INVITE_RET_MULTI_INVITE_LIMIT(14010),

  //邀请的人已连麦
  INVITE_RET_DUPLCATE_FOR_CONNECT_ESTABLISH(14011);

  companion object {
    /**
     * JvmField exposes this adapter to Java as a plain static field rather than through a getter.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<InviteRetCode> = object : EnumAdapter<InviteRetCode>(
        InviteRetCode::class,
        Syntax.PROTO_3,
        INVITE_RET_NONE
    ) {
      override fun fromValue(value: Int): InviteRetCode? = InviteRetCode.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): InviteRetCode? = InviteRetCode.lookup(value)

    @JvmStatic
    fun lookup(value: Int): InviteRetCode? = when (value) {
      // Each branch must match a constant's value exactly. A constant added above needs a matching
      // branch here, or lookup returns null for its number.
      0 -> INVITE_RET_NONE
      14001 -> INVITE_RET_INVITEE_IS_INVITED
      14002 -> INVITE_RET_INVITEE_IS_CONNECTING
      14003 -> INVITE_RET_INVITER_IS_INVITED
      14004 -> INVITE_RET_INVITER_IS_CONNECTING
      14005 -> INVITE_RET_CANCEL_FAIL_FOR_CONNECT_ESTABLISH
      14006 -> INVITE_RET_CANCEL_FAIL_FOR_NOT_EXIST_INVITE
      14007 -> INVITE_RET_INVITEE_NO_LIVING
      14008 -> INVITE_RET_INVITER_NO_LIVING
      14009 -> INVITE_RET_DUPLICATE
      14010 -> INVITE_RET_MULTI_INVITE_LIMIT
      // The numbers run without gaps, so 14012 or anything above it falls to null.
      14011 -> INVITE_RET_DUPLCATE_FOR_CONNECT_ESTABLISH
      else -> null
    }
  }
}
