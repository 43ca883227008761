/*
 * Turns a seller-level HTTP response into a list of SellerLevelModel built from the data array.
 * Unlike the buyer and special parsers, it does not log the body.
 */
package com.cynelix.core.user.level

import com.cynelix.core.user.bean.SellerLevelModel
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

object SellerLevelParser : Function<ResponseBody, List<SellerLevelModel>> {
    override fun apply(it: ResponseBody): List<SellerLevelModel> {
        val json = it.string()
        val jsonObj = JSONObject(json)
        val code = jsonObj.optInt("code")
        val msg = jsonObj.optString("message")
        // Any non-zero code, for example 1, throws and fails the stream.
        if (code != 0) {
            throw IllegalStateException("code:$code, msg:$msg")
        }
        return JsonParser.fromJsonList(jsonObj.optJSONArray("data").toString(), SellerLevelModel::class.java)
    }
}
