/*
 * Fetches channel info for a sid/ssid pair through adapter.channelBiz as a suspend call, then,
 * inside launchIn, passes a successful result to channelCore.onUpdateChannelInfo.
 */
package com.cynelix.core.channel.athlive

import com.yy.common.mLog.LogHelper
import com.yy.common.util.launchIn
import tv.athena.live.base.Result

/**
 * getChannelInfo 的异步加载 lambda（无参 suspend lambda）。
 */
internal class ChannelInfoLoader(
    private val adapter: AthLiveChannelSessionAdapter,
    private val sid: Long,
    private val ssid: Long,
) {
    suspend operator fun invoke() {
        LogHelper.logVerbose(
            adapter.logTag,
            "getChannelInfo sid $sid ssid: $ssid",
        )
        // Both ids are sent as strings, with ssid first and sid second.
        val result = adapter.channelBiz.getChannel(
            ssid.toString(),
            sid.toString(),
        )
        launchIn {
            when (result) {
                is Result.Success -> adapter.channelCore.onUpdateChannelInfo(result.value)
                is Result.Failure -> {
                    // 失败不透传给上层
                }
            }
        }
    }
}
