/*
 * Preserves the generic statistics response type for Gson in StatisticsParser.
 */
package com.yy.onepiece.valuation.presenter

import com.google.gson.reflect.TypeToken
import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.onepiece.valuation.api.StatisticsRes

internal class StatisticsTypeToken : TypeToken<UnifiedGatewayResponse<StatisticsRes?>?>()
