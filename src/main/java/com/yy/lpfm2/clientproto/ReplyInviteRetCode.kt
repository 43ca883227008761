/*
 * Holds the results of replying to an invite, with the values 0 and 14021 through 14027, as a Wire
 * enum. Its adapter converts numbers through fromValue and lookup, and REPLY_RET_NONE serves as
 * the proto3 default.
 */
package com.yy.lpfm2.clientproto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

//回复邀请
enum class ReplyInviteRetCode (
        override val value: Int) : WireEnum {
  REPLY_RET_NONE(0),

  //邀请已撤销
  REPLY_RET_HAVE_CANCEL(14021),

  //邀请人正在连麦不能接受邀请
  REPLY_RET_INVITER_IS_CONNECTING(14022),

  //被邀人已连麦不能接受邀请
  REPLY_RET_INVITEE_IS_CONNECTING(14023),

  //邀请不存在
  REPLY_RET_INVITE_NOT_EXIST(14024),

  //重复回复
  REPLY_RET_DUPLICATE_REPLY(14025),

  //连麦已建立
  REPLY_RET_CONNECT_HAVE_ESTABLISH(14026),

  //已连麦人数已满
  REPLY_RET_CONNECT_FULL(14027);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ReplyInviteRetCode> = object : EnumAdapter<ReplyInviteRetCode>(
        ReplyInviteRetCode::class,
        Syntax.PROTO_3,
        REPLY_RET_NONE
    ) {
      // The anonymous adapter overrides fromValue only to route into the companion's fromValue, so
      // the number-to-constant table lives in lookup alone.
      override fun fromValue(value: Int): ReplyInviteRetCode? = ReplyInviteRetCode.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): ReplyInviteRetCode? = ReplyInviteRetCode.lookup(value)

    @JvmStatic
    fun lookup(value: Int): ReplyInviteRetCode? = when (value) {
      // For example, a value of 14024 resolves to REPLY_RET_INVITE_NOT_EXIST, while 14020 or 14028
      // resolve to null.
      0 -> REPLY_RET_NONE
      14021 -> REPLY_RET_HAVE_CANCEL
      14022 -> REPLY_RET_INVITER_IS_CONNECTING
      14023 -> REPLY_RET_INVITEE_IS_CONNECTING
      14024 -> REPLY_RET_INVITE_NOT_EXIST
      14025 -> REPLY_RET_DUPLICATE_REPLY
      14026 -> REPLY_RET_CONNECT_HAVE_ESTABLISH
      14027 -> REPLY_RET_CONNECT_FULL
      else -> null
    }
  }
}
