/*
 * Builds a JoinLuckyDrawBean from a join response and never rejects a non-zero code; the code and
 * message are copied onto the result, so the caller decides how to treat failure.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.JoinLuckyDrawBean
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析加入粉丝抽奖响应
 */
internal object JoinLuckyDrawMapper : Function<ResponseBody, JoinLuckyDrawBean> {

    override fun apply(value: ResponseBody): JoinLuckyDrawBean {
        return parseJoinLuckyDraw(value)
    }

    private fun parseJoinLuckyDraw(resp: ResponseBody): JoinLuckyDrawBean {
        val json = resp.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "userJoinLuckJoin resp $json")
        val obj = JSONObject(json)
        val code = obj.optInt("code")
        val msg  = obj.optString("message")
        val data = obj.optJSONObject("data")
        // When data is absent the default bean is used, so a response with code 5 and no data
        // still returns a bean holding code 5.
        val info = if (data != null) {
            JsonParser.fromJson(data.toString(), JoinLuckyDrawBean::class.java)
        } else JoinLuckyDrawBean()
        info.code = code
        info.message = msg
        return info
    }
}
