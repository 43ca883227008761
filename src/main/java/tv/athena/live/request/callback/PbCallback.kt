package tv.athena.live.request.callback

import com.squareup.wire.Message

/**
 * The type bound limits callbacks to Wire protobuf message responses.
 */
interface PbCallback<T : Message<*, *>> {
    /**
     * 这个接口只是抽象了一个协议回调
     */

    /**
     * 回调成功的处理结果
     * @param successBody SuccessBody<T> 返回的数据
     */
    fun onMessageSuccess(successBody: SuccessBody<T>)

    /**
     * 回调时遇到的异常数据
     * @param failureBody FailureBody 失败的异常数据
     */
    fun onMessageFail(failureBody: FailureBody)
}
