/*
 * Holds the request message and response class a call needs, and checks both before sending.
 * Subclasses call the base enqueue first, so a missing value fails fast with a
 * NullPointerException.
 */
package tv.athena.live.request

import com.squareup.wire.Message
import tv.athena.live.request.callback.PbCallback

abstract class BaseCall<RSP : Message<*, *>> : Call<RSP> {
    @JvmField
    var reqParam: Message<*, *>? = null

    fun setReqParam(req: Message<*, *>?) {
        reqParam = req
    }

    /**
     * 重试时间间隔
     */
    val retryRange: LongArray? = null

    /**
     * 超时时间
     */
    val timeout: Long = 0L

    /**
     * 响应参数Class
     */
    @JvmField
    var clazz: Class<RSP>? = null

    fun setClazz(clazz: Class<RSP>?) {
        this.clazz = clazz
    }

    /**
     * 重连策略
     */
    val retryStrategy: Int = 1

    /**
     * Only validates and sends nothing. reqParam is checked before clazz, so when both are null
     * the request-message error is thrown.
     */
    override fun enqueue(callback: PbCallback<RSP>?) {
        if (reqParam == null) {
            throw NullPointerException("req must not be null.")
        }

        if (clazz == null) {
            throw NullPointerException("api方法的返回值必须要有泛型类型，如Call<xxx>")
        }
    }

    companion object {
        private val defaultRetryRange = intArrayOf(10000, 10000, 10000)
    }
}
