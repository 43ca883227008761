/*
 * Parses the config response body as JSON. Only when data.distributionRateCeiling is positive does
 * it store that value in CommissionRateConfig and mark the config loaded; accept just forwards to
 * handleResponse.
 */
package com.cynelix.core.order.control

import com.yy.common.mLog.LogHelper
import okhttp3.ResponseBody
import org.json.JSONObject

internal object ConfigResponseConsumer : io.reactivex.functions.Consumer<ResponseBody> {
    override fun accept(_BODY: ResponseBody) {
        handleResponse(_BODY)
    }

    fun handleResponse(body: ResponseBody) {
        try {
            val res = JSONObject(body.string().toString())
            LogHelper.logVerbose(CommissionRateConfig.TAG, "requestConfig res ${res}")
            val data = res.optJSONObject("data")
            if (data != null) {
                val upperLimit = data.optLong("distributionRateCeiling", 0)
                // A missing or zero value leaves configLoaded false, so a later rateCeiling read
                // requests again.
                if (upperLimit > 0) {
                    CommissionRateConfig.configLoaded = true
                    CommissionRateConfig.rateCeiling = upperLimit
                }
            }
        } catch (e: Throwable) {
            LogHelper.logError(CommissionRateConfig.TAG, "requestConfig", e)
        }
    }
}
