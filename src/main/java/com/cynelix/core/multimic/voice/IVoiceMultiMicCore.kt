package com.cynelix.core.multimic.voice

import com.cynelix.core.multimic.voice.VoiceMultiMicProtocol.GetApplyRsp
import com.cynelix.core.multimic.voice.VoiceMultiMicProtocol.GetLianMaiSettingRsp
import com.cynelix.core.multimic.voice.VoiceMultiMicProtocol.GetMaiXuListRes
import com.cynelix.core.multimic.voice.VoiceMultiMicProtocol.GetUserApplyinfoRsp
import com.cynelix.core.multimic.voice.VoiceMultiMicProtocol.SellerEndLinkRsp
import com.cynelix.core.multimic.voice.VoiceMultiMicProtocol.SellerLinkUserRsp
import com.cynelix.core.multimic.voice.VoiceMultiMicProtocol.SellerRemoveApplyRsp
import com.cynelix.core.multimic.voice.VoiceMultiMicProtocol.SellerSettingRsp
import com.cynelix.core.multimic.voice.VoiceMultiMicProtocol.UserAgreeSellerLinkRsp
import com.cynelix.core.multimic.voice.VoiceMultiMicProtocol.UserEndLinkRsp
import com.cynelix.core.multimic.voice.VoiceMultiMicProtocol.UserExitApplyRsp
import com.cynelix.core.multimic.voice.VoiceMultiMicProtocol.UserJoinApplyRsp
import com.cynelix.core.multimic.voice.control.ListenMicInfoController
import io.reactivex.g

interface IVoiceMultiMicCore {

    /**
     * 获得多人连麦列表
     */
    fun queryMultiMicApplyList(index:Int): g<GetApplyRsp>

    /**
     * 查看邀请连麦信息
     */
    fun getMultiMicInviteInfo(): g<GetUserApplyinfoRsp>

    /**
     * 用户取消排队申请
     */
    fun cancelWaitMultiMic(): g<UserExitApplyRsp>

    /**
     * 用户同意/拒绝连麦
     * @param isAgree  是否同意
     * @param isFull   麦位列表是否已满
     */
    fun userAgreeMultiMic(isAgree: Boolean, isFull: Boolean): g<UserAgreeSellerLinkRsp>

    /**
     * 获取麦序列表
     */
    fun queryMicOrderList(): g<GetMaiXuListRes>

    /**
     * 主播开关连麦功能
     * @param isOpen 是否打开连麦
     */
    fun sellerSettingMultiMic(isOpen: Boolean): g<SellerSettingRsp>

    /**
     * 获取直播间是否打开连麦
     */
    fun getCurrentChannelVoiceMultiMicInfo(): g<GetLianMaiSettingRsp>

    val isChannelVoiceMultiMic: Boolean

    /**
     * 返回用户是否处于连麦中
     */
    val isLoginUserVoiceMultiMic: Boolean

    /**
     * 获取当前连麦用户信息
     */
    fun getCurrentMultiMicUserInfo(): MultiMicUserInfo?

    /**
     * 主播邀请用户连麦
     */
    fun anchorRequestMultiMic(user:MultiMicUserInfo): g<SellerLinkUserRsp>

    /**
     * 用户申请连麦
     */
    fun userQequestMultiMic(): g<UserJoinApplyRsp>

    /**
     * 是否等待回复
     */
    val isWaitForResponse: Boolean

    /**
     * 是否是等待连麦状态
     */
    val isWaitMultiMic: Boolean

    fun sellerRemoveApply(uid:Long): g<SellerRemoveApplyRsp>

    fun sellerEndLink(uid:Long): g<SellerEndLinkRsp>

    fun userCloseMultiMic(): g<UserEndLinkRsp>

    fun getListenerMicinfoControl(): ListenMicInfoController

    fun getIsLinkOpen(): Boolean
}
