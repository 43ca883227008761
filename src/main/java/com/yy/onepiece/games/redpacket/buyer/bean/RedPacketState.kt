/*
 * Pairs each red packet state with an Int code from 1 to 5; no entry uses 0.
 */
package com.yy.onepiece.games.redpacket.buyer.bean

enum class RedPacketState(val state:Int) {
    ING(1),
    END_CAN_WITH_DRAW(2),
    END_CAN_NOT_WITH_DRAW_HAVE_EXTRA(3),
    END_CAN_NOT_WITH_DRAW(4),
    NONE(5),
}
