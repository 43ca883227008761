/*
 * Lists the error codes a live interconnect request can return and binds each one to its integer.
 * They cover invite, cancel and reply failures, plus heartbeat, reconnect, apply, blacklist and
 * risk checks. The adapter uses these integers to encode and decode each value. Decoding goes
 * through fromValue, and LIE_CODE_DEFAULT at 0 is the adapter's identity value.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class LiveInterconnectExpCode(override val value: Int) : WireEnum {
    /**
     * Zero is reserved here, so a field left at zero maps to this constant rather than to any of
     * the 14xxx codes.
     */
    LIE_CODE_DEFAULT(0),
    /** 被邀者已被邀请 */
    INVITE_RET_INVITEE_IS_INVITED(14001),
    /** 被邀者正在连接中 */
    INVITE_RET_INVITEE_IS_CONNECTING(14002),
    /** 邀请者正在被邀请 */
    INVITE_RET_INVITER_IS_INVITED(14003),
    /** 邀请者正在连接中 */
    INVITE_RET_INVITER_IS_CONNECTING(14004),
    /** 取消请求时候已经连麦成功 */
    INVITE_RET_CANCEL_FAIL_FOR_CONNECT_ESTABLISH(14005),
    /** 取消请求时候没有邀请记录 */
    INVITE_RET_CANCEL_FAIL_FOR_NOT_EXIST_INVITE(14006),
    /** 被邀者不在直播中 */
    INVITE_RET_INVITEE_NO_LIVING(14007),
    /** 邀请者不在直播中 */
    INVITE_RET_INVITER_NO_LIVING(14008),
    /** 多次邀请 */
    INVITE_RET_DUPLICATE(14009),
    /** 多端同时发起邀请连麦 */
    INVITE_RET_MULTI_INVITE_LIMIT(14010),
    /** 重复邀请， 且连麦已建立 */
    INVITE_RET_DUPLCATE_FOR_CONNECT_ESTABLISH(14011),
    /** 需要绑定手机以后才能进行连麦 */
    INVITE_RET_NEED_BIND_PHONE(14012),
    /** 海外IP禁止 */
    INVITE_RET_OVERSEA_IP_FORBID(14013),
    /** 邀请方已取消 */
    REPLY_RET_HAVE_CANCEL(14021),
    /** 邀请者正在连接中 */
    REPLY_RET_INVITER_IS_CONNECTING(14022),
    /** 被邀请者正在连接中 */
    REPLY_RET_INVITEE_IS_CONNECTING(14023),
    /** 邀请不存在 */
    REPLY_RET_INVITE_NOT_EXIST(14024),
    /** 重复响应 */
    REPLY_RET_DUPLICATE_REPLY(14025),
    /** 连麦已经建立 */
    REPLY_RET_CONNECT_HAVE_ESTABLISH(14026),
    /** 人数已满 */
    REPLY_RET_CONNECT_FULL(14027),
    /**
     * Code 14040 sits apart from the invite and reply blocks, between 14027 and 14061.
     */
    CLOSE_CONN_NO_PERMISSION(14040),
    /** 连麦已关闭 */
    CONNECT_HEARTBEAT_RET_CONNECT_NOT_EXIST(14061),
    /** 连麦已经关闭 */
    RECONNECT_CONNECT_NOT_EXIST(14080),
    /** 拒绝 */
    APPLY_RET_REFUSE(14100),
    /** 次数达到限制 */
    APPLY_RET_COUNT_LIMIT(14101),
    /**
     * The apply codes run from 14100 to 14102, and the next block starts at 14200.
     */
    APPLY_RET_OP_DUPLICATE(14102),
    /** 邀请方在连麦黑名单中 */
    INVITE_RET_INVITER_IS_LIVE_INTERCONNECT_BLACKLIST_USER(14200),
    /** 被邀请方在连麦黑名单中 */
    INVITE_RET_INVITEE_IS_LIVE_INTERCONNECT_BLACKLIST_USER(14201),
    /** 高危用户 */
    INVITE_RET_HIGH_RISK_USER(14202),
    /** 邀请过于频繁, 请稍后重试 */
    INVITE_RET_INVITE_TOO_FREQUENT(14203);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): LiveInterconnectExpCode? = when (value) {
            0 -> LIE_CODE_DEFAULT
            14040 -> CLOSE_CONN_NO_PERMISSION
            14061 -> CONNECT_HEARTBEAT_RET_CONNECT_NOT_EXIST
            14080 -> RECONNECT_CONNECT_NOT_EXIST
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
            14011 -> INVITE_RET_DUPLCATE_FOR_CONNECT_ESTABLISH
            14012 -> INVITE_RET_NEED_BIND_PHONE
            14013 -> INVITE_RET_OVERSEA_IP_FORBID
            14021 -> REPLY_RET_HAVE_CANCEL
            14022 -> REPLY_RET_INVITER_IS_CONNECTING
            14023 -> REPLY_RET_INVITEE_IS_CONNECTING
            14024 -> REPLY_RET_INVITE_NOT_EXIST
            14025 -> REPLY_RET_DUPLICATE_REPLY
            14026 -> REPLY_RET_CONNECT_HAVE_ESTABLISH
            14027 -> REPLY_RET_CONNECT_FULL
            14100 -> APPLY_RET_REFUSE
            14101 -> APPLY_RET_COUNT_LIMIT
            14102 -> APPLY_RET_OP_DUPLICATE
            14200 -> INVITE_RET_INVITER_IS_LIVE_INTERCONNECT_BLACKLIST_USER
            14201 -> INVITE_RET_INVITEE_IS_LIVE_INTERCONNECT_BLACKLIST_USER
            14202 -> INVITE_RET_HIGH_RISK_USER
            14203 -> INVITE_RET_INVITE_TOO_FREQUENT
            else -> null
        }

        @JvmField
        val ADAPTER: ProtoAdapter<LiveInterconnectExpCode> = object : EnumAdapter<LiveInterconnectExpCode>(LiveInterconnectExpCode::class, Syntax.PROTO_3, LIE_CODE_DEFAULT) {
            override fun fromValue(value: Int): LiveInterconnectExpCode? = LiveInterconnectExpCode.fromValue(value)
        }
    }
}
