/*
 * Asks the channel service to exit the channel whose id is held in the ref, and logs the id before
 * the call.
 */
package com.cynelix.core.channel.athlive

import com.yy.common.mLog.LogHelper
import com.yy.common.util.launchIn
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result

internal suspend fun AthLiveChannelSessionAdapter.leaveChannelCoroutine(sid:Ref.LongRef) {
    LogHelper.logVerbose(logTag, "leaveChannel sid ${sid.element}")
    // The same id is sent as both the channel id and the top channel id, so this call does not
    // tell a sub-channel from its top channel.
    val result = channelBiz.exitChannel(sid.element.toString(), "", topSid = sid.element.toString())
    result.let {
        launchIn {
            if(result is Result.Success) {

            } else if(result is Result.Failure){

            }
        }
    }
}
