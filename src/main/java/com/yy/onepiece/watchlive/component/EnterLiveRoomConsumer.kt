/*
 * Logs each enter-live-room response body as a verbose entry; accept simply forwards the body to
 * logEnterLiveRoom.
 */
package com.yy.onepiece.watchlive.component

import com.cynelix.core.http.BaseHttpRespBody
import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Consumer

internal object EnterLiveRoomConsumer : Consumer<BaseHttpRespBody<Any>> {
    override fun accept(body: BaseHttpRespBody<Any>) {
        logEnterLiveRoom(body)
    }

    fun logEnterLiveRoom(body: BaseHttpRespBody<Any>) {
        LogHelper.logVerbose("WatchIngotRedPacketComponent", "isQuery && fromHomeRedPacket enterLiveRoom body=$body")
    }
}
