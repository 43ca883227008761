/*
 * Turns an HTTP response body into a list of category properties. As an RxJava Function it can be
 * passed straight to map, as ProductPropertyControl.queryCategoryProperty does.
 */
package com.cynelix.core.product.property

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cynelix.core.product.property.bean.CategoryProperty
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

object CategoryPropertyParser :Function<ResponseBody, ArrayList<CategoryProperty>>{
    override fun apply(t: ResponseBody): ArrayList<CategoryProperty> {
        return parseCategoryProperties(t)
    }

    fun parseCategoryProperties(it:ResponseBody) : ArrayList<CategoryProperty>{
        val responseJson  = JSONObject(it.string().toString())
        // A missing code defaults to 1, so only an explicit 0 counts as success. Any other code
        // gives an empty list, not an error.
        val code  = responseJson.optInt("code",1)
        if(code == 0){
            // If data is absent this is an empty string, for which Gson returns null, and the
            // elvis then supplies an empty list.
            val dataJson = responseJson.optString("data","")
            return Gson().fromJson<ArrayList<CategoryProperty>>(
                    dataJson,
                    object : TypeToken<ArrayList<CategoryProperty>>() {}.type) ?: ArrayList()
        } else {
            return ArrayList<CategoryProperty>()
        }
    }
}
