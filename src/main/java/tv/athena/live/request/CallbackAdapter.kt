/*
 * Adapts a pair of lambdas to the PbCallback interface, passing each failure or success body
 * unchanged to the matching function, so the lambda form of enqueue can reuse the callback path.
 */
package tv.athena.live.request

import com.squareup.wire.Message
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.PbCallback
import tv.athena.live.request.callback.SuccessBody

class CallbackAdapter<RSP : Message<*, *>>(
    private val failure: (FailureBody) -> Unit,
    private val success: (SuccessBody<RSP>) -> Unit
) :
    PbCallback<RSP> {
    override fun onMessageFail(failureBody: FailureBody) {
        failure(failureBody)
    }

    override fun onMessageSuccess(response: SuccessBody<RSP>) {
        success(response)
    }
}
