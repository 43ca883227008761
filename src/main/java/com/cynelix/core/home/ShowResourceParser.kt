/*
 * Turns the page-place response into a ShowResourceModel. It throws only when the body is not
 * valid JSON. A non-zero code or a missing data object still yields a model, with empty strings,
 * so callers must check code.
 */
package com.cynelix.core.home

import okhttp3.ResponseBody

import org.json.JSONObject

internal object ShowResourceParser {
    fun parseShowResource(response: ResponseBody): ShowResourceModel {
        val body = response.string()
        val jsonObject = JSONObject(body)
        // A missing code key reads as 0 and is treated as success.
        val code = jsonObject.optInt("code")
        if (code == 0) {
            val data = jsonObject.optJSONObject("data")
            if (data != null) {
                // optString gives "" for absent keys, so a partial data object still builds a
                // model.
                val picture = data.optString("picture")
                val name = data.optString("name")
                val action_value = data.optString("actionValue")
                val action_type = data.optString("actionType")

                return ShowResourceModel(code, name,picture,action_type,action_value)
            } else {
                return ShowResourceModel(code, "","","","")
            }
        } else {
            // For example, code 500 yields ShowResourceModel(500, "", "", "", "").
            return ShowResourceModel(code, "","","","")
        }
    }
}
