package com.cynelix.core.http

import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.consts.EnvSettings
import com.cynelix.core.consts.EnvUriSetting
import com.cynelix.core.consts.UriProvider
import com.cynelix.core.metrics.MetricsReporter
import com.yy.common.http.api.IUnifiedGatewayProvider
import com.yy.common.http.api.ReportData

/**
 * YijianGatewayProvider 实现了 IUnifiedGatewayProvider 接口，
 * 它提供了统一网关的基础配置和上报方法。这个类主要用于在 app 内配置公共的 gateway 请求能力。
 */
class YijianGatewayProvider : IUnifiedGatewayProvider {

    /**
     * 获取统一网关的 URL。
     *
     * @return 返回 UriProvider.gwApiUrl。
     */
    override val url: String get() = UriProvider.gwApiUrl

    /**
     * 获取通道信息。
     *
     * @return 在测试环境中返回 "_test"，在生产环境中返回 "yijian_app_android"。
     */
    override val channel: String get() = if (isTestEnv()) "_test" else "yijian_app_android"

    // 获取签名使用的密钥
    override val signKey: String get() = if (isTestEnv()) "0123456789" else "YOUR_SIGN_KEY"

    /**
     * 获取公共参数。
     *
     * @return 返回一个包含公共参数的 Map，排除了 "token" 参数。
     */
    override val commonParam: Map<String, String> get() {
        // toMutableMap gives an editable copy of the map. The token is dropped here because the
        // gateway gets it separately through getUserToken.
        val commonParams =
            CommonParamInterceptor.instance.getCommonParams().toMutableMap()
        // Remove "token" from the map
        commonParams.remove("token")
        return commonParams
    }

    /**
     * 获取用户令牌。
     *
     * @return 返回用户的令牌，如果不存在则返回空字符串。
     */
    override val userToken: String get() {
        // A missing token becomes an empty string, never null.
        return InternationalAuthCore.getInstance().token ?: ""
    }

    /**
     * 上报数据。
     *
     * @param data 要上报的数据对象，包含API名称、成本和代码等信息。
     */
    override fun report(data: ReportData) {
        MetricsReporter.instance.reportMetrics(50270, data.api, data.cost, data.code)
    }

    /**
     * 判断是否为测试环境。
     *
     * @return 如果当前环境不是生产环境，则返回 true，表示测试环境；否则返回 false，表示生产环境。
     */
    private fun isTestEnv() = EnvSettings.getEnvUri() != EnvUriSetting.Product

    /**
     * Signing uses MD5 with getSignKey, and both the key and the channel switch together whenever
     * the environment is not Product.
     */
    override val signType: String get() = "md5"
}
