/*
 * Fetches a seller's price info over HTTP and delivers it as a JianDinBaoBean on an Rx stream.
 * queryJianDinBao sends a GET with one query parameter through the shared HttpManager. It then
 * reads code, message and data from the JSON envelope. Code 0 parses data into the bean, and any
 * other code fails the stream. The work runs on the io scheduler, and results arrive on the
 * Android main thread.
 */
package com.cynelix.core.valuation

import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.valuation.bean.JianDinBaoBean
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * 估值管理器
 *
 */
class ValuationCore {

    companion object {
        private val instance: Lazy<ValuationCore> = lazy { ValuationCore() }
        fun getInstance() = instance.value
    }


    fun queryJianDinBao(sellerId: Long): Observable<JianDinBaoBean> {
        val params = hashMapOf<String, String>()
        params["sellerId"] = sellerId.toString()
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.jdbaoSupportUrl, params)
                .map { response ->
                    // 解析服务器返回信息
                    val body = response.string()
                    LogHelper.logVerbose("ValuationCore", "queryJianDinBaoInfo response $body")

                    // A body that is not a JSON object makes this throw inside map, so the stream
                    // ends with onError.
                    val jo = JSONObject(body)
                    // A missing code defaults to -1, which takes the error branch.
                    val code = jo.optInt("code", -1)
                    val message = jo.optString("message")
                    val data = jo.optString("data")
                    when (code) {
                        0 -> {
                            JsonParser.fromJson(data, JianDinBaoBean::class.java)
                        }
                        else -> {
                            // error() throws IllegalStateException inside map, so subscribers get
                            // onError with the code and message instead of a bean.
                            error("error code $code $message")
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
