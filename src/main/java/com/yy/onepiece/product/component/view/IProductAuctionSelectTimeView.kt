/*
 * Contract for auction timing: fills the picker from start and delay values, returns the choice as
 * AuctionEndTimeInfo, and reports an empty end time.
 */
package com.yy.onepiece.product.component.view

import com.cynelix.core.product.bean.AuctionEndTimeInfo
import com.yy.onepiece.base.mvp.PresenterView

interface IProductAuctionSelectTimeView : PresenterView {

    fun getAuctionSelect(): AuctionEndTimeInfo

    fun setTime(startType: Int, startTime: Long, timeDelayType: Int, timeDelayDate: Long, timeDelaySecond: Long)

    fun checkEndTimeEmpty(): Boolean

    fun tipVisable(isVisable: Boolean)
}
