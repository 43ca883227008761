package com.cynelix.core.act

import com.cynelix.core.act.position.PositionItem
import com.cynelix.core.act.position.Positions
import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

/**
 * 活动相关的通知、调用
 * @Observer
 */
@Observer
interface IActNotification : INotify {
    /**
     * 所有的position响应
     * @param allPositions 所有的运营位
     */
    fun onAllPositionResponse(allPositions: ArrayList<Positions>)

    /**
     * 某一个运营位广播
     * @param position 某一个运营位(总入口)
     */
    fun onPositionsBC(position: Positions)

    /**
     * 某一个item广播
     * @param item 某一个运营位里面的item
     */
    fun onOnePositionItemBC(item: PositionItem)
}
