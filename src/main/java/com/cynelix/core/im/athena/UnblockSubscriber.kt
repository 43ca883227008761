/*
 * Wraps removing one uid from the blacklist as an RxJava Single source, run inside launchIn. A
 * successful unblock emits true.
 */
package com.cynelix.core.im.athena

import com.yy.common.util.launchIn
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import tv.athena.live.base.Result

internal class UnblockSubscriber(private val uid: Long) : SingleOnSubscribe<Boolean> {

    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        launchIn {
            val result = AthenaCore.getBlacklist()?.unblock(uid)
            if (result is Result.Success<Unit>) {
                emitter.onSuccess(true)
            } else if (result is Result.Failure<Unit>) {
                // The Failure's throwable is preferred over a message built from its code.
                emitter.onError(result.throwable
                        ?: IllegalStateException("${result.errorCode} ${result.errorMessage}"))
            } else {
                // Any other result ends the Single with an error, including null when
                // getBlacklist() returns null.
                emitter.onError(IllegalStateException("Blacklist is unavailable"))
            }
        }
    }
}
