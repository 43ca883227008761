/*
 * Maps punishment kinds to the integers used on the wire, with Wire's EnumAdapter in the companion
 * handling proto3 encoding and decoding. Each constant's value and its branch in fromValue must
 * match, because ADAPTER decodes only through fromValue. MODIFY_USER_HEAD_IF holds 0 and so
 * doubles as the proto3 default.
 */
package com.yy.lpfm2.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

// 处罚类型
enum class PunishType(
    override val value: Int,
) : WireEnum {
    // 处罚类型，修改用户头像
    MODIFY_USER_HEAD_IF(0),

    // 处罚类型，修改用户昵称
    MODIFY_USER_NICK_IF(1),

    // 处罚类型，修改频道头像
    MODIFY_CHANNEL_HEAD_IF(2),

    // 处罚类型，修改频道名称
    MODIFY_CHANNEL_NAME_IF(3),

    // 处罚类型，冻结频道
    FROZEN_CHANNEL_IF(4),

    // 处罚类型，锁定频道
    LOCKED_CHANNEL_IF(5),

    // 处罚类型，禁止上麦
    PROHIBIT_MIC_IF(6),

    // 处罚类型，语音静麦
    PROHIBIT_AUDIO_IF(7),

    // 处罚类型，音视频静麦
    PROHIBIT_AV_IF(8),

    // 处罚类型，踢出频道
    KICK_CHANNEL_IF(9),

    // 处罚类型，修改用户个性签名
    MODIFY_USER_SIGN_IF(10),

    // 处罚类型，主播需绑定手机号才可开播
    BROADCAST_BINDING_PHONE_IF(12),

    // 处罚类型，开播限制IP
    BROADCAST_LIMIT_IP_IF(13),

    // 处罚类型，语聊厅限制IP
    VOICE_LIMIT_IP_IF(14),

    // 处罚类型，频道开播限制
    CHANNEL_BROADCAST_LIMIT_IF(15),

    // 处罚类型，隐藏动态
    HIDE_PROFILE_DYNAMIC_IF(16),

    // 处罚类型，禁止评论其他用户动态
    FORBID_COMMENT_DYNAMIC_OB_IF(17),

    // 处罚类型，发布动态需要绑定手机号
    DYNAMIC_NEED_PHONE_IF(18),

    // 处罚类型，评论需要绑定手机号
    COMMENT_NEED_PHONE_IF(19),

    // 处罚类型，隐藏动态
    PUNISH_DYNAMIC_HIDE(20),

    // 处罚类型，隐藏评论
    PUNISH_DYNAMIC_COMMENT_HIDE(21),

    // 处罚类型，禁止发布动态
    FORBID_POST_DYNAMIC(22),

    // 处罚类型，禁止评论动态
    FORBID_POST_COMMENT(23),

    // 处罚类型，隐藏评论
    HIDE_COMMENT(24),

    // 处罚类型，直联校验
    LIVE_INTERCONNECT_CHECK_IF(25),

    // 处罚类型，直联处罚校验
    LIVE_INTERCONNECT_PUNISH_CHECK_IF(26),
    /**
     * Values run from 0 to 26 except 11, which no constant uses.
     */
    ;

    companion object {
        /**
         * MODIFY_USER_HEAD_IF is passed as the identity value, so proto3 treats 0 as the unset
         * default for this field.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<PunishType> = object : com.squareup.wire.EnumAdapter<PunishType>(
            PunishType::class,
            Syntax.PROTO_3,
            MODIFY_USER_HEAD_IF
        ) {
            // Delegates to the companion fromValue, so the adapter and direct callers share one
            // table.
            override fun fromValue(value: Int) = PunishType.fromValue(value)
        }

        /**
         * Linear when-lookup from wire integer to constant; an integer with no branch, for example
         * 11 or any negative number, yields null rather than throwing, leaving Wire's adapter to
         * treat it as unknown.
         */
        @JvmStatic
        fun fromValue(value: Int): PunishType? = when (value) {
            0 -> MODIFY_USER_HEAD_IF
            1 -> MODIFY_USER_NICK_IF
            2 -> MODIFY_CHANNEL_HEAD_IF
            3 -> MODIFY_CHANNEL_NAME_IF
            4 -> FROZEN_CHANNEL_IF
            5 -> LOCKED_CHANNEL_IF
            6 -> PROHIBIT_MIC_IF
            7 -> PROHIBIT_AUDIO_IF
            8 -> PROHIBIT_AV_IF
            9 -> KICK_CHANNEL_IF
            10 -> MODIFY_USER_SIGN_IF
            // After 10 the table jumps to 12, matching the gap in the constants.
            12 -> BROADCAST_BINDING_PHONE_IF
            13 -> BROADCAST_LIMIT_IP_IF
            14 -> VOICE_LIMIT_IP_IF
            15 -> CHANNEL_BROADCAST_LIMIT_IF
            16 -> HIDE_PROFILE_DYNAMIC_IF
            17 -> FORBID_COMMENT_DYNAMIC_OB_IF
            18 -> DYNAMIC_NEED_PHONE_IF
            19 -> COMMENT_NEED_PHONE_IF
            20 -> PUNISH_DYNAMIC_HIDE
            21 -> PUNISH_DYNAMIC_COMMENT_HIDE
            22 -> FORBID_POST_DYNAMIC
            23 -> FORBID_POST_COMMENT
            24 -> HIDE_COMMENT
            25 -> LIVE_INTERCONNECT_CHECK_IF
            26 -> LIVE_INTERCONNECT_PUNISH_CHECK_IF
            else -> null
        }
    }
}
