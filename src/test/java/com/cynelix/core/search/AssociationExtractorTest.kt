package com.cynelix.core.search

import com.cynelix.core.search.model.SearchAssociation
import com.yy.common.http.impl.UnifiedGatewayResponse
import io.reactivex.Single
import org.junit.Test

class AssociationExtractorTest {

    @Test
    fun aResponseWithoutDataGivesAnEmptyAssociation() {
        Single.just(UnifiedGatewayResponse<SearchAssociation>(code = "SUCCESS"))
                .map(AssociationExtractor.instance)
                .test()
                .assertValue(SearchAssociation())
    }
}
