/*
 * Adds shared query parameters to each OkHttp request, masks device identifiers and attaches a
 * trace header. intercept first gets a fresh map from getCommonParams and adds each entry the URL
 * lacks. It then rewrites each deviceIdKeys entry found with a non-empty value. The rewrite also
 * covers the os and model values it just added: os=android becomes y12 holding the encrypted text.
 * Static values come from getters that cache them in nullable fields on first use, while uid,
 * token, ISP, network type and hdid are read again on every call.
 */
package com.cynelix.core.http

import android.os.Build
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.auth.InternationalAuthCore
import com.yy.common.util.AesUtils
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.common.util.BasicConfig
import com.yy.common.util.ChannelUtil
import com.yy.common.util.NetworkUtils
import com.yy.common.util.TraceIdGenerator
import com.yy.common.util.VersionInfoUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the shared query parameters and a traceparent header to every request, and passes each
 * deviceIdKeys value through AesUtils.aesEncrypt.
 */
class CommonParamInterceptor : Interceptor {

    companion object {
        /**
         * Created on first access; YijianGatewayProvider also reads getCommonParams through it.
         */
        val instance by lazy { CommonParamInterceptor() }
    }

    /**
     * Filled by the matching getter on its first call and reused afterwards; null means not read
     * yet.
     */
    private var osName: String? = null
    private var osVersion: String? = null
    private var appName: String? = null
    private var appVersion: String? = null
    private var model: String? = null
    private var channel: String? = null

    /** Device identifier keys and the masked field names they are sent under. */
    private val deviceIdKeys = mapOf(
        "imei" to "y0",
        "mac" to "y1",
        "model" to "y11",
        "os" to "y12",
        "oaid" to "y19",
        "androidid" to "y20"
    )

    /**
     * Returns a new map on every call, so callers may mutate it. Because it is a HashMap, the
     * order in which parameters are appended to the URL is not fixed.
     */
    fun getCommonParams(): Map<String, String> {
        return HashMap<String, String>().apply {
            put("os", getOs())
            put("osVersion", getOsVersion())
            put("appName", getAppName())
            put("appVersion", getAppVersion())
            put("model", getModel())
            put("channel", getChannel())
            put("uid", AuthCoreImpl.getInternationalUid().toString())
            put("token", InternationalAuthCore.getInstance().token)
            put("ispType", getIspType().toString())
            put("netType", getNetType().toString())
            put("hdid", HiidoStatisticCore.getInstance().hdid)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val params = getCommonParams()
        val request = chain.request()
        // Starts from the request's URL, so the caller's existing parameters are kept.
        val builder = request.url().newBuilder()

        // 1) Add common parameters (skip if already exists)
        params.keys.forEach { key ->
            if (request.url().queryParameter(key) == null) {
                builder.addQueryParameter(key, params[key])
            }
        }

        // 2) Mask device identifier and set yv=1 flag
        val urlWithParams = builder.build()
        var hasDeviceKey = false

        // mapOf keeps insertion order, so the masked parameters are appended in the listed order.
        deviceIdKeys.forEach { (origKey, encKey) ->
            val origValue = urlWithParams.queryParameter(origKey)
            // Absent or empty identifiers stay as they are and do not trigger the yv flag.
            if (!origValue.isNullOrEmpty()) {
                // Remove the original key/value
                builder.removeAllQueryParameters(origKey)
                // Add the encrypted key/value
                builder.addQueryParameter(encKey, AesUtils.aesEncrypt(origValue))

                // The flag is written once, however many identifiers are masked. If none are
                // masked, any yv the caller sent is left untouched.
                if (!hasDeviceKey) {
                    // Remove the original yv parameter first, then add the new one
                    builder.removeAllQueryParameters("yv")
                    builder.addQueryParameter("yv", "1")
                    hasDeviceKey = true
                }
            }
        }
        val url = builder.build()
        // A new value is generated for each request, and header() replaces any traceparent already
        // present.
        val traceParent = TraceIdGenerator.generateTraceParent()
        val newRequest = request.newBuilder()
            .header("traceparent", traceParent)
            .url(url)
            .build()
        return chain.proceed(newRequest)
    }

    /**
     * Returns 2 when the network type code is 1, otherwise 1.
     */
    private fun getNetType(): Int {
        val netType = NetworkUtils.getNetworkTypeCode(BasicConfig.getInstance().appContext)
        return if (netType == 1) 2 else 1
    }

    /**
     * 1: CMCC; 2: UNICOM; 3: CTL; 4: other
     */
    private fun getIspType(): Int {
        return when (NetworkUtils.getOperatorName(BasicConfig.getInstance().appContext)) {
            "CMCC" -> 1
            "UNICOM" -> 2
            "CTL" -> 3
            else -> 4
        }
    }

    /**
     * Each getter below uses the same pattern: the first non-null result is cached and returned on
     * later calls.
     */
    private fun getOs(): String {
        osName = osName ?: "android"
        return osName!!
    }

    private fun getOsVersion(): String {
        osVersion = osVersion ?: Build.VERSION.RELEASE
        return osVersion!!
    }

    private fun getAppName(): String {
        appName = appName ?: "onepiece"
        return appName!!
    }

    private fun getAppVersion(): String {
        appVersion = appVersion ?: run {
            val localVer = VersionInfoUtil.getLocalVer(BasicConfig.getInstance().appContext)
            localVer.versionName
        }
        return appVersion!!
    }

    private fun getModel(): String {
        model = model ?: Build.MODEL
        return model!!
    }

    private fun getChannel(): String {
        // The channel is read once per interceptor instance, not on every request.
        channel = channel ?: ChannelUtil.getChannel(BasicConfig.getInstance().appContext)
        return channel!!
    }
}
