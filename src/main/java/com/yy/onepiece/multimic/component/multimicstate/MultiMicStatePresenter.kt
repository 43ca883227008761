/*
 * Shared presenter for the multi-mic state view, opened so the anchor controller can extend it. It
 * forwards speaker changes to the view and decides whether the link-mic apply entry is shown. The
 * apply list is queried through refreshApplyState, and list-update notifications trigger it only
 * for users who pass the mobile-live or is2Seller check.
 */
package com.yy.onepiece.multimic.component.multimicstate

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.channel.mic.IChannelMicNotify
import com.cynelix.core.channel.mic.MicInfo
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.multimic.voice.IVoiceMultiMicClient
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl
import com.cynelix.core.multimic.voice.MultiMicUserInfo
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.multimic.component.viewapi.IMultiMicStateViewApi
import io.reactivex.android.schedulers.AndroidSchedulers

open class MultiMicStatePresenter : TemplatePresenter<IMultiMicStateViewApi>() {

    @Observe(cls = IChannelMicNotify::class)
    fun onMicSpeakerChanged(uid: Long, isSpeaker: Boolean, info: MicInfo) {
        view.showSpeaker(isSpeaker)
    }

    fun refreshApplyState() {
        VoiceMultiMicCoreImpl.getInstance().queryMultiMicApplyList(0)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    // The entry shows only for result 0 with at least one user, so a successful
                    // but empty list hides it.
                    view?.showUserLinkMicApply(it.result.toInt() == 0 && it.userInfos.size > 0)
                }, {
                    // Any query error hides the entry rather than keeping the previous state.
                    view?.showUserLinkMicApply(false)
                })
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun showApplyEntry() {
        // Returns unless the logged-in user is on mobile live or the is2Seller flag is set.
        if (!MobileLiveCoreImpl.getInstance().isLoginUserMobileLive() && !AssistantCore.getInstance().is2Seller().is2Seller.is2Seller) {
            return
        }
        view?.showUserLinkMicApply(true)
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onMultiMicListUpdated(code: Int, msg: String, userInfos: List<MultiMicUserInfo>) {
        // Same gate as showApplyEntry, so other users never query the apply list.
        if (!MobileLiveCoreImpl.getInstance().isLoginUserMobileLive() && !AssistantCore.getInstance().is2Seller().is2Seller.is2Seller) {
            return
        }
        refreshApplyState()
    }
}
