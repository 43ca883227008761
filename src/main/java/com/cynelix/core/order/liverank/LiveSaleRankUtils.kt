/*
 * Requests the sales ranking with the current auth token and delivers it as a LiveSaleRankInfo.
 * queryLiveSaleRankInfo issues a GET, narrows the stream to one item, and maps the body through
 * RankInfoParser. The parser pulls the JSON "data" field and binds it with Gson. The request and
 * the parsing run on the io scheduler, and the result is observed on the Android main thread.
 */
package com.cynelix.core.order.liverank

import com.google.gson.Gson
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.order.bean.LiveSaleRankInfo
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject

object LiveSaleRankUtils {

    private var tag = "LiveSaleRankUtils"

    /**
     * 主播销售榜
     */
    @JvmStatic
    fun queryLiveSaleRankInfo(): Single<LiveSaleRankInfo> {
        val params = HashMap<String, String>()
        params["token"] = AuthCore.getToken()
        LogHelper.logVerbose(tag, "queryLiveSaleRankInfo")

        // singleOrError fails unless exactly one body is emitted; subscribeOn still governs the
        // upstream even though it follows observeOn.
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.battleReportUrl, params)
            .singleOrError()
            .map(RankInfoParser)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    internal object RankInfoParser : Function<ResponseBody, LiveSaleRankInfo> {
        override fun apply(responseBody: ResponseBody): LiveSaleRankInfo {
            return parseResponse(responseBody)
        }

        /**
         * 解析响应中的 data 字段为销售榜数据
         */
        private fun parseResponse(responseBody: ResponseBody): LiveSaleRankInfo {
            val res = responseBody.string().toString()
            LogHelper.logVerbose(tag, "queryLiveSaleRankInfo $res")
            // A body that is not JSON throws here, and map turns that into the Single's error.
            val resObj = JSONObject(res)

            return Gson().fromJson<LiveSaleRankInfo>(
                resObj.optString("data"),
                LiveSaleRankInfo::class.java
            )
        }
    }

}
