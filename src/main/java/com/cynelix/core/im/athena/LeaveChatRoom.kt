/*
 * Leaves the current chat room and clears the stored sid.
 */
package com.cynelix.core.im.athena

import com.yy.common.mLog.LogHelper
import com.yy.common.util.launchIn

internal suspend fun leaveChatRoom() {
    LogHelper.logVerbose(AthenaCore.TAG, "leaveChannel start")
    // The sid is cleared even when chatRoom() is null and leave never runs.
    AthenaCore.setSid(0)
    val ret = AthenaCore.chatRoom()?.leave()
    ret?.let {
        launchIn {
            LogHelper.logVerbose(AthenaCore.TAG, "leaveChannel $it")
            AthenaCore.setSid(0)
            // The listeners are removed only after leave returns a result, whatever that result
            // is.
            AthenaCore.chatRoom()
                ?.removeMessageListener(AthenaCore.roomMessageListener())
            AthenaCore.chatRoom()
                ?.removeChatRoomMemberListener(AthenaCore.memberListener())
        }
    }
}
