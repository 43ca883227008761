/*
 * Turns an auth Result into a boolean callback on channelCore, reporting the current uid from
 * InternationalAuthCore and passing the caller's context through unchanged, even when it is null.
 */
package com.cynelix.core.channel.athlive

import com.cynelix.core.auth.InternationalAuthCore
import com.yy.common.util.launchIn
import tv.athena.live.base.Result

internal fun AthLiveChannelSessionAdapter.handleAuthResult(result: Result<*>, context: Long?)  {
    launchIn {
        when (result) {
            is Result.Success<*> -> channelCore.onAuthResult(true, InternationalAuthCore.instance.uid, context)
            is Result.Failure -> channelCore.onAuthResult(false, InternationalAuthCore.instance.uid, context)
        }
    }
}
