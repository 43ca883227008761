/*
 * Callbacks for acting on a MicUser: tapping it or its subscribe control at a position, removing
 * it from the mic, moving it to the top, or moving it up or down the queue.
 */
package com.yy.onepiece.watchlive.component.mic.vb.handler

import com.yy.onepiece.watchlive.component.mic.model.MicUser

/**
 * 麦位上用户相关回调处理
 *
 */

interface MicUserHandler {
    fun onMicUserClick(position: Int, micUser: MicUser)

    fun leaveMic(micUser: MicUser)

    fun addToTopMic(micUser: MicUser)

    fun onSubscribeClick(position: Int, micUser: MicUser)

    fun micQueueMove(micUser: MicUser, isToUp: Boolean)
}
