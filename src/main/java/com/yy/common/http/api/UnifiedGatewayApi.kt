/*
 * Sends a named API query as an Rx Single, using settings handed in through provide.
 */
package com.yy.common.http.api

import io.reactivex.Single

interface UnifiedGatewayApi {
    fun query(api: String, param: Map<String, Any?>): Single<String>
    fun provide(provider: IUnifiedGatewayProvider)
}
