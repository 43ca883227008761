/*
 * Moves the client into chat room sid by leaving any current room and then joining with "cn". Only
 * a Success result records sid, disposes the previous join handle, re-registers the listeners,
 * refreshes room state and notifies IHummerStateNotify observers. A failed join or a null
 * chatRoom() leaves this state unchanged.
 */
package com.cynelix.core.im.athena

import com.cynelix.core.im.athena.notify.IHummerStateNotify
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.launchIn
import tv.athena.live.base.Result

internal suspend fun joinChatRoom(sid: Long) {
    AthenaCore.chatRoom()?.leave()
    val ret = AthenaCore.chatRoom()?.join("cn", sid)
    ret?.let {
        launchIn {
            LogHelper.logVerbose(AthenaCore.TAG, "joinChannel $it")
            if (it is Result.Success<Unit>){
                AthenaCore.setSid(sid)
                AthenaCore.joinDisposable()?.dispose()
                // Removing each listener before adding it back keeps one registration per listener
                // across repeated joins.
                AthenaCore.chatRoom()
                    ?.removeMessageListener(AthenaCore.roomMessageListener())
                AthenaCore.chatRoom()
                    ?.removeChatRoomMemberListener(AthenaCore.memberListener())
                AthenaCore.chatRoom()
                    ?.addMessageListener(AthenaCore.roomMessageListener())
                AthenaCore.chatRoom()
                    ?.addChatRoomMemberListener(AthenaCore.memberListener())
                // State is refreshed after sid is set, so the notification that follows reads the
                // room just joined.
                AthenaCore.refreshRoomState()
                NotificationCenter.getObserver(IHummerStateNotify::class.java).onJoinRoomSuccess(AthenaCore.currentRoomId())
            }
        }
    }
}
