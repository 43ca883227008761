/*
 * Holds the active trace Callback and switches the shared HTTP interceptors between two modes.
 * init resets to DefaultTraceCallback, stops the trace service and uploader, keeps a body-level
 * logger in debug builds and clears the metrics delegate. initWithCallback installs the given
 * callback, binds the service, starts the uploader, routes HTTP bodies to TraceLogClient and sends
 * timings to the callback through HttpMetricsInterceptor.
 */
package com.yy.onepiece.trace

import android.app.Application
import com.yy.common.http.callback.StringBodyObserver
import com.yy.common.http.interceptor.ForwardingInterceptor
import com.yy.common.http.interceptor.ForwardingInterceptorB
import com.yy.common.util.BasicConfig
import okhttp3.logging.HttpLoggingInterceptor

object TraceApi {

    interface Callback {
        val isFunctionEnable: Boolean
        val isAllowAutoUpload: Boolean
        val autoTraceInterval: Int
        val sceneTraceInterval: Int
        val userId: Long
        fun isInSceneList(scene: UploadScene): Boolean
        fun onUploadLogFile(filePath: String, title: String, observer: StringBodyObserver)
        val isLogined: Boolean
        val yYPTraceOption: TraceConfigInfo.TraceOption.Option
        val httpTraceOption: TraceConfigInfo.TraceOption.Option
        fun onHttpMetricsReport(uri: String, time: Long, code: String)
    }

    /**
     * Starts as a default so callback is usable before either init method runs.
     */
    private var _callback: Callback = DefaultTraceCallback()
    val callback: Callback
        get() = _callback

     fun init(context: Application) {
        _callback = DefaultTraceCallback()
         TraceLogClient.getInstance().stopTraceService(context)
         TraceUploader.shutdown()
         val basicConfig = BasicConfig.getInstance()
         if (basicConfig.isDebug()) {
             // The empty logger lambda receives each logged line and discards it.
             ForwardingInterceptor.getInstance().setDelegate(HttpLoggingInterceptor({ }).setLevel(HttpLoggingInterceptor.Level.BODY))
         } else {
             ForwardingInterceptor.getInstance().setDelegate(null)
         }

         ForwardingInterceptorB.getInstance().setDelegate(null)
    }

    fun initWithCallback(context: Application, callback: Callback) {
        _callback = callback
        TraceLogClient.getInstance().bindTraceService(context)
        TraceUploader.start(context)
        // Every logged HTTP line goes to TraceLogClient.traceHttp instead of the system log.
        ForwardingInterceptor.getInstance().setDelegate(HttpTraceInterceptor { message -> TraceLogClient.getInstance().traceHttp(message) }.setLevel(HttpLoggingInterceptor.Level.BODY))
        ForwardingInterceptorB.getInstance().setDelegate(HttpMetricsInterceptor(object :
            HttpMetricsInterceptor.IReport {
            override fun report(uri: String, time: Long, code: String) {
                // callback here is the initWithCallback parameter, which the anonymous object
                // captures, so a later init call does not change which callback this interceptor
                // reports to.
                callback.onHttpMetricsReport(uri, time, code)
            }

            override fun interceptHttpMetrics(uri: String): Boolean {
                // Evaluates to true when tracing is off, HTTP metrics are switched off, or the uri
                // contains any blacklisted fragment.
                return callback.isFunctionEnable.not() || callback.httpTraceOption.switch_metrics.not() || callback.httpTraceOption.isInBlackList(uri)
            }
        }))
    }

    /**
     * Uses the yyp option rather than the http one and reads the current callback on each call;
     * e.g. with switch_metrics on and blacklist ["ping"], "/a/ping" is skipped and "/a/pay" is
     * not.
     */
    fun shouldSkipMetrics(uri: String) = callback.isFunctionEnable.not() || callback.yYPTraceOption.switch_metrics.not() || callback.yYPTraceOption.isInBlackList(uri)
}
