/*
 * Callback contract delivered through NotificationCenter: ShopRankCore fetches an observer for it
 * and calls showChannelRankInfo with the rank widened to Long, while the other callbacks carry
 * lucky-draw payloads or take no arguments.
 */
package com.cynelix.core.live

import com.cynelix.core.base.INotify
import com.cynelix.core.bigfans.model.JoinLuckyDraw
import com.cynelix.core.bigfans.model.LuckyDrawInfo
import com.cynelix.core.bigfans.model.LuckyJoinFinishBean
import com.yy.onepiece.annotation.Observer

@Observer
interface ILiveNotify : INotify {

    fun showChannelRankInfo(rank: Long, groupName: String)

    fun receiveCreateLuckyDraw(info: LuckyDrawInfo)

    fun joinLuckyDraw(info: JoinLuckyDraw)

    fun luckyDrawFinish(info: LuckyJoinFinishBean)

    fun queryLiveRoomDeductPayRate()

    fun sellerReloadBigFansInfo()
}
