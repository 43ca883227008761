/*
 * Wraps a push-permission query for one uid as an RxJava Single source. Inside launchIn it looks
 * up IAthRelationshipBiz, calls batchCheckOSPush with a one-element array, and maps the Result to
 * a boolean or an error.
 */
package com.cynelix.core.im.athena

import com.yy.common.mLog.LogHelper
import com.yy.common.util.launchIn
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.live.base.Result
import tv.athena.live.relationship.biz.IAthRelationshipBiz

internal class PushEnableSubscriber(private val uid: Long) : SingleOnSubscribe<Boolean> {

    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        launchIn {
            val bizOpt = AxisServiceLocator.getService(IAthRelationshipBiz::class.java)
            val result = bizOpt?.batchCheckOSPush(longArrayOf(uid))
            LogHelper.logVerbose("HummerCore", "queryIMPushEnable $uid $result")
            when (result) {
                is Result.Success -> {
                    // Only the first status is read, since one uid was asked. An empty list gives
                    // null, which counts as enabled.
                    val status = result.value.firstOrNull()
                    // push counts as enabled unless it was explicitly set and disabled
                    emitter.onSuccess(status == null || !status.isSet || status.isEnabled)
                }

                is Result.Failure -> {
                    // The Failure's throwable is used if present. Otherwise the error is built
                    // from its code and message.
                    emitter.onError(result.throwable
                            ?: IllegalStateException("${result.errorCode} ${result.errorMessage}"))
                }
                else -> {}
            }
        }
    }
}
