/*
 * Reads the seller whitelist response into a Boolean that is true only when success is true and
 * data is true.
 */
package com.cynelix.core.share

import com.yy.common.mLog.LogHelper

import io.reactivex.functions.Function

import okhttp3.ResponseBody

import org.json.JSONObject

object StandardSellerParser : Function<ResponseBody, Boolean> {

    override fun apply(it: ResponseBody): Boolean {
        val value = it.string()
        LogHelper.logVerbose("ShareCore", "isStandardSeller   value is $value")
        val json = JSONObject(value)
        // A missing success field reads as false, so such replies count as not standard.
        val isSuccess = json.optBoolean("success")
        val message = json.optString("message")
        return if (isSuccess) {
            json.optBoolean("data")
        } else {
            false
        }
    }
}
