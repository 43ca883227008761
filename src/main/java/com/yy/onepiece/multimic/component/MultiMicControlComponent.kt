/*
 * A bottom-anchored popup lets the logged-in user apply to join the voice mic queue, cancel a
 * pending application, or collapse the popup. It swaps between an apply layout (content1) and a
 * waiting layout (contnet2), which holds a countdown and the avatars of the user and the channel
 * owner. VoiceMultiMicCoreImpl's waiting state picks the starting layout, and observed core
 * callbacks change it later. The owner avatar comes from the user cache, or from an async request
 * that onUserInfoNotify completes. Several callbacks close the popup once the user is linked,
 * confirmed or cancelled. ownerUserInfo is filled during avatar loading and handed to the state
 * component when the popup is collapsed.
 */
package com.yy.onepiece.multimic.component

import android.app.Dialog
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.mic.ChannelMicCoreHolder
import com.cynelix.core.consts.CoreError
import com.cynelix.core.multimic.voice.IVoiceMultiMicClient
import com.cynelix.core.multimic.voice.LianMaiProtocols
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl
import com.cynelix.core.multimic.voice.MultiMicUtils
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.ImageLoader
import com.yy.common.util.PermissionSettings
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import org.jetbrains.anko.sdk19.coroutines.onClick
import java.util.concurrent.TimeUnit

/**
 * 麦控制组件
 */
