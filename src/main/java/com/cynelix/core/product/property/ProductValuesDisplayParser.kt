/*
 * Maps the response of ProductPropertyControl.queryProductValuesDisplay into
 * PropertyValueDisplayInfo items, logging the raw JSON first.
 */
package com.cynelix.core.product.property

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cynelix.core.product.property.bean.PropertyValueDisplayInfo
import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

object ProductValuesDisplayParser : Function<ResponseBody, ArrayList<PropertyValueDisplayInfo>>{
    override fun apply(t: ResponseBody): ArrayList<PropertyValueDisplayInfo> {
        return parseProductValuesDisplay(t)
    }

    fun parseProductValuesDisplay(it: ResponseBody):ArrayList<PropertyValueDisplayInfo>{
        val responseJson = JSONObject(it.string())
        LogHelper.logVerbose(ProductPropertyControl.logTag, "queryProductValuesDisplay $responseJson")
        // The default of 1 means a response with no code fails like any other non-zero code: the
        // result is an empty list and no error.
        val code = responseJson.optInt("code",1)
        if(code == 0){
            // optString returns an array value as its JSON text. A missing data gives an empty
            // string, for which Gson returns null, and the elvis turns that into an empty list.
            val dataJson = responseJson.optString("data","")
            return Gson().fromJson<ArrayList<PropertyValueDisplayInfo>>(dataJson,
                    object : TypeToken<ArrayList<PropertyValueDisplayInfo>>() {}.type) ?: ArrayList()
        } else {
            return ArrayList<PropertyValueDisplayInfo>()
        }
    }
}
