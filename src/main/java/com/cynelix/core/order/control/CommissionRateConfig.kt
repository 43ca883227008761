/*
 * Provides a commission rate ceiling that starts at 2000 and is replaced lazily. A read of
 * rateCeiling starts a GET on the io scheduler, and ConfigResponseConsumer stores the server value
 * and sets configLoaded on the main thread.
 */
package com.cynelix.core.order.control

import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object CommissionRateConfig {
    internal var configLoaded = false
    // 配置未加载且没有进行中的请求时，读取时会先发起配置请求
    var rateCeiling: Long = 2000
        get() {
            // Starts at most one request at a time; after a finished or disposed request, reads
            // keep retrying until configLoaded is true.
            if (!configLoaded && (pendingRequest == null || pendingRequest!!.isDisposed)) {
                requestConfig()
            }
            return field
        }

    private var pendingRequest: Disposable? = null

    internal val TAG = "CommissionRateConfig"

    private fun requestConfig() {
        LogHelper.logVerbose(TAG, "requestConfig")
        pendingRequest = HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.erqingConfigUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConfigResponseConsumer)
    }
}
