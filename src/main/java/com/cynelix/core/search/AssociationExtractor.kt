package com.cynelix.core.search

import com.cynelix.core.search.model.SearchAssociation
import com.yy.common.http.impl.UnifiedGatewayResponse
import io.reactivex.functions.Function

/**
 * Unwraps data, which may be null; the gateway message is dropped.
 */
class AssociationExtractor : Function<UnifiedGatewayResponse<SearchAssociation>, SearchAssociation?> {
    override fun apply(it: UnifiedGatewayResponse<SearchAssociation>): SearchAssociation? {
        return it.data
    }

    companion object {
        val instance = AssociationExtractor()
    }
}
