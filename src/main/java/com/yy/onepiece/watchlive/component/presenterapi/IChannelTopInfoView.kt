/*
 * Callbacks for the channel's top info area, covering rank display and subscribing. It does not
 * extend PresenterView.
 */
package com.yy.onepiece.watchlive.component.presenterapi

interface IChannelTopInfoView {
    /**
     * 显示排行榜
     */
    fun showRankView(isShow: Boolean, name: String, rank: Long)

    /**
     * 是否能订阅
     */
    fun canSubscribe(): Boolean

    fun subscribe()
}
