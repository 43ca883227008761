package com.cynelix.core.channel.athlive

/**
 * Pairs each kick-off code with a message string.
 */
enum class KickOffReason( val code: Int, val reason: String) {
    BY_UNKNOW(-1, "未知原因,您已被踢出频道"),
    BY_MANAGER(0, "被管理员踢出频道"),
    BY_PUNISH(2, "处罚导致被踢出频道"),
    BY_CHANNEL_DELETED(3, "频道被删除导致被踢出频道"),
    BY_MULTI_JOIN(1, "您已在其他端进入频道，手机端自动退出");

    companion object {
        /**
         * Lookup goes by code, not by declaration order, since BY_MULTI_JOIN (1) is declared after
         * BY_CHANNEL_DELETED (3). Any unlisted code, such as 5, gets the same text as BY_UNKNOW.
         */
        fun getReasonByCode(code: Int): String {
            return when (code) {
                BY_MANAGER.code -> BY_MANAGER.reason
                BY_PUNISH.code -> BY_PUNISH.reason
                BY_CHANNEL_DELETED.code -> BY_CHANNEL_DELETED.reason
                BY_UNKNOW.code -> BY_UNKNOW.reason
                BY_MULTI_JOIN.code -> BY_MULTI_JOIN.reason
                else -> "未知原因,您已被踢出频道"
            }
        }
    }
}
