/*
 * Callbacks the presenter calls on the red-packet shopping view for loading and empty states, list
 * updates, balance and next-day tips, and a countdown.
 */
package com.yy.onepiece.games.redpacket.buyer.viewapi

import com.yy.onepiece.base.mvp.PresenterView
import java.util.ArrayList

interface RedPacketShoppingApi : PresenterView {

    fun onShoppingTaskFinished()

    fun showLoading()

    fun showNoData()

    fun hideStatus()

    /**
     * The list is typed Any, so it can hold items of mixed types.
     */
    fun adapterDataChange(infos : ArrayList<Any> )

    fun showShoppingTomorrowTip()

    fun showHasNoBalance()

    fun showShoppingCountdown(time: Long)
}
