/*
 * Declares the voice multi-mic operations a caller drives. These include queries for apply lists,
 * invite info, mic order and the channel's link setting, and actions to apply, cancel, invite,
 * agree or refuse, remove applicants, end links and close the mic. Each of these returns an RxJava
 * Single of its LianMaiProtocols response. Alongside them, plain getters and properties return
 * local answers at once: whether the channel or the logged-in user is linked or waiting, the
 * current user info, and a ListenMicInfoController.
 */
package com.cynelix.core.multimic.voice

import com.cynelix.core.multimic.voice.LianMaiProtocols.GetApplyRsp
import com.cynelix.core.multimic.voice.LianMaiProtocols.GetLianMaiSettingRsp
import com.cynelix.core.multimic.voice.LianMaiProtocols.GetMaiXuListRes
import com.cynelix.core.multimic.voice.LianMaiProtocols.GetUserApplyinfoRsp
import com.cynelix.core.multimic.voice.LianMaiProtocols.SellerEndLinkRsp
import com.cynelix.core.multimic.voice.LianMaiProtocols.SellerLinkUserRsp
import com.cynelix.core.multimic.voice.LianMaiProtocols.SellerRemoveApplyRsp
import com.cynelix.core.multimic.voice.LianMaiProtocols.SellerSettingRsp
import com.cynelix.core.multimic.voice.LianMaiProtocols.UserAgreeSellerLinkRsp
import com.cynelix.core.multimic.voice.LianMaiProtocols.UserEndLinkRsp
import com.cynelix.core.multimic.voice.LianMaiProtocols.UserExitApplyRsp
import com.cynelix.core.multimic.voice.LianMaiProtocols.UserJoinApplyRsp
import com.cynelix.core.multimic.voice.control.ListenMicInfoController
import io.reactivex.Single

interface IVoiceMultiMicCore {

    /**
     * 获得多人连麦列表
     */
    fun queryMultiMicApplyList(index:Int): Single<GetApplyRsp>

    /**
     * 查看邀请连麦信息
     */
    fun getMultiMicInviteInfo(): Single<GetUserApplyinfoRsp>

    /**
     * 用户取消排队申请
     */
    fun cancelWaitMultiMic(): Single<UserExitApplyRsp>

    /**
     * 用户同意/拒绝连麦
     * @param isAgree  是否同意
     * @param isFull   麦位列表是否已满
     */
    fun userAgreeMultiMic(isAgree: Boolean, isFull: Boolean): Single<UserAgreeSellerLinkRsp>

    /**
     * 获取麦序列表
     */
    fun queryMicOrderList(): Single<GetMaiXuListRes>

    /**
     * 主播开关连麦功能
     * @param isOpen 是否打开连麦
     */
    fun sellerSettingMultiMic(isOpen: Boolean): Single<SellerSettingRsp>

    /**
     * 获取直播间是否打开连麦
     */
    fun getCurrentChannelVoiceMultiMicInfo(): Single<GetLianMaiSettingRsp>

    /**
     * Returns at once as a plain Boolean, unlike getCurrentChannelVoiceMultiMicInfo, which returns
     * a Single.
     */
    fun isChannelVoiceMultiMic(): Boolean

    /**
     * 返回用户是否处于连麦中
     */
    fun isLoginUserVoiceMultiMic(): Boolean

    /**
     * 获取当前连麦用户信息
     */
    val currentMultiMicUserInfo: MultiMicUserInfo?

    /**
     * 主播邀请用户连麦
     */
    fun anchorRequestMultiMic(user:MultiMicUserInfo): Single<SellerLinkUserRsp>

    /**
     * 用户申请连麦
     */
    fun userQequestMultiMic(): Single<UserJoinApplyRsp>

    /**
     * 是否等待回复
     */
    fun isWaitForResponse(): Boolean

    /**
     * 是否是等待连麦状态
     */
    fun isWaitMultiMic(): Boolean

    /**
     * Seller-side call taking the target user's uid, answered by a SellerRemoveApplyRsp Single.
     */
    fun sellerRemoveApply(uid:Long): Single<SellerRemoveApplyRsp>

    /**
     * Like sellerRemoveApply, it is addressed by uid and answered by a SellerEndLinkRsp Single.
     */
    fun sellerEndLink(uid:Long): Single<SellerEndLinkRsp>

    /**
     * Takes no uid, unlike the seller calls above.
     */
    fun userCloseMultiMic(): Single<UserEndLinkRsp>

    /**
     * Exposed as a read-only property rather than a request.
     */
    val listenerMicinfoControl: ListenMicInfoController

    /**
     * Another synchronous Boolean getter alongside isChannelVoiceMultiMic.
     */
    fun getIsLinkOpen(): Boolean
}
