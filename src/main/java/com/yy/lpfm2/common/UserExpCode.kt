/*
 * Defines user-related error codes as a Wire protobuf enum, and each constant carries its numeric
 * wire value. The companion's ADAPTER encodes and decodes these values, and its decoding step
 * delegates to fromValue. That makes the when table there the single integer-to-constant mapping.
 * A new constant needs a matching branch in fromValue, or it will decode to null.
 */
package com.yy.lpfm2.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * 用户相关错误码
 */
enum class UserExpCode(override val value: Int) : WireEnum {
    /**
     * Zero is the proto3 default value, and this constant is also passed to the adapter as the
     * enum's default.
     */
    CODE_USER_DEFAULT(0),

    /**
     * 混合查询size超过上限
     */
    USER_BATCH_GET_LIMIT(17010),

    /**
     * 更新用户数据被禁止
     */
    FORBID_UPDATE_USER_BY_NO_FIND(17011),

    /**
     * 上传高清Logo出错
     */
    UPLOAD_HD_LOGO_ERROR(17012),

    /**
     * 用户性别修改次数超过上限
     */
    USER_INFO_GENDER_MODIFY_LIMIT(17013),

    /**
     * 用户被惩罚了
     */
    UE_HAVE_PUNISH(17053),

    /**
     * 不能通过审核
     */
    UE_CAN_NOT_PASS_THE_AUDIT(17054),

    /**
     * 命中惩罚开关
     */
    UE_PUNISH_SWITCH_FORBID(17059),

    /**
     * 被惩罚，需要绑定手机号
     */
    UE_PUNISH_NEED_BIND_PHONE(17060),

    /**
     * 被惩罚，国外ip
     */
    UE_PUNISH_OVERSEA_IP_FORBID(17061),

    /**
     * 被惩罚，新疆ip
     */
    UE_PUNISH_XINJIANG_IP_FORBID(17062),

    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<UserExpCode> = object : EnumAdapter<UserExpCode>(UserExpCode::class, Syntax.PROTO_3, UserExpCode.CODE_USER_DEFAULT) {
            override fun fromValue(value: Int): UserExpCode? = UserExpCode.fromValue(value)
        }

        /**
         * The codes are sparse, so any number outside the listed ones falls to else and returns
         * null, for example 17014 or 17055.
         */
        @JvmStatic
        fun fromValue(value: Int): UserExpCode? = when(value) {
            0 -> UserExpCode.CODE_USER_DEFAULT
            17010 -> UserExpCode.USER_BATCH_GET_LIMIT
            17011 -> UserExpCode.FORBID_UPDATE_USER_BY_NO_FIND
            17012 -> UserExpCode.UPLOAD_HD_LOGO_ERROR
            17013 -> UserExpCode.USER_INFO_GENDER_MODIFY_LIMIT
            17053 -> UserExpCode.UE_HAVE_PUNISH
            17054 -> UserExpCode.UE_CAN_NOT_PASS_THE_AUDIT
            17059 -> UserExpCode.UE_PUNISH_SWITCH_FORBID
            17060 -> UserExpCode.UE_PUNISH_NEED_BIND_PHONE
            17061 -> UserExpCode.UE_PUNISH_OVERSEA_IP_FORBID
            17062 -> UserExpCode.UE_PUNISH_XINJIANG_IP_FORBID
            else -> null
        }
    }

}
