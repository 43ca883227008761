/*
 * Turns the gateway's raw JSON text into a typed daily collection-list response; as an RxJava
 * Function it is passed straight to map in the request chain, and parse can also be called
 * directly.
 */
package com.yy.onepiece.valuation.presenter

import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.common.util.json.JsonParser
import com.yy.onepiece.valuation.api.CollectionListDailyRes

import io.reactivex.functions.Function

internal object CollectDailyParser : Function<String, UnifiedGatewayResponse<CollectionListDailyRes>> {
    @Throws(Exception::class)
    override fun apply(json: String): UnifiedGatewayResponse<CollectionListDailyRes>? {
        return parse(json)
    }

    fun parse(json: String): UnifiedGatewayResponse<CollectionListDailyRes>? {
        return JsonParser.GSON.fromJson(json, CollectDailyTypeToken().type)
    }
}
