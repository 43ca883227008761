/*
 * Reports success for every attributes reply that parsed, passing the gateway message and the
 * attribute list, which may be null, to ISearchNotify observers without inspecting the response
 * content.
 */
package com.cynelix.core.search

import com.cynelix.core.search.model.ProductAttributes
import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.common.notification.NotificationCenter
import io.reactivex.functions.Consumer

class AttributesSuccessConsumer : Consumer<UnifiedGatewayResponse<List<ProductAttributes>>> {
    override fun accept(it: UnifiedGatewayResponse<List<ProductAttributes>>) {
        NotificationCenter.getObserver(ISearchNotify::class.java).onSearchProductAttributesRsp(true, it.message, it.data)
    }

    companion object {
        val instance = AttributesSuccessConsumer()
    }
}
