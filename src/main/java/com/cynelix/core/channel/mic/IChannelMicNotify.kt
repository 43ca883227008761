/*
 * Callback contract for mic-queue changes, marked @Observer and fetched through
 * NotificationCenter.getObserver when MicEventDispatcher raises events. Most callbacks carry a
 * MicInfo alongside the event data. onMicDisable, onReceiveMultiMicInvite, onTuorenSuccessResult
 * and onVoiceMultiMicResult carry only ids, flags or a message. An implementer therefore cannot
 * rely on getting queue state with every callback and must read it from IChannelMicCore.getMicInfo
 * when needed.
 */
package com.cynelix.core.channel.mic

import com.cynelix.core.base.INotify
import com.yy.onepiece.annotation.Observer

@Observer
interface IChannelMicNotify : INotify {
    /**
     * 麦上信息变化
     */
    fun onMicInfoUpdate(info: MicInfo)

    /**
     * 麦上模式变化
     */
    fun onMicModeUpdate(from: MicMode, to: MicMode, info: MicInfo)

    /**
     * 麦上缓冲倒计时，剩余时间
     */
    fun onMicTimeUpdate(times: Int, info: MicInfo)

    /**
     * 用户加入上麦队列
     */
    fun onMicJoin(uids: List<Long>, info: MicInfo)

    /**
     * 用户离开上麦队列
     */
    fun onMicLeave(uids: List<Long>, info: MicInfo)

    /**
     * 管理拖人上麦
     */
    fun onMicDrag(operator: Long, uid: Long, info: MicInfo)

    /**
     * 管理拉下麦
     */
    fun onMicKickOff(uids: List<Long>, operator: Long, info: MicInfo)

    /**
     * 麦禁言或者取消禁言
     */
    fun onMicMute(isMute: Boolean, operator: Long, info: MicInfo)

    /**
     * 关闭或者开启排麦
     */
    fun onMicDisable(isDisable: Boolean, opUid: Long)

    /**
     * 麦上说话显示广播
     */
    fun onMicSpeakerNotify(operator: Long, isMute: Boolean, info: MicInfo)

    /**
     * 麦上操作错误
     */
    fun onMicOperateFailed(errorCode: Int, requestCode: Int, info: MicInfo)

    /**
     * 收到观众连麦邀请
     */
    fun onReceiveMultiMicInvite(uid: Long)

    /**
     * 实时语音： 透人上麦
     */
    fun onTuorenSuccessResult(success: Boolean, message: String)

    /**
     * 观众连麦邀请结果
     */
    fun onVoiceMultiMicResult(uid: Long, isSuccess: Boolean)


}
