/*
 * Decodes a user lucky draw record response into a UserLuckyDrawRecordBean. The raw body is logged
 * under the shared BigFansCoreImpl tag, a non-zero code is logged with its message and thrown as
 * IllegalStateException, and only a zero code reaches JsonParser.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.UserLuckyDrawRecordBean
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析查询用户抽奖记录响应
 */
internal object UserLuckyDrawRecordMapper : Function<ResponseBody, UserLuckyDrawRecordBean> {

    override fun apply(value: ResponseBody): UserLuckyDrawRecordBean {
        return parseUserLuckyDrawRecord(value)
    }

    private fun parseUserLuckyDrawRecord(resp: ResponseBody): UserLuckyDrawRecordBean {
        val json = resp.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryUserLuckyDrawRecord $json")
        val obj = JSONObject(json)
        val code = obj.optInt("code")
        val msg  = obj.optString("message")
        if (code != 0) {
            LogHelper.logVerbose(BigFansCoreImpl.logTag, "queryUserLuckyDrawRecord error $msg")
            throw IllegalStateException(msg)
        }
        // The data object is turned back into a string because JsonParser takes JSON text, not a
        // JSONObject.
        val data = obj.optJSONObject("data").toString()
        return JsonParser.fromJson(data, UserLuckyDrawRecordBean::class.java)
    }
}
