/*
 * Asks the user to confirm closing a live session while a voice mic link is active, and reports
 * the answer through a Consumer<Boolean>. confirmCloseLive picks one of two dialogs. Each dialog's
 * listener ends the link on OK and then passes true to onSuccess, or passes false on cancel.
 */
package com.yy.onepiece.watchlive

import com.cynelix.core.mobilelive.IMobileliveCore
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl
import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.functions.Consumer

object LiveCloseConfirm {

    /**
     * Returns true only when a dialog was shown. It returns false when manager is null or neither
     * link case holds, and then onSuccess is never called.
     */
    fun confirmCloseLive(manager: DialogManager?, onSuccess: Consumer<Boolean>): Boolean {
        if (manager == null) return false
        // This is checked first, so a user who is in a link themselves gets the end-link dialog
        // even if they are also live.
        if (VoiceMultiMicCoreImpl.getInstance().isLoginUserVoiceMultiMic()) {
            manager.showOkCancelDialog("确认结束连麦?", LinkEndConfirmListener(manager, onSuccess), true)
            return true
        }
        val mobileLiveCore: IMobileliveCore = MobileLiveCoreImpl.getInstance()
        if (mobileLiveCore.isLoginUserMobileLive() && VoiceMultiMicCoreImpl.getInstance().isChannelVoiceMultiMic()) {
            manager.showOkCancelTwoTextFromTop("当前正在连麦中，确认关闭直播?", "结束直播", "取消", true, LiveCloseConfirmListener(manager, onSuccess))
            return true
        }
        return false
    }

    class LinkEndConfirmListener(private val manager: DialogManager, private val onSuccess: Consumer<Boolean>) : DialogManager.OkCancelDialogListener {

        override fun cancel() {
            onSuccess.accept(false)
        }

        override fun onOk() {
            // onSuccess receives true on both the success path and the error path of the close
            // request.
            VoiceMultiMicCoreImpl.getInstance().userCloseMultiMic().subscribe(Consumer { rsp ->
                onSuccess.accept(true)
            }, Consumer { t ->
                onSuccess.accept(true)
            })
        }
    }

    class LiveCloseConfirmListener(private val manager: DialogManager, private val onSuccess: Consumer<Boolean>) : DialogManager.OkCancelDialogListener {

        override fun cancel() {
            onSuccess.accept(false)
        }

        override fun onOk() {
            // Ends the link with the current linked user's uid, or 0 when there is none. As above,
            // both outcomes give true.
            VoiceMultiMicCoreImpl.getInstance().sellerEndLink(VoiceMultiMicCoreImpl.getInstance().currentMultiMicUserInfo?.uid ?: 0L).subscribe(Consumer { rsp ->
                onSuccess.accept(true)
            }, Consumer { t ->
                onSuccess.accept(true)
            })
        }
    }
}
