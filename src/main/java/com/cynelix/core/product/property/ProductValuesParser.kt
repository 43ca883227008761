/*
 * Parses the response of ProductPropertyControl.queryProductValues into ProductCategoryProperty
 * items, logging the raw JSON at verbose level before checking the code.
 */
package com.cynelix.core.product.property

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cynelix.core.product.property.bean.ProductCategoryProperty
import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

object ProductValuesParser : Function<ResponseBody, ArrayList<ProductCategoryProperty>>{
    override fun apply(t: ResponseBody): ArrayList<ProductCategoryProperty> {
        return parseProductValues(t)
    }

    fun parseProductValues(it: ResponseBody): ArrayList<ProductCategoryProperty>{
        val responseJson = JSONObject(it.string().toString())
        LogHelper.logVerbose(ProductPropertyControl.logTag, "queryProductValues $responseJson")
        // Only an explicit code of 0 is success; a missing code reads as 1. Failure returns an
        // empty list, so subscribers cannot tell it apart from a product with no saved values.
        val code = responseJson.optInt("code",1)
        if(code == 0 ){
            // data is taken as text. If it is absent, Gson receives an empty string and returns
            // null, which the elvis replaces with an empty list.
            val dataJson = responseJson.optString("data","")
            return Gson().fromJson<ArrayList<ProductCategoryProperty>>(dataJson,
                    object : TypeToken<ArrayList<ProductCategoryProperty>>() {}.type)
                    ?: ArrayList<ProductCategoryProperty>()
        } else {
            return ArrayList<ProductCategoryProperty>()
        }
    }
}
