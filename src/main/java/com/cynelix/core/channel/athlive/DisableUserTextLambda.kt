/*
 * Mutes or unmutes one user's text in channel sid, calling disableUserText or enableUserText
 * according to the disable flag. It then reports to channelCore whether the call returned
 * Result.Success, along with uid and the caller's context string.
 */
package com.cynelix.core.channel.athlive

import com.yy.common.mLog.LogHelper
import com.yy.common.util.launchIn
import tv.athena.live.base.Result

/**
 * 封禁/解封用户发言的 launch 闭包（无参 suspend lambda）。
 */
internal class DisableUserTextLambda(
    private val adapter: AthLiveChannelSessionAdapter,
    private val sid: Long,
    private val disable: Boolean,
    private val uid: Long,
    private val reason: String,
    private val context: String,
) {
    suspend operator fun invoke() {
        LogHelper.logVerbose(
            adapter.logTag,
            "disableUserText $sid $disable",
        )
        val result = if (disable) {
            // The single uid is wrapped in a one-element list, and sid is sent as a string as both
            // the first and the last argument.
            adapter.channelBiz.disableUserText(
                sid.toString(),
                mutableListOf(uid),
                0,
                reason,
                sid.toString(),
            )
        } else {
            adapter.channelBiz.enableUserText(
                sid.toString(),
                mutableListOf(uid),
                reason,
                sid.toString(),
            )
        }
        launchIn {
            // A Failure from either call reaches channelCore as false.
            adapter.channelCore.onDisableUserTextResult(result is Result.Success<*>, uid, context)
        }
    }
}
