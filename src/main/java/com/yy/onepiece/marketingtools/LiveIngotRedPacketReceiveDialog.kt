/*
 * Shows a red packet claim dialog for a live room, set up from the arguments packed by
 * newInstance: the anchor, whether the viewer follows them, a state and the remaining and total
 * countdown times. While state is 0 it runs a countdown with a progress bar, and when time reaches
 * zero it switches to state 1 and shows either the open button or the follow button. Tapping
 * follow calls SubscribeCore, and the observer methods below update hasSubscribed from its
 * notifications. If a claim was pending, onSubscribed then sends the claim request. Every claim
 * outcome closes this dialog, and the success and server-reply paths also open a result dialog.
 */
package com.yy.onepiece.marketingtools

import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.annotation.IntRange
import com.cynelix.core.assistant.IAssistantNotify
import com.cynelix.core.assistant.bean.AssistantRelateInfo
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.subscribe.ISubscribeNotify
import com.cynelix.core.subscribe.SubscribeCore
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.ScreenUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.marketingtools.request.IngotRedPacketApi
import com.yy.onepiece.redpacket.RedPacket
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.dialog_ingot_red_packet_receive.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import tv.athena.util.toast.ToastUtil

class LiveIngotRedPacketReceiveDialog : IngotRedPacketReceiveDialog() {

    private var anchorUid: Long = 0
    private var anchorNickname: String = ""
    private var anchorAvatar: String = ""
    /**
     * Chooses between the open button and the follow button once the state is 1.
     */
    private var hasSubscribed = false

    /** 状态 0:未结束 1:已结束  */
    private var state = 0
    /**
     * Remaining countdown in milliseconds. Each tick of the interval stream takes one off it until
     * it reaches zero.
     */
    private var time: Long = 0
    /**
     * Full countdown length in milliseconds, used as the divisor when the progress is worked out.
     */
    private var totalTime: Long = 0
    private lateinit var redPacket: RedPacket

    /**
     * Kept so each refresh can cancel the running countdown before starting another, and so
     * onDestroyView can stop it.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Set by a follow tap so that the next subscription confirmation for this anchor goes straight
     * to a claim request.
     */
    private var pendingReceive = false

    /**
     * Blocks overlapping claim requests. Both the success and error callbacks clear it.
     */
    private var requesting = false

