/*
 * Parses the skuList of a product's property response into PPropertyInfo items for
 * ProductPropertyControl.queryProductDetailProductProperty. Unlike the other list parsers here, it
 * reports failure by throwing rather than returning an empty list.
 */
package com.cynelix.core.product.property

import com.cynelix.core.product.property.bean.PPropertyInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

object ProductDetailPropertyParser : Function<ResponseBody, List<PPropertyInfo>>{
    override fun apply(t: ResponseBody): List<PPropertyInfo> {
        return parseProductDetailProperties(t)
    }

    fun parseProductDetailProperties(it:ResponseBody) : List<PPropertyInfo>{
        val responseJson  = JSONObject(it.string().toString())
        LogHelper.logVerbose(ProductPropertyControl.logTag, "queryProductDetailProductProperty $responseJson")
        // With no default given, a missing code reads as 0, so a response without code is handled
        // as success.
        val code  = responseJson.optInt("code")
        val message = responseJson.optString("message")
        if(code == 0){
            val dataJson = responseJson.optJSONObject("data")
            // skuList is turned back into JSON text because JsonParser.fromJsonList takes a
            // string.
            val skuList = dataJson.optJSONArray("skuList")
            return JsonParser.fromJsonList(skuList.toString(),PPropertyInfo::class.java)
        } else {
            // A non-zero code throws with the server message, so the Observable ends in onError.
            throw  IllegalAccessException(message)
        }
    }
}
