/*
 * Shows the multi-mic link panel in a live room: the linked user's avatar, a mic toggle, a waiting
 * count, and quit or close controls. The flag passed to newInstance is read back in onCreate and
 * decides whether the anchor or the user presenter is built. Callers of the IMultiMicStateViewApi
 * methods redraw the panel, and most of these read VoiceMultiMicCoreImpl's current linked user and
 * AuthCore's login id to decide which controls to show. Views come from a cache that onDestroyView
 * clears. The panel posts MultiMicStateShownEvent each time its root goes from hidden to shown,
 * and a RankingPositionEvent moves the root's top margin.
 */
package com.yy.onepiece.multimic.component

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.media.live.manager.LiveMediaManager
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.multimic.voice.IVoiceMultiMicClient
import com.cynelix.core.multimic.voice.MultiMicUserInfo
import com.cynelix.core.user.bean.UserInfo
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl
import com.yy.common.mLog.MLog
import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.SizeUtils
import com.yy.common.util.ImageLoader
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.mobilelive.event.MultiMicStateShownEvent
import com.yy.onepiece.mobilelive.event.RankingPositionEvent
import com.yy.onepiece.multimic.component.multimicstate.MultiMicStateUserControl
import com.yy.onepiece.multimic.component.multimicstate.MultiMicStateAnchorController
import com.yy.onepiece.multimic.component.multimicstate.MultiMicStatePresenter
import com.yy.onepiece.multimic.component.viewapi.IMultiMicStateViewApi
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.stream.anchor.audio.AnchorAudioControl
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.watchlive.component.popup.OnlinePagerPopupComponent
import com.yy.onepiece.watchlive.component.popup.UserInfoCardPopupComponent

import io.reactivex.functions.Consumer


class MultiMicStateComponent : Component<MultiMicStatePresenter>(), IMultiMicStateComponentBehavior, IMultiMicStateViewApi {
    companion object {

        /**
         * The flag goes into the arguments bundle, and onCreate reads it back from there rather
         * than from a constructor parameter.
         */
        fun newInstance(isMobileLive: Boolean): MultiMicStateComponent {
            val component = MultiMicStateComponent()
            val arg = Bundle()
            arg.putBoolean("IS_MOBILE_LIVE", isMobileLive)
            component.arguments = arg
            return component
        }
    }

    private var isMobileLive: Boolean = false

    /**
     * Returns a newly built presenter on every call rather than a stored one.
     */
    override fun getPresenter(): BasePresenter<*> {
        return createPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.arguments?.let {
            // Without the key, isMobileLive stays false and the user presenter is chosen.
            if (it.containsKey("IS_MOBILE_LIVE")) {
                isMobileLive = it.getBoolean("IS_MOBILE_LIVE", false)
            }
        }
        // The flag is set before super.onCreate, so any presenter created from then on gets the
        // right variant.
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): MultiMicStatePresenter =
        if (isMobileLive) MultiMicStateAnchorController() else MultiMicStateUserControl()