    private var resultListener: ((Boolean) -> Unit)? = null
    private var dismissCallback: (() -> Unit)? = null

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // A missing or non-RedPacket argument closes the dialog before the lateinit redPacket is
        // read by initViews().
        val redPacket = arguments?.getSerializable("RED_PACKET") as? RedPacket
        if (redPacket == null) {
            dismissAllowingStateLoss()
            return
        }
        this.redPacket = redPacket
        // Each absent argument falls back to false, 0 or an empty string.
        val autoDismiss = arguments?.getBoolean("AUTO_DISMISS") ?: false
        anchorUid = arguments?.getLong("ANCHOR_UID") ?: 0
        anchorNickname = arguments?.getString("ANCHOR_NICKNAME") ?: ""
        anchorAvatar = arguments?.getString("ANCHOR_AVATAR") ?: ""
        hasSubscribed = arguments?.getBoolean("HAS_SUBSCRIBED") ?: false
        state = arguments?.getInt("STATE") ?: 0
        time = arguments?.getLong("TIME") ?: 0
        totalTime = arguments?.getLong("TOTAL_TIME") ?: 0
        initViews()
        if (autoDismiss) {
            // After 3000 ms the container fades, shrinks and moves at the same time over 500 ms,
            // and onAnimationEnd then closes the dialog.
            handler.postDelayed({
                val animationSet = AnimationSet(true)
                animationSet.addAnimation(AlphaAnimation(1f, 0f))
                animationSet.addAnimation(ScaleAnimation(1f, 0f, 1f, 0f))
                val screenWidth = ScreenUtils.getScreenWidth(AppUtils.getContext())
                val screenHeight = ScreenUtils.getScreenHeight(AppUtils.getContext())
                // Negative offsets move left and up. For example, with a screen width of 1080 and
                // toDp giving 720, 30 and 60 for 240, 10 and 20, x = -(540 - 360 - 30 - 60) = -90.
                val x: Float = -(screenWidth / 2f - 240.toDp() / 2f - 10.toDp() - 20.toDp())
                val y: Float = -(screenHeight / 2f - 350.toDp() / 2f - 110.toDp() - 15.toDp())
                animationSet.addAnimation(TranslateAnimation(0f, x, 0f, y))
                animationSet.duration = 500
                animationSet.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        dismissCallback?.invoke()
                        dismissAllowingStateLoss()
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }
                })
                container.startAnimation(animationSet)
            }, 3000)
        }
    }

    private fun initViews() {
        close.onClick {
            dismissCallback?.invoke()
            dismissAllowingStateLoss()
        }
        // A logged-out viewer only gets the login popup. Otherwise the progress dialog stays up
        // while the claim waits for onSubscribed.
        followTv.onClick {
            val isLogin = AuthCore.getInstance().isLogined()
            if (!isLogin) {
                (activity as BaseActivity).showLoginPopup()
                return@onClick
            }
            pendingReceive = true
            dialogManager.showProgressDialog(context)
            SubscribeCore.getInstance().subscribe(anchorUid)
        }
        // The progress dialog shown here is closed by either callback of requestRedPacket.
        openBtn.onClick {
            dialogManager.showProgressDialog(context)
            requestRedPacket()
        }
        GlideUtils.withView(avatar).load(anchorAvatar).placeholder(R.drawable.default_avatar).dontAnimate().into(avatar)
        ownerNameTv.text = anchorNickname
        amountTv.text = "正在发放${redPacket.redpackAmount}元宝红包"
        // A redpackType of 1 picks the first label, and any other value picks the second.
        redPacketDescTv.text = "含${redPacket.redpackCount}份${
        when (redPacket.redpackType) {
            1 -> "定额"
            else -> "随机"
        }
        }元宝"
        refreshStateView()
    }

    private fun refreshStateView() {
        if (state == 1) {
            progressLayout.visibility = View.GONE
            if (hasSubscribed) {
                openBtn.visibility = View.VISIBLE
                followTv.visibility = View.GONE
            } else {
                openBtn.visibility = View.GONE
                followTv.visibility = View.VISIBLE
            }
        } else {
            openBtn.visibility = View.GONE
            followTv.visibility = View.GONE
            progressLayout.visibility = View.VISIBLE
            var minute = time / 1000 / 60
            var second = time / 1000 % 60
            // Seeds the change check on a 0–100 scale, while the ticks below compute progress on a
            // 0–10000 scale.
            val oldProgress = (((totalTime - time) * 100f / totalTime).toInt())
            var progress = oldProgress
            // Minutes are left out when they are zero. For example, 65000 ms shows 1 minute 5
            // seconds, while 45000 ms shows only 45 seconds.
            timeTv.text = "观看直播可抢\n${if (minute == 0L) "" else "${minute}分"}${second}秒"
            countdownDisposable?.dispose()
            // ticks every millisecond, time is the remaining milliseconds
            countdownDisposable = Observable.interval(0, 1, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    time--
                    if (time == 0L) {
                        countdownDisposable?.dispose()
                        state = 1
                        refreshStateView()
                    } else {
                        val oldMinute = minute
                        val oldSecond = second
                        minute = time / 1000 / 60
                        second = time / 1000 % 60
                        // For example, with totalTime 60000 and 30000 left before the tick, time
                        // becomes 29999 and progress is (60000 - 29999) * 10000 / 60000, which
                        // truncates to 5000.
                        val newProgress = ((totalTime - time) * 10000f / totalTime).toInt()
                        // The seek bar is only touched when the progress value changes.
                        if (newProgress != progress) {
                            progress = newProgress
                            seekBar.setProgress(newProgress)
                        }
                        // Most ticks stop here. The text is rewritten only when the shown minute
                        // or second changes, which happens about once every thousand ticks.
                        if (minute == oldMinute && second == oldSecond) {
                            return@subscribe
                        } else {
                            timeTv.text =
                                "观看直播可抢\n${if (minute == 0L) "" else "${minute}分"}${second}秒"
                        }
                    }
                }
        }
    }

    private fun requestRedPacket() {
        if (requesting) {
            return
        }
        requesting = true
        IngotRedPacketApi.getIngotRedPacketApi()
            .receiveRedPacket(anchorUid, redPacket.redpackId, redPacket.watchRequireType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer {
                requesting = false
                // On success the result dialog shows the amount from the response data, or 0 if
                // there is none, with an empty message.
                if (it.success()) {
                    resultListener?.invoke(true)
                    IngotRedPacketResultDialog.newInstance(
                        anchorNickname,
                        anchorAvatar,
                        redPacket.redpackId,
                        it.data?.redpackAmount ?: 0,
                        ""
                    ).show(fragmentManager!!, "")
                } else {
                    resultListener?.invoke(true)
                    // When the server reports no success, the result dialog shows amount 0 and the
                    // server's message.
                    IngotRedPacketResultDialog.newInstance(
                        anchorNickname,
                        anchorAvatar,
                        redPacket.redpackId,
                        0,
                        it.message
                    ).show(fragmentManager!!, "")
                }
                // Runs after both branches: it closes the progress dialog, notifies the dismiss
                // callback and closes this dialog.
                dialogManager.dismissDialog()
                dismissCallback?.invoke()
                dismissAllowingStateLoss()
            }, Consumer {
                // Stream errors only show a toast and report false. No result dialog is opened.
                requesting = false
                dialogManager.dismissDialog()
                ToastUtil.showToast("领取失败")
                resultListener?.invoke(false)
                dismissCallback?.invoke()
                dismissAllowingStateLoss()
            })
    }

    @Observe(cls = IAuthNotify::class)
    fun onUserLogin(uid: Long) {
        // Asks again whether the anchor is followed once a login happens, since the flag passed in
        // may come from before the login.
        SubscribeCore.getInstance().hasSubscribed(anchorUid)
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onSubscribed(subscribed: Boolean, uid: Long) {
        // Only confirmations for this anchor count. With a claim pending it requests the claim,
        // and the progress dialog from the follow tap stays up until that request ends.
        if (uid == anchorUid && subscribed) {
            hasSubscribed = true
            if (pendingReceive) {
                requestRedPacket()
            } else {
                refreshStateView()
            }
        }
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onUnsubscribed(subscribed: Boolean, uid: Long) {
        if (uid == anchorUid && subscribed) {
            hasSubscribed = false
            refreshStateView()
        }
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onSubscribeChanged(subscribed: Boolean, uid: Long) {
        // Takes the reported value as it is for this anchor and re-renders.
        if (anchorUid == uid) {
            hasSubscribed = subscribed
            refreshStateView()
        }
    }

    @Observe(cls = IAssistantNotify::class)
    fun onAssistantInfo(info: AssistantRelateInfo) {
        LogHelper.logVerbose("LiveIngotRedPacketReceiveDialog", "onIs2Seller $info")
        // The dialog closes when the assistant info allows sending orders.
        if (info.isCanSendOrder) {
            dismissCallback?.invoke()
            dismissAllowingStateLoss()
        }
    }

    fun setResultListener(listener: (Boolean) -> Unit) {
        this.resultListener = listener
    }

    fun setDismissCallback(callback: (() -> Unit)?) {
        this.dismissCallback = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so that later ticks do not write to views that are gone.
        countdownDisposable?.dispose()
    }

    companion object {

        /**
         * Packs every parameter under the keys that initViews reads back. The state must be 0
         * (counting down) or 1 (ended).
         */
        fun newInstance(
            autoDismiss: Boolean,
            anchorUid: Long,
            anchorNickname: String,
            anchorAvatar: String,
            hasSubscribed: Boolean,
            @IntRange(from = 0, to = 1)
            state: Int,
            time: Long,
            totalTime: Long,
            redPacket: RedPacket
        ): LiveIngotRedPacketReceiveDialog {
            val fragment = LiveIngotRedPacketReceiveDialog()
            val bundle = Bundle()
            bundle.putBoolean("AUTO_DISMISS", autoDismiss)
            bundle.putLong("ANCHOR_UID", anchorUid)
            bundle.putString("ANCHOR_NICKNAME", anchorNickname)
            bundle.putString("ANCHOR_AVATAR", anchorAvatar)
            bundle.putBoolean("HAS_SUBSCRIBED", hasSubscribed)
            bundle.putInt("STATE", state)
            bundle.putLong("TIME", time)
            bundle.putLong("TOTAL_TIME", totalTime)
            bundle.putSerializable("RED_PACKET", redPacket)
            fragment.arguments = bundle
            return fragment
        }
    }
}
