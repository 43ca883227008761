/*
 * Defines two ways to start a call: with separate failure and success lambdas, or with one
 * PbCallback that may be null.
 */
package tv.athena.live.request

import com.squareup.wire.Message
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.PbCallback
import tv.athena.live.request.callback.SuccessBody

interface Call<RSP : Message<*, *>> {
    fun enqueue(failure: (FailureBody) -> Unit, success: (SuccessBody<RSP>) -> Unit)

    fun enqueue(callback: PbCallback<RSP>?)
}
