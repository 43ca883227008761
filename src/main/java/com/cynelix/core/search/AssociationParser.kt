/*
 * Turns raw gateway JSON into a response wrapping a SearchAssociation, using an anonymous
 * TypeToken so Gson keeps the generic data type; SearchCore.reqSearchAssociation maps each reply
 * through the shared instance.
 */
package com.cynelix.core.search

import com.google.gson.reflect.TypeToken
import com.cynelix.core.search.model.SearchAssociation
import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function

class AssociationParser : Function<String, UnifiedGatewayResponse<SearchAssociation>> {
    override fun apply(it: String): UnifiedGatewayResponse<SearchAssociation> {
        return JsonParser.GSON.fromJson(it, object : TypeToken<UnifiedGatewayResponse<SearchAssociation>>() {}.type)
    }

    companion object {
        val instance = AssociationParser()
    }
}
