package com.cynelix.core.search

import com.cynelix.core.search.model.SearchAssociation
import com.yy.common.http.impl.UnifiedGatewayResponse
import io.reactivex.functions.Function

/**
 * Unwraps data, an empty association when it is absent; the gateway message is dropped.
 */
class AssociationExtractor : Function<UnifiedGatewayResponse<SearchAssociation>, SearchAssociation?> {
    override fun apply(it: UnifiedGatewayResponse<SearchAssociation>): SearchAssociation? {
        return it.data ?: SearchAssociation()
    }

    companion object {
        val instance = AssociationExtractor()
    }
}
