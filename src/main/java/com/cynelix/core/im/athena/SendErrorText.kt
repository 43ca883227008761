/*
 * Maps send-failure codes to user-facing Chinese messages. getErrorMessage answers a few codes
 * itself and passes every other code to a private if-chain that compares it with literal codes and
 * ChannelExpCode values. The chain falls back to a generic message that includes the code.
 */
package com.cynelix.core.im.athena

import com.yy.lpfm2.common.ChannelExpCode

object SendErrorText {
    fun getErrorMessage(code: Int): String {
        when (code) {
            // These four codes are answered here and never reach the default chain.
            100, 101, 1109, 1110 -> return "应相关政策法规要求，请绑定手机后再发言"
            else -> return getDefaultErrorMessage(code)
        }
    }

    private fun getDefaultErrorMessage(code: Int): String {
        // Branches are tested in order and the first match wins, so if a ChannelExpCode value
        // equals a literal checked earlier, the literal's text is returned.
        if (code == 1005 || code == 1006 || code == 1007 || code == 1004) {
            return "网络异常，请检查网络后请重试"//网络相关的错误码
        } else if (code == 2007) {
            return "消息长度超出了上限"
        } else if (code == ChannelExpCode.CEC_PUBLIC_SCREEN_TXT_LIMIT.value) {
            return "频道限制游客公屏字数，无法发送至公屏"
        } else if (code == 3003) {
            return "您已被禁言"
        } else if (code == 3007) {
            return "文本或昵称中含有违禁字"
        } else if (code == 10) {
            return "您需要绑定手机才能发言"
        } else if (code == ChannelExpCode.CEC_PUBLIC_SCREEN_TXT_LIMIT_TIME_LIMIT.value) {
            return "您发言频率太快，休息下吧"
        } else if (code == 18) {
            return "服务器过载"
        } else if (code == 21) {
            return "飞机票或URL限制"
        } else if (code == ChannelExpCode.CEC_PUBLIC_SCREEN_WAITTIME_LIMIT.value) {
            return "公屏发言等待时间限制"
        } else if (code == ChannelExpCode.CEC_PUBLIC_SCREEN_TXT_NUM_LIMIT.value) {
            return "游客公屏发言次数限制"
        } else if (code == ChannelExpCode.CEC_GUEST_FORBIDDEN_TXT.value) {
            return "该频道当前禁止游客发言，请稍后再试"
        } else if (code == ChannelExpCode.CEC_USER_NOT_IN_THE_CHANNEL.value) {
            return "用户不在当前频道"
        } else if (code == ChannelExpCode.CEC_HAVE_PUNISH.value) {
            // Gives the same text as code 3003.
            return "您已被禁言"
        } else if (code == ChannelExpCode.CEC_CAN_NOT_PASS_THE_AUDIT.value) {
            return "您的发言存在违规内容，请修改"
        } else if (code == ChannelExpCode.CEC_CHANNEL_FORBIDDEN_TXT.value) {
            return "当前直播间禁止发言"
        } else {
            // An unmatched code stays visible to the user; for example, code 42 yields the generic
            // text ending in (42).
            return "消息发送失败，请稍后再试($code)"
        }
    }
}
