/*
 * Maps a save-badge response to true when its code is 0; any other code throws
 * IllegalStateException with the message, so false is never returned.
 */
package com.cynelix.core.bigfans

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析保存徽章设置响应
 */
internal object SaveBadgeSettingMapper : Function<ResponseBody, Boolean> {

    override fun apply(value: ResponseBody): Boolean {
        return parseSaveBadgeResult(value)
    }

    private fun parseSaveBadgeResult(resp: ResponseBody): Boolean {
        val json = resp.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "saveBadgeSetting $json")
        val obj = JSONObject(json)
        val code = obj.optInt("code")
        val msg  = obj.optString("message")
        if (code != 0) {
            throw IllegalStateException(msg)
        }

        // The data field is not read; success is judged by code alone.
        return true
    }
}
