/*
 * Parses gateway JSON into a response whose data stays untyped, so Gson fills it with generic
 * maps, lists or primitives; StatisticsPresenter reads the count out of it afterwards.
 */
package com.yy.onepiece.valuation.presenter

import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.common.util.json.JsonParser

import io.reactivex.functions.Function

internal object MissNumParser : Function<String, UnifiedGatewayResponse<Any>> {

    @Throws(Exception::class)
    override fun apply(json: String): UnifiedGatewayResponse<Any>? {
        return parse(json)
    }

    fun parse(json: String): UnifiedGatewayResponse<Any>? {
        return JsonParser.GSON.fromJson(json, MissNumTypeToken().type)
    }

}
