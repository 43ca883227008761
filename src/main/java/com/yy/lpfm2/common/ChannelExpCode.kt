/*
 * Declares channel error codes as a Wire enum: CODE_DEFAULT (0) marks no error, and every other
 * constant sits in the gapless block 15010 to 15062. ADAPTER and the public fromValue both resolve
 * ints through lookup, so decoding and direct lookups agree. A number that is neither 0 nor inside
 * that block resolves to null. A new code needs both a constructor value and a matching lookup
 * branch, and continuing at 15063 keeps the block gapless.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * value is the code exchanged on the wire. Codes 1 through 15009 are unassigned, so CODE_DEFAULT
 * is the only value below 15010.
 */
enum class ChannelExpCode(override val value: Int) : WireEnum {
    /** 默认值, 无异常*/
    CODE_DEFAULT(0),

    /**
     * First error code. Each following constant adds one, so value minus 15010 gives the position
     * after CODE_DEFAULT; for example, CEC_USER_KICKED_OUT is 15017, offset 7, the eighth error.
     */
    CEC_CHANNEL_NOT_EXISTED(15010),

    CEC_CHANNEL_CLOSED(15011),

    CEC_CHANNEL_FROZEN(15012),

    CEC_CHANNEL_LOCKED(15013),

    CEC_USER_LIMITED(15014),
    CEC_ANONYMOUS_USER_LIMITED(15015),

    CEC_PASSWORD_WRONG(15016),
    CEC_USER_KICKED_OUT(15017),
    CEC_TOKEN_VERIFY_FAIL(15018),
    CEC_ENTER_CHANNEL_NEED_PASSWORD(15019),
    CEC_NO_FREE_CHANNEL(15020),
    CEC_RELATION_EMPTY(15021),
    CEC_VISIBILITY_NO_PERMISSION(15022),
    CEC_HAVE_CHILDREN_FORBIDDEN(15023),
    CEC_LIVE_BUSY(15024),
    CEC_NO_PERMISSION_TO_OPERATE(15025),
    CEC_USER_IN_CHANNEL_AT_ANOTHER_DEVICE(15026),

    CEC_USER_BANNED(15027),

    CEC_DEVICE_BANNED(15028),
    CEC_DRAG_USER_TO_CHANNEL_USER_COUNT_LIMITED(15029),
    CEC_IP_LIMITED(15030),
    CEC_HIGH_RISK_DEVICE(15031),
    CEC_OPERATE_TOO_OFTEN(15032),
    CEC_CAN_NOT_AUTHORIZE_TO_ANONYMOUS_USER(15033),
    CEC_USER_NOT_IN_THE_CHANNEL(15034),
    CEC_ROLE_NOT_EXISTED(15035),
    CEC_NO_SUCH_SHORT_SID(15036),
    CEC_SHORT_SID_USED(15037),
    CEC_SHORT_SID_NOT_BOUND_WITH_THE_SID(15038),
    /**
     * Names without the CEC_ prefix still sit in the same numbered sequence and are looked up the
     * same way.
     */
    UPLOAD_LOGO_ERROR(15039),
    CEC_IP_ADDRESS_BANNED(15040),
    CREATE_CHANNEL_ERROR(15041),
    CONTENT_SENSITIVE(15042),
    CEC_SEND_PUBLIC_SCREEN_FAIL(15043),
    CEC_PUBLIC_SCREEN_TXT_LIMIT(15044),
    CEC_PUBLIC_SCREEN_WAITTIME_LIMIT(15045),
    CEC_PUBLIC_SCREEN_TXT_LIMIT_TIME_LIMIT(15046),
    CEC_PUBLIC_SCREEN_TXT_NUM_LIMIT(15047),
    CEC_CHANNEL_ROLE_COUNT_LIMITED(15048),
    CEC_GUEST_NOT_ALLOW_ENTER_CHANNEL(15049),
    CEC_TOP_CHANNEL_CREATE_LIMIT(15050),
    CEC_SUB_DELETE_FAIL(15051),
    CEC_GUEST_FORBIDDEN_TXT(15052),
    CEC_HAVE_PUNISH(15053),
    CEC_CAN_NOT_PASS_THE_AUDIT(15054),
    CEC_CHANNEL_FORBIDDEN_TXT(15055),
    CEC_CONCURRENT_CREATE_CHANNEL_ERROR(15056),
    CEC_NOT_SUPPORT_CHANNEL_TEMPLATE_ID_ERROR(15057),
    /**
     * CEC_NO_SUCH_SHORT_SID (15036) and this constant are distinct values, so a check against one
     * does not match the other.
     */
    CEC_NO_SUCH_SHORT_SID_ERROR(15058),

    /**
     * 惩罚开关关闭,无法进行惩罚操作
     */
    CEC_PUNISH_SWITCH_FORBID(15059),

    /**
     * 执行惩罚时需要绑定手机号
     */
    CEC_PUNISH_NEED_BIND_PHONE(15060),

