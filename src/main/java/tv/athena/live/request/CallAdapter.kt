/*
 * Sends an encoded protobuf request through an IAthService and delivers the decoded response, or a
 * failure, to a PbCallback on the main dispatcher. The setters for function name, server names,
 * request message and response class must be called before enqueue. The lambda form wraps its two
 * functions in a CallbackAdapter and follows the same path. The service is fetched from its
 * supplier on each enqueue.
 */
package tv.athena.live.request

import android.text.TextUtils
import com.squareup.wire.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.service.Identifier
import tv.athena.live.base.service.ProtobufMessage
import tv.athena.live.base.service.StringIdentifier
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.PbCallback
import tv.athena.live.request.callback.SuccessBody

open class CallAdapter<RSP : Message<*, *>>(
    private val iAthService: () -> IAthService,
    private val headers: Map<String, String>?
) :
    BaseCall<RSP>() {
    @JvmField
    var funcName: String? = null
    @JvmField
    var serverName: String? = null
    @JvmField
    var defaultServerName: String? = null

    fun setFuncName(name: String?) {
        funcName = name
    }

    fun setServerName(name: String?) {
        serverName = name
    }

    fun setDefaultServerName(name: String?) {
        defaultServerName = name
    }

    override fun enqueue(callback: PbCallback<RSP>?) {
        super.enqueue(callback)
        // An empty or null serverName falls back to defaultServerName. For example, serverName ""
        // with default "svc" sends to "svc".
        val finalServerName = if (TextUtils.isEmpty(serverName)) defaultServerName else serverName
        // Null names become empty strings rather than failing.
        val identifier: Identifier = StringIdentifier(finalServerName ?: "", funcName ?: "")

        // The !! cannot fail here, because super.enqueue has already thrown on a null reqParam.
        val sendBytes = reqParam!!.encode()
        iAthService().send(
            ProtobufMessage(identifier, headers, sendBytes),
            onSuccess = { any ->
                // 处理完毕之后，将结果传回主线程
                GlobalScope.launch(Dispatchers.Main) {
                    // Decodes through a fresh instance of the response class to reach its adapter.
                    // The class needs a no-argument constructor, and the reply must be a
                    // ByteArray; otherwise the exception is reported as a failure with code -1.
                    val result = try {
                        @Suppress("UNCHECKED_CAST")
                        clazz!!.newInstance().adapter.decode(any as ByteArray) as RSP
                    } catch (e: Exception) {
                        callback?.onMessageFail(FailureBody(e.message ?: "", -1, e))
                        return@launch
                    }
                    callback?.onMessageSuccess(
                        SuccessBody(result)
                    )
                }

            },
            onError = { errCode: Int, message: String?, throwable: Throwable? ->
                val failResult = FailureBody(message ?: "", errCode, throwable)

                GlobalScope.launch(Dispatchers.Main) {
                    callback?.onMessageFail(failResult)
                }
            })
    }

    override fun enqueue(failure: (FailureBody) -> Unit, success: (SuccessBody<RSP>) -> Unit) {
        enqueue(CallbackAdapter<RSP>(failure, success))
    }

    override fun toString(): String {
        return "CallAdapter(reqParam=$reqParam, funcName=$funcName, serverName=$serverName, " +
                "retryRange=${retryRange?.let { java.util.Arrays.toString(it) }}, timeout=$timeout," +
                " clazz=$clazz, retryStrategy=$retryStrategy)"
    }
}
