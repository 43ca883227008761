/*
 * Requests the role list for channel sid through adapter.channelBiz, then checks the Result inside
 * launchIn; neither branch passes anything on to channelCore.
 */
package com.cynelix.core.channel.athlive

import com.yy.common.mLog.LogHelper
import com.yy.common.util.launchIn
import tv.athena.live.base.Result

/**
 * getChannelRole 的异步加载 lambda，处理 Result.Success / Result.Failure。
 */
internal class ChannelRoleLoader(
    private val adapter: AthLiveChannelSessionAdapter,
    private val sid: Long,
) {
    suspend operator fun invoke() {
        LogHelper.logVerbose(adapter.logTag, "getChannelRole $sid")
        // Only sid is sent, as a string; no sub-channel id is part of the request.
        val result = adapter.channelBiz.getRoleList(sid.toString())
        launchIn {
            when (result) {
                is Result.Success -> {
                    // 角色列表不做处理
                }
                is Result.Failure -> {
                    // 失败忽略
                }
            }
        }
    }
}
