package tv.athena.util.hiido

import tv.athena.klog.api.KLog

/**
 * Athena's own metric reports. The statistics SDK is not in this build, so each report is only
 * written to the log; nothing is sent.
 */
object HiidoReporter {

    private const val TAG = "HiidoReporter"

    /** An event count under [scode]: [uri] names the call, [countName] its outcome. */
    @JvmStatic
    fun report(scode: Int, uri: String, countName: String, count: Long) =
        reportCount(scode, uri, countName, count)

    /** A timed result under [scode]: [timeConsumption] in ms and the result code. */
    @JvmStatic
    fun report(scode: Int, uri: String, timeConsumption: Long, code: String) =
        reportReturnCode(scode, uri, timeConsumption, code)

    @JvmStatic
    fun reportEvent(scode: Int, uri: String, countName: String, count: Long) =
        reportCount(scode, uri, countName, count)

    @JvmStatic
    fun reportCountEvent(scode: Int, uri: String, countName: String, count: Long) =
        reportCount(scode, uri, countName, count)

    @JvmStatic
    fun reportCode(scode: Int, uri: String, timeConsumption: Long, code: String) =
        reportReturnCode(scode, uri, timeConsumption, code)

    @JvmStatic
    fun reportFailure(scode: Int, uri: String, timeConsumption: Long, code: String) =
        reportReturnCode(scode, uri, timeConsumption, code)

    @JvmStatic
    @JvmOverloads
    fun reportCount(scode: Int, uri: String, countName: String, count: Long, times: Int = 1) {
        KLog.i(TAG, "count scode:$scode uri:$uri name:$countName count:$count times:$times")
    }

    @JvmStatic
    fun reportReturnCode(scode: Int, uri: String, timeConsumption: Long, code: String) {
        KLog.i(TAG, "returnCode scode:$scode uri:$uri time:$timeConsumption code:$code")
    }

    @JvmStatic
    fun reportStatisticContent(act: String, intFields: Map<String, Int>, longFields: Map<String, Long>,
                               stringFields: Map<String, String>) {
        KLog.i(TAG, "content act:$act int:$intFields long:$longFields string:$stringFields")
    }

    @JvmStatic
    fun reportStatisticContentTemporary(act: String, intFields: Map<String, Int>, longFields: Map<String, Long>,
                                        stringFields: Map<String, String>) =
        reportStatisticContent(act, intFields, longFields, stringFields)
}
