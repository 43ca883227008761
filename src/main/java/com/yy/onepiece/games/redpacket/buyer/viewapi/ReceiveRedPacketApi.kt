/*
 * Callbacks the presenter calls on the receive-red-packet view to fill data, show an expired or
 * extra packet, or dismiss.
 */
package com.yy.onepiece.games.redpacket.buyer.viewapi

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.games.redpacket.buyer.bean.GetRedPacketResponseInfo

interface ReceiveRedPacketApi : PresenterView {

    fun showExtraRedPacket()

    fun dismissSelf()

    /**
     * Both data callbacks accept a null response.
     */
    fun showOverTimeState(it: GetRedPacketResponseInfo?)

    fun fillDataToViews(info: GetRedPacketResponseInfo?)

}
