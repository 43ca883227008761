/*
 * Asks the channel service to enter the sub-channel held in the ref, then passes the outcome to a
 * result handler launched through launchIn.
 */
package com.cynelix.core.channel.athlive

import com.yy.common.util.launchIn
import kotlin.jvm.internal.Ref

internal suspend fun AthLiveChannelSessionAdapter.joinChannelCoroutine(subSidFix:Ref.LongRef,force:Boolean,topSid:Long,passWord:String?) {
    // A null password is sent as an empty string, and both ids go out as decimal strings.
    val result = channelBiz.enterChannel(subSidFix.element.toString(), force, passWord ?: "", "", "", topSid = topSid.toString())
    result.let { launchIn { SubChannelResultHandler(this@joinChannelCoroutine, topSid, subSidFix, result)() } }
}
