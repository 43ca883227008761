/*
 * Callbacks the presenter calls on the red-packet detail view to fill data, show empty or expired
 * states, or an extra packet.
 */
package com.yy.onepiece.games.redpacket.buyer.viewapi

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.games.redpacket.buyer.bean.RedPacketDetailInfo

interface RedPacketDetailApi : PresenterView {

    fun showExtraRedPacket()

    fun showEmptyStatus()

    fun showOverTimeState(it: RedPacketDetailInfo?)

    /**
     * Unlike showOverTimeState, this callback requires non-null detail data.
     */
    fun fillDataToViews(info: RedPacketDetailInfo)
}
