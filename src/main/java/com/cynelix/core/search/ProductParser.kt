/*
 * Turns raw gateway JSON into a response wrapping a SearchProductRes, with an anonymous TypeToken
 * so Gson builds the data field as that class; searchProduct maps each reply through it.
 */
package com.cynelix.core.search

import com.google.gson.reflect.TypeToken
import com.cynelix.core.search.model.SearchProductRes
import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function

class ProductParser : Function<String, UnifiedGatewayResponse<SearchProductRes>> {
    override fun apply(it: String): UnifiedGatewayResponse<SearchProductRes> {
        return JsonParser.GSON.fromJson(it, object : TypeToken<UnifiedGatewayResponse<SearchProductRes>>() {}.type)
    }

    companion object {
        val instance = ProductParser()
    }
}
