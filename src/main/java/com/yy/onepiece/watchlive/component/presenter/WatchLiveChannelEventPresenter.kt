/*
 * Listens for channel changes and bus events while a live stream is watched. Channel detail
 * updates and channel uid changes from IChannelClient both go into the single refresh method.
 * Separate bus handlers take shop welfare broadcasts, red packet seller charge notices and
 * clean-screen state.
 */
package com.yy.onepiece.watchlive.component.presenter

import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.shopwelfare.ShopWelfareProtocol
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.watchlive.component.event.CleanScreenState

/**
 * 业务逻辑相关:
 * 1. 接收channel变化事件
 */
class WatchLiveChannelEventPresenter {
    companion object {
        var enabled = false
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelInfoChanged(channelInfo: ChannelDetail) {
        refresh()
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelUidChanged(channelUid: Long) {
        refresh()
    }

    private fun refresh() {

    }

    @BusEvent
    fun onShopWelfareBroadcast(bc: ShopWelfareProtocol.ShopWelfareBc) {

    }

    @BusEvent
    fun onShopWelfareNotice(bc: ShopWelfareProtocol.RedPacketSellerChargeBc) {

    }

    @BusEvent
    fun onWatchLiveEvent(event: CleanScreenState) {
    }
}
