/*
 * Maps a save-coupon response to true on code 0 and throws IllegalStateException carrying the
 * message otherwise, so the result is never false.
 */
package com.cynelix.core.bigfans

import com.yy.common.mLog.LogHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * [Function]: 解析保存优惠券设置响应
 */
internal object SaveCouponSettingMapper : Function<ResponseBody, Boolean> {

    override fun apply(value: ResponseBody): Boolean {
        return parseSaveCouponResult(value)
    }

    private fun parseSaveCouponResult(resp: ResponseBody): Boolean {
        val json = resp.string()
        LogHelper.logVerbose(BigFansCoreImpl.logTag, "saveCouponSetting $json")
        val obj = JSONObject(json)
        val code = obj.optInt("code")
        val msg  = obj.optString("message")
        if (code != 0) {
            throw IllegalStateException(msg)
        }

        // Nothing beyond code is read, so any data the server sends is dropped.
        return true

    }
}
