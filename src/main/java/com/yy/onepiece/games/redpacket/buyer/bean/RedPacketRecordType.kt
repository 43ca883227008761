/*
 * Names red packet record kinds, each paired with an Int code in type.
 */
package com.yy.onepiece.games.redpacket.buyer.bean

/**
 * Codes run 0 to 6, and codes 0 to 3 carry the same names as RedPacketType.
 */
enum class RedPacketRecordType(val type:Int) {
    INIT_TYPE(0),
    SIGN_IN_TYPE(1),
    WATCH_LIVE_TYPE(2),
    INVITE_FRIEND_TYPE(3),
    WITH_DRAW_TYPE(4),
    OVER_TIME(5),   //活动已到期
    OFFICIAL_MAKE_UP(6)     //官员补发
}
