/*
 * Listener callbacks for voice multi-mic events, extending INotify: apply list refreshes and
 * fullness, waiting state and wait time, invite agreement, link ends, setting changes, seller
 * timeouts and seller confirmation broadcasts.
 */
package com.cynelix.core.multimic.voice

import com.cynelix.core.base.INotify
import com.cynelix.core.multimic.voice.LianMaiProtocols.SellerConfirmBroadcastRsp
import com.yy.onepiece.annotation.Observer

@Observer
interface IVoiceMultiMicClient: INotify {

    fun onRemoveApply()

    fun isRequestMultiMic(isWait: Boolean)

    fun onRequestMultiMicWaiteTime(time: Long)

    fun onCurrentVoiceMultiMicUserInfoChange()

    fun multiMicInfoChangeNotify(isOpen: Boolean)

    fun userAgreeMultiMicNotify(uid: Long, isAgree: Boolean, isFull: Boolean)

    fun onBroadcastApplyRefreshReceived(result: Int, msg: String, userInfos: List<MultiMicUserInfo>)

    fun onEndLink(uid: Long)

    fun onBroadcastApplyFullReceived()

    fun onBroadcastUserApplyRsp()

    /**
     * The user is nullable, so listeners must handle a timeout that carries no user info.
     */
    fun sellerWaitForLinkTimeout(userInfo: MultiMicUserInfo?, retry_time_out: Int)

    fun sellerConfirmBroadCast(rsp: SellerConfirmBroadcastRsp)

}
