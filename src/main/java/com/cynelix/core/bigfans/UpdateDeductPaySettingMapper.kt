/*
 * Wraps the code and message of a deduct pay update response in a new UpdateDeductPayInfo without
 * throwing on a non-zero code, so the caller must inspect info.code.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.bigfans.model.UpdateDeductPayInfo
import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析更新抵扣设置响应
 */
internal object UpdateDeductPaySettingMapper : Function<ResponseBody, UpdateDeductPayInfo> {

    override fun apply(value: ResponseBody): UpdateDeductPayInfo {
        return parseUpdateDeductPayResult(value)
    }

    private fun parseUpdateDeductPayResult(resp: ResponseBody): UpdateDeductPayInfo {
        val json = resp.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "updateGoldenDeductPaySetting resp $json")
        val obj = JSONObject(json)
        val code = obj.optInt("code")
        val msg  = obj.optString("message")
        // data is never read and only the status fields reach the caller; malformed JSON still
        // throws from the JSONObject constructor.
        val info = UpdateDeductPayInfo()
        info.code = code
        info.message = msg
        return info
    }
}
