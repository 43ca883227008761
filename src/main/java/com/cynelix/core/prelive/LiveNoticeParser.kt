/*
 * Builds a LiveNoticeBean from the live-notice response by hand rather than through JsonParser,
 * copying each field with its own default. A nonzero code throws IllegalStateException. An empty
 * or missing data value is not an error: it yields a bean holding only its constructor defaults.
 */
package com.cynelix.core.prelive

import android.text.TextUtils
import com.cynelix.core.util.DateFormatter
import io.reactivex.functions.Function
import java.util.Date
import okhttp3.ResponseBody
import org.json.JSONObject

internal object LiveNoticeParser : Function<ResponseBody, LiveNoticeBean>{

    internal fun parseLiveNotice(response: ResponseBody): LiveNoticeBean {

        val result = response.string()
        val json = JSONObject(result)
        val code = json.optInt("code")
        val message = json.optString("message")
        if (code != 0) {
            throw IllegalStateException("code:$code, msg:$message")
        }

        val dataJsonStr = json.optString("data")
        val liveNoticeBean = LiveNoticeBean()
        if(!TextUtils.isEmpty(dataJsonStr)) {
            val dataJson = JSONObject(dataJsonStr)
            liveNoticeBean.id = dataJson.optLong("", 0)
            liveNoticeBean.uid = dataJson.optLong("uid", 0)
            // isNull is true both for an absent key and for JSON null. In either case the bean
            // keeps its own value for cover, description, liveDate and liveTime.
            if (!dataJson.isNull("cover")) {
                liveNoticeBean.cover = dataJson.optString("cover", "")
            }
            if (!dataJson.isNull("description")) {
                liveNoticeBean.description = dataJson.optString("description", "")
            }
            // type falls back to 1 and showLiveTime to 0 when the key is absent or not numeric.
            liveNoticeBean.type = dataJson.optInt("type", 1)
            liveNoticeBean.showLiveTime = dataJson.optInt("showLiveTime", 0)
            if (!dataJson.isNull("liveDate")) {
                liveNoticeBean.liveDate = dataJson.optString("liveDate", "")
            }
            if(!dataJson.isNull("liveTime")) {
                liveNoticeBean.liveTime =
                  dataJson.optString("liveTime", DateFormatter.format(Date(System.currentTimeMillis()), ""))
            }
        }
        return liveNoticeBean;
    }

    override fun apply(response: ResponseBody): LiveNoticeBean {
        return parseLiveNotice(response)
    }
}
