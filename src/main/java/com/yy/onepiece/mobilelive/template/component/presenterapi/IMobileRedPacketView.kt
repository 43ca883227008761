/*
 * Receives red-packet events: a new packet, the end of one by id, and its remaining count.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.redpacket.RedPacket

interface IMobileRedPacketView : PresenterView {
    fun onReceiveRedPacket(redPacket: RedPacket)
    fun onRedPacketOver(redPacketId: Long)
    fun onRedPacketRemainCount(remainCount: Int)
}
