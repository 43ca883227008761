/*
 * Maps a can-get response to a (watch, shop) pair, where each flag is true only when its field
 * equals 1; a null data gives (false, false).
 */
package com.yy.onepiece.games.redpacket.buyer

import com.cynelix.core.http.BaseHttpRespBody
import com.yy.onepiece.games.redpacket.buyer.bean.CanGetRedPacketInfo

import io.reactivex.functions.Function

import kotlin.Pair

object CanGetRedPacketMapper : Function<BaseHttpRespBody<CanGetRedPacketInfo>, Pair<Boolean, Boolean>> {
    override fun apply(it: BaseHttpRespBody<CanGetRedPacketInfo>): Pair<Boolean, Boolean> {
        val watch = it.data?.watch
        val shop = it.data?.shop
        return Pair(watch == 1, shop == 1)
    }

}
