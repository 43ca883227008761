/*
 * Times protocol round trips and reports them. reportRequest picks an sCode from the request's
 * protocol type and starts a timing keyed by the caller's context string, and reportResponse or
 * reportTimeout ends that timing with a code. Pending timings live in a ConcurrentHashMap, and
 * finishTiming removes an entry before reporting it, so each start yields at most one report.
 * Durations come from SystemClock.elapsedRealtime, and every report goes through
 * HiidoStatisticCore.
 */
package com.cynelix.core.metrics

import android.os.SystemClock
import com.cynelix.core.statistic.HiidoStatisticCore
import com.cynelix.core.yyp.ProtocolInfoResolver
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.onepiece.trace.TraceApi
import java.util.concurrent.ConcurrentHashMap

object MetricsReporter {

    /** The callers reach the reporter as MetricsReporter.instance, from Java too. */
    @JvmField
    val instance = this

    /**
     * Keyed by context; a second startTiming with the same context replaces the earlier entry,
     * which is then never reported.
     */
    private val pendingData = ConcurrentHashMap<String, MetricsData>()

    /**
     * 上报api流程
     */
    fun reportRequest(context: String, req: IEntProtocol){
        val sCode = resolveYYPSCode(req)
        val typeid = ProtocolInfoResolver.getProtocolType(req.javaClass)
        // The uri is the two type numbers joined as text, so types 7412 and 10 give "741210".
        var tuid = "${typeid.first}${typeid.second}"
        startTiming(context, sCode.sCode, tuid)
    }

    fun reportResponse(context: String, rsp: IEntProtocol){
        if(rsp is IMetricsCode){
            finishTiming(context, rsp.getCode())
        }else{
            finishTiming(context, MetricsConst.Code.COMMON.code)
        }
    }

    /**
     * 开始埋点数据
     *
     * @param context 标示
     * @param sCode，上报的code
     * @param uri，上报的uri
     */
    fun startTiming(context: String, sCode: Int, uri: String){
        val metricData = MetricsData(sCode = sCode, uri = uri)
        metricData.startTime = elapsedRealtime()
        pendingData[context] = metricData
    }

    /**
     * 结束埋点数据
     * 这里上报的code，为响应的 code
     */
    fun finishTiming(context: String, code: String){
        val metricData = pendingData.remove(context)
        metricData?.let {
            it.endTime = elapsedRealtime()
            it.code = code
            // A zero-millisecond duration reports nothing, and neither does an unknown or already
            // finished context, because remove returned null above.
            if(it.endTime > it.startTime){
                reportData(it)
            }
        }
    }

    /** A request that got no answer in time ends its timing with the timeout code. */
    fun reportTimeout(context: String, code: String) {
        finishTiming(context, code)
    }

    /**
     * 上报数据
     */
    fun reportData(data: MetricsData){
        // For the YYP fallback group, TraceApi.shouldSkipMetrics can veto the report for this uri.
        if(data.sCode == MetricsConst.YYPSCode.YYP.sCode){ //TODO yyp 请稍微处理 yytrace
            if (TraceApi.shouldSkipMetrics(data.uri)) {
                return
            }
        }
        reportMetrics(data.sCode, data.uri, data.endTime - data.startTime, data.code)
    }

    fun reportMetrics(sCode: Int, uri: String, interval: Long, code: String){
        HiidoStatisticCore.getInstance().reportMetrics(sCode, uri, interval, code)
    }

    /**
     * 解析sCode，通过协议类型返回对应的sCode
     */
    private fun resolveYYPSCode(protocol: IEntProtocol): MetricsConst.YYPSCode {
        val typeid = ProtocolInfoResolver.getProtocolType(protocol.javaClass)
        MetricsConst.YYPSCode.values().forEach {
            // Groups are tried in declaration order, and an empty minType accepts any second
            // number; type (7412, 10) matches Live, while (7412, 2) matches none.
            if(it.maxType.contains(typeid.first) && (it.minType.isEmpty() || it.minType.contains(typeid.second))){
                return it
            }
        }
        // YYP has an empty maxType, so it is reached only as this fallback.
        return MetricsConst.YYPSCode.YYP
    }

    private fun elapsedRealtime() = SystemClock.elapsedRealtime()

    /**
     * Custom metrics use a fixed sCode outside YYPSCode, so the YYP skip check in reportData never
     * applies to them.
     */
    fun reportCustom(uri: String, interval: Long, code: String) {
        reportMetrics(50410, uri, interval, code)
    }

    data class MetricsData(
        var startTime: Long = 0L,
        var endTime: Long = 0L,
        val sCode: Int,
        val uri: String,
        var code: String = MetricsConst.Code.Timeout.code
    )
}
