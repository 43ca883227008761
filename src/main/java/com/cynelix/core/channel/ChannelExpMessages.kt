/*
 * Turns enter-channel failure codes from ChannelExpCode into user-facing text and answers yes/no
 * questions about those codes. Every method is a stateless static helper callable from Java
 * without an instance.
 */
package com.cynelix.core.channel

import com.yy.lpfm2.common.ChannelExpCode

/**
 * 进频道异常码对应提示文案
 */
object ChannelExpMessages {

    /**
     * 对于进频道异常进行重定义
     *
     * @param code   异常码{@link ChannelExpCode}
     * @param errorMsg   异常原始提示信息
     * @return 返回重定义信息
     */
    @JvmStatic
    fun getErrorMessage(code: Int, errorMsg: String): String {
        // The result comes from a three-step fallback: a fixed message for a mapped code, else
        // errorMsg if it is not blank, else a generic text with the code, e.g. an unmapped code 99
        // with a blank errorMsg gives 进入直播间失败(99).
        return when (ChannelExpCode.fromValue(code)) {
            ChannelExpCode.CEC_CHANNEL_NOT_EXISTED -> "直播间不存在"
            ChannelExpCode.CEC_USER_LIMITED -> "直播间内人数已达最大值"
            ChannelExpCode.CEC_ANONYMOUS_USER_LIMITED -> "当前直播间仅限登录用户进入"
            ChannelExpCode.CEC_USER_KICKED_OUT -> "您已被踢出直播间"
            ChannelExpCode.CEC_ENTER_CHANNEL_NEED_PASSWORD -> "进直播间需要密码"
            ChannelExpCode.CEC_USER_IN_CHANNEL_AT_ANOTHER_DEVICE -> "用户已经在其他设备进入频道"
            ChannelExpCode.CEC_OPERATE_TOO_OFTEN -> "操作太频繁，请稍后重试"
            // Device and user bans share one message, as do IP limits and IP bans.
            ChannelExpCode.CEC_DEVICE_BANNED,
            ChannelExpCode.CEC_USER_BANNED -> "进频道失败，您的设备已被禁止进入此频道"
            ChannelExpCode.CEC_IP_LIMITED,
            ChannelExpCode.CEC_IP_ADDRESS_BANNED -> "进频道失败，您的ip已被禁止进入此频道"
            else -> null
        } ?: errorMsg.takeIf { it.isNotBlank() } ?: "进入直播间失败($code)"
    }



    /**
     * 数据异常为超过直播间最大人数
     * @param code - 异常码
     * @return 数据异常为超过直播间最大人数
     */
    @JvmStatic
    fun isUserLimited(code: Int): Boolean {
        // Both the general and the login-only crowd limits count as the room being full.
        return when (ChannelExpCode.fromValue(code)) {
            ChannelExpCode.CEC_USER_LIMITED, ChannelExpCode.CEC_ANONYMOUS_USER_LIMITED -> true
            else -> false
        }
    }


    /**
     * 人数超限文案
     * @return 人数超限文案
     */
    @JvmStatic
    fun getRoomFullMessage() : String = "当前人数已达到该直播间上限, 还有更多好玩的内容在等你喔"


    /**
     * 频道是否被封
     * @param code - 异常码
     * @return true：频道被封；否则为false
     */
    @JvmStatic
    fun isChannelBlocked(code: Int): Boolean {
        return false
    }
}