class MultiMicControlComponent : PopupComponent<BasePresenter<*>>() {
    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_multimic_control, container, false)
    }

    /**
     * Gives the dialog a translucent status bar and pins it to the bottom of the screen, full
     * width, with its height wrapping the content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog.window.setGravity(Gravity.BOTTOM)
        dialog.window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        val ivAnim = requireView().findViewById<ImageView>(R.id.iv_multimic_animation)
        // The layout must set an AnimationDrawable on this ImageView, or the cast throws before
        // any click handler is wired.
        val animationDrawable = ivAnim.drawable as AnimationDrawable
        animationDrawable.start()

        // If an application is already pending when the popup opens, start on the waiting layout;
        // otherwise the layout's default visibility stands.
        if (VoiceMultiMicCoreImpl.getInstance().isWaitMultiMic())
            switchContentLayout(true)

        // throttleFirst lets only the first tap in each one-second window reach applyForMic, so
        // rapid taps send one request, and bindToLifecycle ends the subscription with the
        // component.
        requireView().findViewById<TextView>(R.id.iv_no_connect).clicks().throttleFirst(1, TimeUnit.SECONDS)
                .`as`(bindToLifecycle())
                .subscribe {
                    applyForMic()
                }

        // Cancelling the application toasts and hides on success and toasts on error; the click
        // statistic is reported right after subscribing, whatever the result.
        requireView().findViewById<TextView>(R.id.tvCancel).onClick {
            UmengAnalytics.onEvent(context, "")
            VoiceMultiMicCoreImpl.getInstance().cancelWaitMultiMic()
                    .subscribe({
                        ToastUtil.show("已取消连麦申请")
                        hide()
                    }, {
                        ToastUtil.show("")
                    })

            EventStatisticReporter.reportClickSimple("14_2_2")
        }

        // The state component is told to show the waiting state before the dismiss, so it receives
        // ownerUserInfo while this popup still exists; dismissAllowingStateLoss also works after
        // the state has been saved.
        requireView().findViewById<TextView>(R.id.tvPackUp).onClick {
            showWaitingState()
            dismissAllowingStateLoss()
        }
    }

    fun provideNullPresenter(): Void? = null


    /**
     * 通知连麦状态组件显示用户等待状态
     */
    private fun showWaitingState() {
        // Nothing happens if there is no template or no component with this behavior;
        // ownerUserInfo is null until updateHeadImages or onUserInfoNotify has filled it.
        val component = getTemplate()?.getBehavior(IMultiMicStateComponentBehavior::class.java)
        component?.showUserWaitingState(ownerUserInfo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds the channel owner's info, written by updateHeadImages and onUserInfoNotify and read by
     * showWaitingState.
     */
    private var ownerUserInfo: UserInfo? = null
    private fun applyForMic() {
        UmengAnalytics.onEvent(context, "")
        // The join request is sent only after the record-audio permission is granted.
        PermissionUtils.requestPermissions(this, PermissionUtils.RECORD_AUDIO_PERMISSIONS, object : PermissionUtils.PermissionCallback() {
            override fun onAllGranted() {
                val applyCnt = ChannelMicCoreHolder.getCore().getMicInfo().uidList.size
                // An empty mic uid list (size 0) means the request is not sent and the "no host
                // live" toast is shown instead; one or more uids send it.
                if (applyCnt > 0) {
                    VoiceMultiMicCoreImpl.getInstance().userQequestMultiMic()
                            .`as`(bindToLifecycle())
                            .subscribe(ResultToastConsumer, ErrorToastConsumer)
                } else {
                    ToastUtil.show("抱歉，当前没有主播开播")
                }

                // Reported whether or not the request was sent.
                EventStatisticReporter.reportClickSimple("14_2_1")
            }

            override fun onDenied(deniedPermissions: Array<String>): Boolean {
                // On denial, the OK button opens the system app settings, if the component is
                // still attached to an activity; cancel does nothing.
                getDialogManager().showOkCancelTwoButtonDialog("连麦需要开启麦克风权限，请在\n手机设置内开启", "", "", object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        activity?.let {
                            PermissionSettings.openSettings(it)
                        }
                    }

                    override fun cancel() {
                    }
                }, true)
                return true
            }
        }, true)
    }

    /**
     * 切换内容布局
     *
     * @param is2 为 true 时显示等待连麦布局，否则显示申请连麦布局
     */
    private fun switchContentLayout(is2: Boolean) {
        if (is2) {
            requireView().findViewById<RelativeLayout>(R.id.content1).visibility = View.GONE
            // Avatars reload only when the waiting layout goes from hidden to visible, so repeated
            // true calls, such as each onWaitingStateChanged(true), do not reload them.
            if (requireView().findViewById<RelativeLayout>(R.id.contnet2).visibility != View.VISIBLE) {
                requireView().findViewById<RelativeLayout>(R.id.contnet2).visibility = View.VISIBLE
                updateHeadImages()
            }

        } else {
            requireView().findViewById<RelativeLayout>(R.id.content1).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.contnet2).visibility = View.GONE
        }

    }

    /**
     * 连麦的倒计时
     */
    @Observe(cls = IVoiceMultiMicClient::class)
    fun onTimeUpdate(duration: Long) {
        // Values of 1000 or more update the countdown text; anything below 1000 ends it, closing
        // the popup and resetting it to the apply layout.
        if (duration >= 1000) {
            requireView().findViewById<TextView>(R.id.tvTime2).text = MultiMicUtils.formatDuration(duration)
        } else {
            hide()
            switchContentLayout(false)
        }
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onWaitingStateChanged(isWaiting: Boolean) {
        switchContentLayout(isWaiting)
    }

    fun updateHeadImages() {
        // Skip when detached from an activity.
        if (activity == null) {
            return
        }

        // The user's own avatar is loaded into head2 only when cached login info exists.
        val currentUser = UserCoreImpl.getInstance().cacheLoginUserInfo
        if (currentUser != null) {
            val headImageView = view?.findViewById<CircleImageView>(R.id.head2)
            ImageLoader.load(headImageView, currentUser.getFixIconUrl(), currentUser.iconIndex)
        }

        // A cache miss for the owner triggers a detail request, and its result arrives through
        // onUserInfoNotify, which fills head1.
        if (ChannelCore.getInstance().currentChannelOWUid > 0) {
            //load avatar
            ownerUserInfo = UserCoreImpl.getInstance().getCacheUserInfoByUid(ChannelCore.getInstance().currentChannelOWUid)
            if (ownerUserInfo != null) {
                view?.findViewById<CircleImageView>(R.id.head1).let {
                    ImageLoader.load(it, ownerUserInfo!!.fixIconUrl, ownerUserInfo!!.iconIndex)
                }
            } else {
                UserCoreImpl.getInstance().requestDetailUserInfo(ChannelCore.getInstance().currentChannelOWUid, true)
            }
        }
    }

    @Observe(cls = IUserNotify::class)
    fun onUserInfoNotify(uid: Long, info: UserInfo, isSuccess: Boolean, err: CoreError?) {
        // Receives notifications for every user; isSuccess and err are not checked, and only the
        // current owner's uid is acted on.
        if (activity == null)
            return

        if (uid == ChannelCore.getInstance().currentChannelOWUid) {
            ownerUserInfo = info
            ImageLoader.load(view?.findViewById<CircleImageView>(R.id.head1), info.fixIconUrl, info.iconIndex)
        }
    }

    /**
     * when wait multi mic success, auto hide this dialog
     */
    @Observe(cls = IVoiceMultiMicClient::class)
    fun onMultiMicUserChanged() {
        // Closes the popup once the current multi-mic user is the logged-in user, meaning the
        // application succeeded.
        VoiceMultiMicCoreImpl.getInstance().currentMultiMicUserInfo?.let {
            if (AuthCore.getInstance().isLogined && AuthCore.getInstance().userId == it.uid)
                hide()
        }
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onMultiMicIdle(isIdle: Boolean) {

    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onMultiMicStatus(rsp: LianMaiProtocols.SellerConfirmBroadcastRsp) {
        // Only result 1 closes the popup; any other result leaves it open.
        if (rsp.result.toInt() == 1)
            hide()
    }

    @BusEvent
    fun onMultiMicCancelled(rsp: LianMaiProtocols.SellerUserLinkingRsp) {
        // Any SellerUserLinkingRsp posted on the bus closes the popup.
        hide()
    }

    private val tag = "MultiMicControlComponent"
}
