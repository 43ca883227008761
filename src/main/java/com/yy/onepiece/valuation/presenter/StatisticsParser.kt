/*
 * Converts gateway JSON into a typed statistics response; passed as an RxJava Function to map in
 * StatisticsPresenter's request chain, with parse usable on its own.
 */
package com.yy.onepiece.valuation.presenter

import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.common.util.json.JsonParser
import com.yy.onepiece.valuation.api.StatisticsRes

import io.reactivex.functions.Function

internal object StatisticsParser : Function<String, UnifiedGatewayResponse<StatisticsRes>> {

    @Throws(Exception::class)
    override fun apply(json: String): UnifiedGatewayResponse<StatisticsRes>? {
        return parse(json)
    }

    fun parse(json: String): UnifiedGatewayResponse<StatisticsRes>? {
        return JsonParser.GSON.fromJson(json, StatisticsTypeToken().type)
    }

}
