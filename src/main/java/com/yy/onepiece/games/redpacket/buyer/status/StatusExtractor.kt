/*
 * Turns a status response body into its period status; as a singleton Function it can be passed
 * directly to an RxJava map.
 */
package com.yy.onepiece.games.redpacket.buyer.status

import com.cynelix.core.http.BaseHttpRespBody
import com.yy.onepiece.games.redpacket.buyer.bean.GetRedpacketStatusRes

import io.reactivex.functions.Function

/**
 * Description: 提取 status的Extractor
 */
internal object StatusExtractor : Function<BaseHttpRespBody<GetRedpacketStatusRes>, Int> {
    override fun apply(it: BaseHttpRespBody<GetRedpacketStatusRes>): Int {
        return extractPeriodStatus(it)
    }

    fun extractPeriodStatus(response: BaseHttpRespBody<GetRedpacketStatusRes>): Int {
        // A null data field and a null periodStatus both give 0.
        return response.data?.periodStatus ?: 0
    }
}
