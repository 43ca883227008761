/*
 * Applies the result of a sub-channel join. On success it subscribes to broadcasts for the
 * sub-channel and then passes the ChannelInfo to handleJoinInfo. On failure it passes both channel
 * ids, the error code and the message to onJoinChannelFailed.
 */
package com.cynelix.core.channel.athlive

import com.yy.lpfm2.clientproto.ChannelInfo
import kotlin.jvm.internal.Ref
import tv.athena.live.base.Result

/**
 * 订阅子房间结果处理 lambda（无参 lambda）。
 */
internal class SubChannelResultHandler(
    private val adapter: AthLiveChannelSessionAdapter,
    private val topSid: Long,
    private val subSidFix: Ref.LongRef,
    private val result: Result<ChannelInfo>,
) {
    operator fun invoke() {
        when (result) {
            is Result.Success -> {
                // subSidFix.element is read when invoke runs, not when the handler is built, so a
                // later write to the shared holder is seen here.
                adapter.subscribeBroadcasts(subSidFix.element)
                adapter.channelCore.handleJoinInfo(result.value)
            }
            is Result.Failure -> {
                adapter.channelCore.onJoinChannelFailed(
                    topSid,
                    subSidFix.element,
                    result.errorCode,
                    result.errorMessage,
                )
            }
        }
    }
}
