/*
 * Wraps a blacklist lookup for one uid as an RxJava Single source. Subscribing starts the lookup
 * inside launchIn and turns the returned Result into either onSuccess with the blocked flag or
 * onError.
 */
package com.cynelix.core.im.athena

import com.yy.common.util.launchIn
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import tv.athena.live.base.Result

internal class BlockedCheckSubscriber(private val uid: Long) : SingleOnSubscribe<Boolean> {

    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        launchIn {
            val result = AthenaCore.getBlacklist()?.isBlocked(uid)
            if (result is Result.Success<Boolean>) {
                emitter.onSuccess(result.value)
            } else if (result is Result.Failure<Boolean>) {
                // The Failure's own throwable is used when it has one. Otherwise an
                // IllegalStateException is built from errorCode and errorMessage.
                emitter.onError(result.throwable
                        ?: IllegalStateException("${result.errorCode} ${result.errorMessage}"))
            } else if (result == null) {
                emitter.onError(IllegalStateException("blacklist unavailable"))
            }
        }
    }
}
