/*
 * RxJava Single source that turns a request to enable or disable OS push for a uid into a
 * Single<Boolean>. On subscribe it runs inside launchIn, looks up IAthRelationshipBiz through
 * AxisServiceLocator, and calls enableOSPush or disableOSPush. It then maps the returned Result to
 * success(true) or an error.
 */
package com.cynelix.core.im.athena

import com.yy.common.mLog.LogHelper
import com.yy.common.util.launchIn
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.live.base.Result
import tv.athena.live.relationship.biz.IAthRelationshipBiz

internal class SetPushEnableSubscriber(private val enable: Boolean, private val uid: Long) :
    SingleOnSubscribe<Boolean> {
    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        launchIn {
            // The enable flag chosen at construction decides which service call is made.
            val result = if (enable) {
                AxisServiceLocator.getService(IAthRelationshipBiz::class.java)?.enableOSPush(uid)
            } else {
                AxisServiceLocator.getService(IAthRelationshipBiz::class.java)?.disableOSPush(uid)
            }
            LogHelper.logVerbose("HummerCore", "setIMPushEnable $uid $enable $result")
            when (result) {
                is Result.Success<*> -> {
                    emitter.onSuccess(true)
                }
                is Result.Failure<*> -> {
                    // A Failure that has no throwable is wrapped in an IllegalStateException built
                    // from its error code and message; for example, code 500 with message busy
                    // gives "500 busy".
                    emitter.onError(
                        result.throwable ?: IllegalStateException(
                            "${result.errorCode} ${result.errorMessage}"
                        )
                    )
                }
                else -> {}
            }
        }
    }
}
