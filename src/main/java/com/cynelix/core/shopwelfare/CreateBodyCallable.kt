/*
 * Builds the JSON request body for task creation; create() runs it through Single.fromCallable, so
 * the token is read when the Single is subscribed, not when create() is called.
 */
package com.cynelix.core.shopwelfare

import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.yy.common.util.json.JsonParser
import org.json.JSONObject
import java.util.concurrent.Callable

/**
 * Serializes the task info to JSON and adds the login token.
 */
class CreateBodyCallable(private val taskInfo: ShopWelfareTaskInfo): Callable<String> {

    override fun call(): String = buildTokenJson()

    private fun buildTokenJson(): String {
        // The task is serialized to text and reparsed as a JSONObject so an extra field can be
        // added to it.
        val json = JSONObject(JsonParser.toJson(taskInfo))
        // putOpt leaves the key out when the token is null instead of writing a null entry.
        json.putOpt("token", InternationalAuthCore.getInstance().getToken())
        return json.toString()
    }
}
