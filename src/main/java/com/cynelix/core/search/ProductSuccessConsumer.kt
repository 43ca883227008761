/*
 * Reports a parsed product search as success with the gateway message and product list; the
 * last-page flag is the negation of hasNext, so it is true when data is null or hasNext is false.
 */
package com.cynelix.core.search

import com.cynelix.core.search.model.SearchProductRes
import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.common.notification.NotificationCenter
import io.reactivex.functions.Consumer

class ProductSuccessConsumer : Consumer<UnifiedGatewayResponse<SearchProductRes>> {
    override fun accept(it: UnifiedGatewayResponse<SearchProductRes>) {
        NotificationCenter.getObserver(ISearchNotify::class.java).onSearchProductRsp(true, it.message, it.data?.products, it.data?.let { data -> !data.hasNext } ?: true)
    }

    companion object {
        val instance = ProductSuccessConsumer()
    }
}
