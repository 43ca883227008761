/*
 * Turns raw gateway JSON into a response wrapping a list of ProductAttributes, with an anonymous
 * TypeToken so Gson builds list elements as that class; searchProductAttributes maps each reply
 * through it.
 */
package com.cynelix.core.search

import com.google.gson.reflect.TypeToken
import com.cynelix.core.search.model.ProductAttributes
import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function

class AttributesParser : Function<String, UnifiedGatewayResponse<List<ProductAttributes>>> {
    override fun apply(it: String): UnifiedGatewayResponse<List<ProductAttributes>> {
        return JsonParser.GSON.fromJson(it, object : TypeToken<UnifiedGatewayResponse<List<ProductAttributes>>>() {}.type)
    }

    companion object {
        val instance = AttributesParser()
    }
}
