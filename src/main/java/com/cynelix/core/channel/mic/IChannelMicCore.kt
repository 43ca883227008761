/*
 * Declares the mic-queue operations that callers use: reading the locally held MicInfo and the top
 * uid, and sending requests to join, leave, kick, drag, reorder, prioritize, mute or invite. Every
 * request method returns Unit except reqSessMicTuorenReq, whose Int lets a caller match the later
 * authorization result.
 */
package com.cynelix.core.channel.mic

interface IChannelMicCore {
    /**
     * 获取麦上信息
     */
    fun getMicInfo(): MicInfo

    fun getCurrentTopMicUid(): Long

    /**
     * 获取麦上信息
     */
    fun reqMicInfo()

    /**
     * 申请上麦
     */
    fun reqJoinMic()

    /**
     * 申请下麦
     */
    fun reqLeaveMic()

    /**
     * 踢出上麦队列
     */
    fun reqKickMicQueueReq(uid: Long)

    /**
     * 踢出上麦
     */
    fun reqSessMicKickOfReq(uid: Long)

    /**
     * 抱人上麦， 返回申请的序列号，用已标识授权结果
     */
    fun reqSessMicTuorenReq(uid: Long): Int

    /**
     * 设置申请的优先级
     */
    fun reqAddToFirstMIcReq(uid: Long, time: Int)

    /**
     * 移动上麦队排队位置，true向前，false向后
     */
    fun reqMoveMicQueueReq(isForward: Boolean, uid: Long)

    /**
     * 禁言上麦 & 关闭排麦
     */
    fun enableOpenMic(isCloseMic: Boolean)

    /**
     * 申请邀请观众上麦
     */
    fun reqInviteVoiceMultiMic(uid: Long, add: Boolean)

    /**
     * 确认或拒绝申请
     */
    fun responseVoiceMultiMicInvite(anchorUid: Long, accept: Boolean)
}