    override fun onCreateComponentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_multimic_state, container, false)
        return view
    }

    override fun onComponentViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)
        // One listener serves both ivClose and tvQuit. After confirmation, the mobile-live anchor
        // ends the link of the current linked user, and anyone else closes their own link. Both
        // subscriptions are bound to the lifecycle and ignore their result and error.
        var quitListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                getDialogManager().showOkCancelDialog("",
                    object : DialogManager.OkCancelDialogListener {
                        override fun onOk() {
                            if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive) {
                                UmengAnalytics.onEvent(context, "")
                                // Passes 0 when nobody is linked.
                                VoiceMultiMicCoreImpl.getInstance().sellerEndLink(VoiceMultiMicCoreImpl.getInstance().currentMultiMicUserInfo?.uid ?: 0L)
                                    .`as`(bindToLifecycle())
                                    .subscribe(Consumer {}, Consumer {})
                            } else {
                                UmengAnalytics.onEvent(context, "")
                                VoiceMultiMicCoreImpl.getInstance()
                                    .userCloseMultiMic()
                                    .`as`(bindToLifecycle())
                                    .subscribe(Consumer {}, Consumer {})
                            }
                        }

                        override fun cancel() {

                        }
                    }, true)
            }
        }
        findCachedView(R.id.ivClose)!!.setOnClickListener(quitListener)
        findCachedView(R.id.tvQuit)!!.setOnClickListener(quitListener)
        // Draws the panel once from the current link state as soon as the views exist.
        refresh()
    }

    /**
     * Every click listener and optional control is reset to hidden or cleared first, so repeated
     * calls leave nothing from an earlier state. Only what the current card allows is then
     * switched back on.
     */
    override fun refresh() {
        LiveMediaManager.getInstance().update()
        val card = VoiceMultiMicCoreImpl.getInstance().currentMultiMicUserInfo
        findCachedView(R.id.tvState)!!.setOnClickListener(null)
        findCachedView(R.id.ivAvatar)!!.setOnClickListener(null)
        findCachedView(R.id.divider)!!.visibility = View.GONE
        findCachedView(R.id.tvWaiting)!!.visibility = View.GONE
        findCachedView(R.id.tvQuit)!!.visibility = View.GONE
        findCachedView(R.id.ivClose)!!.visibility = View.GONE
        (findCachedView(R.id.tvState) as TextView).text = ""
        if (card != null) {
            ImageLoader.loadAvatar(findCachedView(R.id.ivAvatar) as CircleImageView?,
                card.avatarUrl,
                card.avatarOffset)
            // Tapping the avatar or state opens the user card only for the mobile-live user or
            // when is2Seller holds.
            if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive) {
                bindUserCardClick(card.uid)
            } else if (AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller){
                    bindUserCardClick(card.uid)
            }
            // The linked user sees their own mic, quit and divider, while the anchor viewing
            // someone else's link gets the close button to remove them.
            if (card.uid == AuthCore.getInstance().userId) {
                findCachedView(R.id.ivMic)!!.visibility = View.VISIBLE
                findCachedView(R.id.tvQuit)!!.visibility = View.VISIBLE
                findCachedView(R.id.divider)!!.visibility = View.VISIBLE
            } else {
                if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive) {
                    findCachedView(R.id.ivClose)!!.visibility = View.VISIBLE
                }
            }
            // Both branches go through updateRootVisibility, so the shown event fires only on a
            // hidden-to-shown change.
            updateRootVisibility(true)
        } else {
            updateRootVisibility(false)
        }
    }

    /**
     * The same listener on tvState and ivAvatar opens UserInfoCardPopupComponent for the uid
     * captured here.
     */
    private fun bindUserCardClick(uid: Long) {
        var linstener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                getTemplate().getPopupComponent(UserInfoCardPopupComponent::class.java).show(UserInfoCardPopupComponent.createArguments(uid))
            }
        }
        findCachedView(R.id.tvState)!!.setOnClickListener(linstener)
        findCachedView(R.id.ivAvatar)!!.setOnClickListener(linstener)
    }

    override fun showSpeaker(show: Boolean) {
        (findCachedView(R.id.ivMicVoiceAnim) as ImageView?)?.isVisible = show && isCurrentUserOnMic()
        (findCachedView(R.id.ivMicVoiceAnim) as ImageView?)?.let {
            if (show) {
                it.startAnimation(AnimationUtils.loadAnimation(it.context, R.anim.anim_multi_mic_voice))
            } else {
                it.clearAnimation()
            }
        }
    }

    @SuppressLint("")
    override fun showWaiting(card: MultiMicUserInfo?, waitingSize: Int) {
        // With a card, the root is shown with that card's avatar, and the waiting count and
        // divider appear only while nobody is linked yet.
        if (card != null) {
            updateRootVisibility(true)
            bindUserCardClick(card.uid)
            findCachedView(R.id.ivClose)!!.visibility = View.GONE
            ImageLoader.loadAvatar(findCachedView(R.id.ivAvatar) as CircleImageView?,
                card.avatarUrl,
                card.avatarOffset)
            (findCachedView(R.id.tvState) as TextView).text = ""
            val isWaiting = VoiceMultiMicCoreImpl.getInstance().currentMultiMicUserInfo == null
            findCachedView(R.id.tvWaiting)!!.visibility = if (isWaiting) View.VISIBLE else View.GONE
            (findCachedView(R.id.tvWaiting) as TextView).text = "" + waitingSize + ""
            findCachedView(R.id.divider)!!.visibility = if (isWaiting) View.VISIBLE else View.GONE
        } else {
            findCachedView(R.id.tvWaiting)!!.visibility = View.GONE
            findCachedView(R.id.divider)!!.visibility = View.GONE
            if (VoiceMultiMicCoreImpl.getInstance().currentMultiMicUserInfo == null) {
                updateRootVisibility(false)
            }
            refresh()
        }
    }

    /** The waiting label stands for the apply entry: it shows while someone has applied to link. */
    override fun showUserLinkMicApply(hasApply: Boolean) {
        findCachedView(R.id.tvWaiting)?.visibility = if (hasApply) View.VISIBLE else View.GONE
    }

    override fun showOrHideUserWaitUI() {
        refresh()
    }

    override fun updateUserWaitingTime(isTimeOut: Boolean, time: Long) {
        findCachedView(R.id.tvWaiting)?.visibility = if (isTimeOut) View.GONE else View.VISIBLE
        (findCachedView(R.id.tvWaiting) as TextView?)?.text = "" + time / 1000
    }

    override fun fillUserIcon(iconUrl: String) {
        ImageLoader.loadAvatar(findCachedView(R.id.ivAvatar) as CircleImageView?, iconUrl, 0)
    }

    /** The seller's card while the user who just applied waits to be linked. */
    override fun showUserWaitingState(sellerInfo: UserInfo?) {
        // Builds a MultiMicUserInfo from the seller's UserInfo with missing strings set to empty,
        // and always passes a waiting count of 1. A null sellerInfo takes showWaiting's no-card
        // branch.
        showWaiting(sellerInfo?.let {
            MultiMicUserInfo(uid = it.userId, nickname = it.nickName ?: "", avatarOffset = it.iconIndex, avatarUrl = it.fixIconUrl ?: "")
        }, 1)
    }

    override fun showMicState(open: Boolean) {
        MLog.info("MultiMicStateComponent", "showMicState " + open)
        // The mic button shows only while the login user is the linked one.
        if (isCurrentUserOnMic()) {
            findCachedView(R.id.ivMic)!!.visibility = View.VISIBLE
        } else {
            findCachedView(R.id.ivMic)!!.visibility = View.GONE
        }
        (findCachedView(R.id.ivMic) as ImageView).setImageResource(if (open) R.drawable.icon_multimic_mic_open else R.drawable.icon_multimic_mic_close)
        // The listener is replaced on every call and captures open. A tap while open turns the mic
        // off; otherwise it asks for RECORD_AUDIO, and MicPermissionCallback turns the mic on once
        // that is granted.
        findCachedView(R.id.ivMic)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (open) {
                    AnchorAudioControl.enableMic(false)
                    UmengAnalytics.onEvent(context, "")
                } else {
                    PermissionUtils.requestPermissions(this@MultiMicStateComponent,
                            PermissionUtils.RECORD_AUDIO_PERMISSIONS,
                            MicPermissionCallback())
                }
            }
        })
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onMultiMicChanged(lineId: Long, kickOff: Boolean, queueFull: Boolean) {
        // Only queueFull matters here, and only the mobile-live user gets the dialog.
        if (queueFull && MobileLiveCoreImpl.getInstance().isLoginUserMobileLive) {
            showQueueFullDialog()
        }
    }

    private fun showQueueFullDialog() {
        var dialogManager = DialogManager(context)
        // The message says the mic queue list is full and should be cleared before joining again.
        dialogManager.showOkCancelTwoButtonDialog("麦序列表已满，请清理后再加入",
            "", "", object : DialogManager.OkCancelDialogListener {
            override fun onOk() {
                // OK opens the online pager popup on tab index 2 with multi-mic mode turned off.
                val component = template.getPopupComponent(OnlinePagerPopupComponent::class.java)
                (component as OnlinePagerPopupComponent).selectTab(2).setMultiMicMode(false)
            }

            override fun cancel() {
            }
        }, true)
    }

    /**
     * Uses 0 when nobody is linked, so the result is true only if the linked uid equals the login
     * user id.
     */
    private fun isCurrentUserOnMic() = (VoiceMultiMicCoreImpl.getInstance().currentMultiMicUserInfo?.uid ?: 0L) == AuthCore.getInstance().userId

    private fun updateRootVisibility(visible: Boolean) {
        // Only notify when the panel goes from hidden to shown
        val firstShow = findCachedView(R.id.root)!!.visibility != View.VISIBLE && visible
        // firstShow must be worked out before this assignment, because afterwards the root already
        // reads as VISIBLE. For example, a GONE root made visible posts the event, an already
        // visible root does not, and hiding never posts it.
        findCachedView(R.id.root)!!.visibility = if (visible) View.VISIBLE else View.GONE
        if (firstShow) {
            postRefreshEvent()
        }
    }

    private fun postRefreshEvent() {
        RxBus.getDefault().post(MultiMicStateShownEvent())
    }

    @BusEvent
    fun onTopOffsetChanged(event: RankingPositionEvent) {
        val root = findCachedView(R.id.root)!!
        // Only a visible root is moved, since its global rect is what the offset is measured from.
        if (root.visibility == View.VISIBLE) {
            val rect = Rect()
            root.getGlobalVisibleRect(rect)
            (root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = (it.topMargin + event.rect.bottom - rect.top + SizeUtils.dpToPx(6f)).coerceAtLeast(
                    0
                )
                root.layoutParams = it
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private var viewCache : HashMap<Int, View?>? = null

    fun findCachedView(value:Int) : View? {
        val viewCache = this.viewCache ?: HashMap<Int, View?>().also { this.viewCache = it }
        // Before the fragment view exists, this returns null without caching anything. As in the
        // row holder, a cached null is searched for again.
        return viewCache[value] ?: (getView() ?: return null).findViewById<View>(value).also {
            viewCache[value] = it
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache holds views of the destroyed hierarchy, so it must be emptied before a new
        // view is created.
        clearViewCache()
    }

    fun onNotifyTopOffset(topOffset: Int) {

    }
}
