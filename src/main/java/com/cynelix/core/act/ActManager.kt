/*
 * A single shared instance registers itself with NotificationCenter when created and receives
 * protocol messages through onProtocol. It turns three ActProtocol response types into Positions
 * and PositionItem objects and passes them to IActNotification observers. A full list goes through
 * constructAllPositions, a single position through fillPosition, and a single item through
 * convertPositionItem, which fillPosition also uses for every item. sendAllPositionRequest sends
 * the request through the main ent core; the matching AllPositionResponse is handled in
 * onProtocol.
 */
package com.cynelix.core.act

import com.cynelix.core.act.position.PositionItem
import com.cynelix.core.act.position.Positions
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.cynelix.core.yyp.ent.EntCoreManager
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.onepiece.annotation.Observe

/**
 * 活动的管理类
 */
class ActManager private constructor() {
    companion object {
        /**
         * The instance is created eagerly, so the init-block registration runs exactly once, when
         * the companion object is initialized.
         */
        private val instance = ActManager()
        fun getInstance(): ActManager = instance
    }

    init {
        // Registering here keeps onProtocol active for the singleton's whole lifetime; nothing
        // shown removes it.
        NotificationCenter.addObserver(this)
    }

    /**
     * Receives every protocol dispatched to IEntClient observers; types other than the three
     * handled below are ignored.
     */
    @Observe(cls = IEntClient::class)
    fun onProtocol(protocol: IEntProtocol) {
        if (protocol is ActProtocol.AllPositionResponse) {
            LogHelper.logVerbose("ActCore", "AllPositionResponse: $protocol")
            // A fresh list is built for each response, so each notification gets its own list.
            val allPositions = ArrayList<Positions>()
            constructAllPositions(protocol, allPositions)
            LogHelper.logVerbose("ActCore", "constructAllPositions done, send notification")
            // Order is kept: entry i of the response becomes entry i of allPositions, and an empty
            // response still sends an empty list.
            NotificationCenter.getObserver(IActNotification::class.java).onAllPositionResponse(allPositions)
        } else if (protocol is ActProtocol.PositionResponse) {
            val position = Positions()
            // This uses the same conversion as full-list entries, so a broadcast Positions has the
            // same shape as those in onAllPositionResponse.
            fillPosition(protocol.position, position)
            NotificationCenter.getObserver(IActNotification::class.java).onPositionsBC(position)
            LogHelper.logVerbose("ActCore", "BroadcastAllPosition: $protocol")
        } else if(protocol is ActProtocol.PositionItemResponse) {
            // The item is sent alone; its positionCode is the only link to the Positions it
            // belongs to.
            NotificationCenter.getObserver(IActNotification::class.java).onOnePositionItemBC(convertPositionItem(protocol.item))
            LogHelper.logVerbose("ActCore", "BroadcastOnePosition: $protocol")
        }
    }

    /**
     * 构造运营信息到实体类里面
     * @param resp 活动请求回复
     * @param allPositions 所有的运营
     */
    private fun constructAllPositions(resp: ActProtocol.AllPositionResponse, allPositions: ArrayList<Positions>) {
        val positionItems = ArrayList<PositionItem>()
        for (info in resp.positions) {
            val position = Positions()
            fillPosition(info, position)
            allPositions.add(position)
        }
    }

    /**
     * Fills the given Positions in place; positionItems is replaced by a new list, not appended
     * to.
     */
    private fun fillPosition(info: ActProtocol.PositionInfo, position: Positions) {
        val items = ArrayList<PositionItem>()
        for (item in info.items) {
            items.add(convertPositionItem(item))
        }

        position.positionItems = items
        position.positionCode = info.positionCode
        // Each Uint32 wire field is converted to Int with intValue().
        position.showType = info.showType.intValue()
        position.x = info.x.intValue()
        position.y = info.y.intValue()
        position.rate = info.rate.intValue()
        position.width = info.width.intValue()
        position.height = info.height.intValue()
        position.widthPx = info.widthPx.intValue()
        position.heightPx = info.heightPx.intValue()
    }

    private fun convertPositionItem(item: ActProtocol.ItemInfo): PositionItem {
        // Arguments follow PositionItem's constructor order; the item's extras map is not carried
        // over.
        return PositionItem(item.itemCode, item.positionCode,
                item.data, item.itemName, item.show, item.url,
                item.weight.intValue())
    }

    /**
     * 发送获取全部运营位的请求
     */
    fun sendAllPositionRequest(actId: Long) {
        val req = ActProtocol.AllPositionRequest()
        req.actId = actId
        // Returns nothing; any result arrives later as a protocol in onProtocol.
        EntCoreManager.getMainEntCore().send(req)
    }
}
