/*
 * Parses the annual fee info response into a DistributorBean, which
 * DistributorCore.queryDistributorInfo emits and isDistributor can then judge. The body is read
 * once and logged. A nonzero code throws IllegalStateException, and a zero code parses data.
 */
package com.cynelix.core.user

import com.cynelix.core.user.bean.DistributorBean
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

internal object DistributorBeanMapper : Function<ResponseBody, DistributorBean> {

    override fun apply(res: ResponseBody) = parseResponse(res)

    @Throws(JSONException::class, IllegalStateException::class)
    private fun parseResponse(res: ResponseBody): DistributorBean {
        val result = res.string()
        LogHelper.logVerbose("DistributorCore", "queryIsDistributor onResponse $result")
        val json = JSONObject(result)
        val code = json.optInt("code")
        val msg = json.optString("message")
        if (0 != code) {
            // The text carries both values; for example, code 2 with message x gives "code:2,
            // msg:x".
            throw IllegalStateException("code:$code, msg:$msg")
        } else {
            // optString returns data as text, so the object's JSON string goes straight to
            // JsonParser.
            val jsonData = json.optString("data")
            return JsonParser.fromJson(jsonData, DistributorBean::class.java)
        }
    }

}
