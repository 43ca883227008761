/*
 * Carries the untyped response type to Gson for MissNumParser.
 */
package com.yy.onepiece.valuation.presenter

import com.google.gson.reflect.TypeToken
import com.yy.common.http.impl.UnifiedGatewayResponse

internal class MissNumTypeToken : TypeToken<UnifiedGatewayResponse<Any?>?>()
