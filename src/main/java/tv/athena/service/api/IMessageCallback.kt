/*
 * Reports typed success, or failure with an optional exception; get supplies a T.
 */
package tv.athena.service.api

import com.google.protobuf.nano.MessageNano

interface IMessageCallback<T : MessageNano> {
    fun onMessageSuccess(response: MessageResponse<T>)
    fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?)
    fun get(): T
}
