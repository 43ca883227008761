/*
 * Reduces the response of saveProductValuesAlt to an ApiResponse with only code and message,
 * logging the raw JSON in the same way as SaveProductValuesParser.
 */
package com.cynelix.core.product.property

import com.cynelix.core.assistant.bean.ApiResponse
import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

object SaveProductValuesSecondParser : Function<ResponseBody,ApiResponse>{
    override fun apply(t: ResponseBody): ApiResponse {
        return parseSaveResult(t)
    }

    fun parseSaveResult(it:ResponseBody): ApiResponse{
        val responseJson = JSONObject(it.string().toString())
        LogHelper.logVerbose(ProductPropertyControl.logTag, "saveProductValues $responseJson")
        val response = ApiResponse()
        // An absent code becomes 1 and an absent message an empty string, so a bare response does
        // not come out as code 0.
        val code = responseJson.optInt("code",1)
        response.code = code
        val message = responseJson.optString("message","")
        response.message = message
        return response
    }
}