    CEC_PUNISH_OVERSEA_IP_FORBID(15061),

    CEC_PUNISH_XINJIANG_IP_FORBID(15062);

    companion object {
        /**
         * CODE_DEFAULT is passed as the proto3 identity, the value proto3 takes as the field's
         * default, so the no-error code is the one omitted when encoding.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<ChannelExpCode> = object : EnumAdapter<ChannelExpCode>(
                ChannelExpCode::class, Syntax.PROTO_3, CODE_DEFAULT) {
            // Overriding fromValue routes decoding through lookup. A code outside the table, such
            // as 15063, yields null here.
            override fun fromValue(value: Int): ChannelExpCode? {
                return ChannelExpCode.lookup(value);
            }
        }

        @JvmStatic
        fun fromValue(value: Int): ChannelExpCode? = lookup(value)

        @JvmStatic
        fun lookup(value: Int): ChannelExpCode? = when (value) {
            0 -> CODE_DEFAULT
            15010 -> CEC_CHANNEL_NOT_EXISTED
            15011 -> CEC_CHANNEL_CLOSED
            15012 -> CEC_CHANNEL_FROZEN
            15013 -> CEC_CHANNEL_LOCKED
            15014 -> CEC_USER_LIMITED
            15015 -> CEC_ANONYMOUS_USER_LIMITED
            15016 -> CEC_PASSWORD_WRONG
            15017 -> CEC_USER_KICKED_OUT
            15018 -> CEC_TOKEN_VERIFY_FAIL
            15019 -> CEC_ENTER_CHANNEL_NEED_PASSWORD
            15020 -> CEC_NO_FREE_CHANNEL
            15021 -> CEC_RELATION_EMPTY
            15022 -> CEC_VISIBILITY_NO_PERMISSION
            15023 -> CEC_HAVE_CHILDREN_FORBIDDEN
            15024 -> CEC_LIVE_BUSY
            15025 -> CEC_NO_PERMISSION_TO_OPERATE
            15026 -> CEC_USER_IN_CHANNEL_AT_ANOTHER_DEVICE
            15027 -> CEC_USER_BANNED
            15028 -> CEC_DEVICE_BANNED
            15029 -> CEC_DRAG_USER_TO_CHANNEL_USER_COUNT_LIMITED
            15030 -> CEC_IP_LIMITED
            15031 -> CEC_HIGH_RISK_DEVICE
            15032 -> CEC_OPERATE_TOO_OFTEN
            15033 -> CEC_CAN_NOT_AUTHORIZE_TO_ANONYMOUS_USER
            15034 -> CEC_USER_NOT_IN_THE_CHANNEL
            15035 -> CEC_ROLE_NOT_EXISTED
            15036 -> CEC_NO_SUCH_SHORT_SID
            15037 -> CEC_SHORT_SID_USED
            15038 -> CEC_SHORT_SID_NOT_BOUND_WITH_THE_SID
            15039 -> UPLOAD_LOGO_ERROR
            15040 -> CEC_IP_ADDRESS_BANNED
            15041 -> CREATE_CHANNEL_ERROR
            15042 -> CONTENT_SENSITIVE
            15043 -> CEC_SEND_PUBLIC_SCREEN_FAIL
            15044 -> CEC_PUBLIC_SCREEN_TXT_LIMIT
            15045 -> CEC_PUBLIC_SCREEN_WAITTIME_LIMIT
            15046 -> CEC_PUBLIC_SCREEN_TXT_LIMIT_TIME_LIMIT
            15047 -> CEC_PUBLIC_SCREEN_TXT_NUM_LIMIT
            15048 -> CEC_CHANNEL_ROLE_COUNT_LIMITED
            15049 -> CEC_GUEST_NOT_ALLOW_ENTER_CHANNEL
            15050 -> CEC_TOP_CHANNEL_CREATE_LIMIT
            15051 -> CEC_SUB_DELETE_FAIL
            15052 -> CEC_GUEST_FORBIDDEN_TXT
            15053 -> CEC_HAVE_PUNISH
            15054 -> CEC_CAN_NOT_PASS_THE_AUDIT
            15055 -> CEC_CHANNEL_FORBIDDEN_TXT
            15056 -> CEC_CONCURRENT_CREATE_CHANNEL_ERROR
            15057 -> CEC_NOT_SUPPORT_CHANNEL_TEMPLATE_ID_ERROR
            15058 -> CEC_NO_SUCH_SHORT_SID_ERROR
            15059 -> CEC_PUNISH_SWITCH_FORBID
            15060 -> CEC_PUNISH_NEED_BIND_PHONE
            15061 -> CEC_PUNISH_OVERSEA_IP_FORBID
            // Last assigned code. 15063 and above fall through to else.
            15062 -> CEC_PUNISH_XINJIANG_IP_FORBID
            else -> null
        }
    }
}
