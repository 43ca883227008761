/*
 * Mutable data holder for one channel user in list callbacks. Fields start at zero, empty or
 * false, and toString leaves out isOnline and title.
 */
package com.cynelix.core.channel.yyp

/**
 * <p> 频道用户信息 </p>
 */
class YypChannelUserInfo {
    var uid = 0L
    var nickname: String = ""
    var logoIndex = 0
    var logoUrl: String = ""
    var isAssistant = false
    var purchaseAmount = 0
    var isVip: Boolean = false
    var dishonestyCount = 0

    var level = 0  // vip等级
    var rank = 0  // 买手榜
    var isOnline = false
    var title = ""

    override fun toString(): String {
        return "YypChannelUserInfo(uid=$uid, nickname='$nickname', logoIndex=$logoIndex, logoUrl='$logoUrl', isAssistant=$isAssistant, purchaseAmount=$purchaseAmount, isVip=$isVip, dishonestyCount=$dishonestyCount), level=$level, rank=$rank"
    }
}
