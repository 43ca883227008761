/*
 * Pairs red packet kinds with Int codes 0 to 3, the same as RedPacketRecordType's first four
 * entries.
 */
package com.yy.onepiece.games.redpacket.buyer.bean

enum class RedPacketType(val type:Int) {
    INIT_TYPE(0),
    SIGN_IN_TYPE(1),
    WATCH_LIVE_TYPE(2),
    INVITE_FRIEND_TYPE(3),
}
