/*
 * Requests the period status over HTTP for a token and returns it as a Single, with
 * StatusExtractor reducing the response body to an Int.
 */
package com.yy.onepiece.games.redpacket.buyer.status

import com.yy.onepiece.games.redpacket.buyer.http.GetRedPacketHttpApi

import io.reactivex.Single

object RedPacketStatus {

    /**
     * 查询 periodStatus, 没有数据时为 0
     */
    @JvmStatic
    fun fetchRedPacketStatus(token: String): Single<Int> {
        return GetRedPacketHttpApi
                .create()
                .redpacketStatus(token)
                .map(StatusExtractor)
    }
}
