package com.yy.common.http.api

import io.reactivex.g

interface UnifiedGatewayApi {
    fun query(api: String, param: Map<String, Any>): g<String>
    fun provide(provider: IUnifiedGatewayProvider)
}
