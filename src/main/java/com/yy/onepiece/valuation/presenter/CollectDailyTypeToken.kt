/*
 * Captures the full generic response type so Gson can deserialize it despite type erasure.
 */
package com.yy.onepiece.valuation.presenter

import com.google.gson.reflect.TypeToken
import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.onepiece.valuation.api.CollectionListDailyRes

internal class CollectDailyTypeToken : TypeToken<UnifiedGatewayResponse<CollectionListDailyRes?>?>()
