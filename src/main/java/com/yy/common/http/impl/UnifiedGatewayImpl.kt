/*
 * Builds signed JSON requests to a unified gateway and checks the signature of each reply off the
 * calling thread. One shared instance holds the provider set through provide. That call must come
 * before query, because query reads the lateinit field straight away. query assembles the
 * envelope, serializes it, signs that text with computeSign, and posts it with the headers from
 * buildHeaders on the io scheduler. On success it passes the body to verifySignAsync, which signs
 * the reply again and reports whether it matches.
 */
package com.yy.common.http.impl

import android.os.SystemClock
import com.google.gson.JsonObject
import com.yy.common.http.HttpManager
import com.yy.common.http.api.IUnifiedGatewayProvider
import com.yy.common.http.api.NormalGetApi
import com.yy.common.http.api.ReportData
import com.yy.common.http.api.UnifiedGatewayApi
import com.yy.common.http.body.RequestBodies
import com.yy.common.http.interceptor.FlagAwareInterceptor
import com.yy.common.mLog.LogHelper
import com.yy.common.util.Md5Utils
import com.yy.common.util.json.JsonParser
import com.yy.janus.sdk.serialize
import io.reactivex.functions.Consumer
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class UnifiedGatewayImpl private constructor() : UnifiedGatewayApi {

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so the first access creates the single
         * instance that every caller then shares.
         */
        private val lazyInstance: Lazy<UnifiedGatewayImpl> = lazy { UnifiedGatewayImpl() }
        val instance: UnifiedGatewayImpl by lazyInstance
    }

    /**
     * Stays unset until provide runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var provider: IUnifiedGatewayProvider

    override fun provide(provider: IUnifiedGatewayProvider) {
        this.provider = provider
    }

    override fun query(api: String, param: Map<String, Any?>): Single<String> {
        val start = System.currentTimeMillis()
        // The nonce comes from nanoseconds since boot, so two envelopes built in the same
        // millisecond still differ.
        val body = mutableMapOf<String, Any>(
            "api" to api,
            "channel" to provider.channel,
            "user_token" to provider.userToken,
            "data" to param,
            "nonce" to SystemClock.elapsedRealtimeNanos().toString(),
            "timestamp" to System.currentTimeMillis(),
            "sign_type" to provider.signType
        )


        val bodyText = serialize(body)
        // The sign entry is added only after the text is taken, so the signature covers every
        // other field and the posted JSON is those fields plus sign.
        body["sign"] = computeSign(bodyText, provider.signType, provider.signKey)
        val json = JsonParser.toJson(body)
        val url = provider.url
        // firstOrError makes a Single from the first emitted body and fails it if none arrives.
        // The success hook leaves the emitted text unchanged, and subscribeOn runs the network
        // call on the io pool.
        return HttpManager.getInstance().createService(NormalGetApi::class.java).post(url, RequestBodies.jsonBody(json), buildHeaders())
            .map(BodyStringFunction)
            .firstOrError()
            .doOnError(ErrorIgnoringConsumer)
            .doOnSuccess(Consumer { verifySignAsync(url, api,it) })
            .subscribeOn(Schedulers.io())
    }

    // Checks the sign of a response in the background and reports the result to the provider
    private fun verifySignAsync(url: String, api: String, response: String) {
        // Runs on the computation pool, so hashing a large reply does not hold up the subscriber.
        // Any failure, such as a reply that is not an object or has no sign, is logged and not
        // rethrown.
        Schedulers.computation().scheduleDirect {
            try {
                val startTime = System.currentTimeMillis()
                val jsonElement = JsonParser.parseToElement(response)
                val expandedText = serialize(jsonElement, GsonExpander())
                val sign = computeSign(expandedText, provider.signType, provider.signKey)
                val sourceSign = (jsonElement as JsonObject).get("sign").asString
                val cost = System.currentTimeMillis() - startTime
                val checkResult = sign == sourceSign
                if (!checkResult) {
                    LogHelper.logDebug("UnifiedGatewayImpl", "onSuccess check sign failed, cost:" + cost + "ms, response length:" + response.length + ", sign:" + sign + ", response sign:" + sourceSign + ", \nexpand text:" + expandedText)
                }
                // Code 200 means the recomputed sign matched and 1 means it did not; the cost
                // covers only parsing, expanding and hashing.
                provider.report(ReportData(url, api, if (checkResult) "200" else "1", cost))
            } catch (e: Throwable) {
                LogHelper.logError("UnifiedGatewayImpl", "onSuccess check sign error!", e)
            }
        }
    }

    private fun buildHeaders(): Map<String, String> {
        // Joins the common parameters as key=value pairs; for example, a=1 and b=2 give a=1&b=2&.
        val commonParam = StringBuilder("")
        provider.commonParam.entries.forEach {
            commonParam.append(it.key)
            commonParam.append("=")
            commonParam.append(it.value)
            commonParam.append("&")
        }
        // Drops the trailing separator, so the example becomes a=1&b=2; an empty map appends
        // nothing and leaves an empty header value.
        if (commonParam.contains("&")) {
            commonParam.deleteCharAt(commonParam.length - 1)
        }

        val commonInterceptor = FlagAwareInterceptor.getInstance()
        val flag = commonInterceptor.createNoCommonInterceptFlag()
        // The pair from createNoCommonInterceptFlag becomes one header name and its value, sent
        // beside the extras header.
        return mapOf(flag.first to flag.second, "X-Yijian-Extras" to commonParam.toString())
    }


    private fun computeSign(body: String, signType: String, signKey: String): String {
        // Only md5, in any letter case, is accepted. Any other type throws
        // IllegalArgumentException from inside query itself, before a Single is returned.
        return if ("md5".equals(signType, true)) {
            Md5Utils.digestStringWithSalt(body, signKey)
        } else {
            throw IllegalArgumentException("sign type " + signType + " not support!")
        }
    }

}
