/*
 * Mixes logging and call-inspection helpers into business services. Implementations supply `tag`
 * and `logger`. The extension helpers read a call's request or function name and format
 * request/response pairs into one log entry. The plain `log` overloads expose that formatting to
 * callers outside an implementation's scope.
 */
package tv.athena.live.service.biz

import com.squareup.wire.Message
import tv.athena.live.base.log.IAthLog
import tv.athena.live.request.BaseCall
import tv.athena.live.request.Call
import tv.athena.live.request.CallAdapter
import tv.athena.live.request.callback.FailureBody

interface IBizService {
    /**
     * Returns the request message only for a `BaseCall`; any other `Call` yields null.
     */
    fun <Resp : Message<*, *>> Call<Resp>.getReqParam(): Message<*, *>? {
        if (this is BaseCall<*>) {
            return this.reqParam
        }
        return null
    }

    // 获取Function名称
    fun <Resp : Message<*, *>> Call<Resp>.getFuncName(): String? {
        // Returns null for any Call that is not a CallAdapter.
        if (this is CallAdapter<*>) {
            return this.funcName
        }
        return null
    }

    val tag: String

    fun Message<*, *>.log(apiName: String, resp: Message<*, *>, success: Boolean) {
        // Example: apiName "getInfo" gives "getInfo", a blank line, "ReqClass:[" with the request
        // text, a blank line, then the response class and text in the same form.
        val message = (apiName + "\n\n" + javaClass.simpleName + ":[" + "\n" + this + "]" + "\n\n"
                + resp.javaClass.simpleName + ":[" + "\n" + resp + "]")
        // Successful exchanges go to info level, failed ones to error level.
        if (success) {
            logger.i(tag, message)
        } else {
            logger.e(tag, message)
        }
    }

    /**
     * Failures are always logged at error level, with FailureBody's fields printed as the
     * response.
     */
    fun Message<*, *>.log(apiName: String, resp: FailureBody) {
        logger.e(
            tag,
            apiName + "\n\n"
                    + javaClass.simpleName + ":[\n" + this + "]" + "\n\n"
                    + resp.javaClass.simpleName + ":[\n" + resp + "]"
        )
    }

    val logger: IAthLog

    /**
     * The same logs with the request passed as the first argument, for callers outside this
     * service's scope.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("logRequest")
    fun log(req: Message<*, *>, apiName: String, resp: Message<*, *>, success: Boolean) = req.log(apiName, resp, success)

    /**
     * Shares the JVM name with the overload above; the differing last parameter type keeps their
     * JVM signatures distinct.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("logRequest")
    fun log(req: Message<*, *>, apiName: String, resp: FailureBody) = req.log(apiName, resp)
}
