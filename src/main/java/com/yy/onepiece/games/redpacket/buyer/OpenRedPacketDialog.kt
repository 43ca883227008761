/*
 * Full-screen dialog fragment that lets a buyer open a red packet for an anchor or seller. When
 * the view is created it shows the anchor's avatar and name, from cache or after a remote request
 * whose result arrives through onUserInfoUpdated. Tapping the open button reports statistics, may
 * subscribe to the channel anchor, and starts a spinning animation. After a delay,
 * requestRedPacket checks which task flags hold, requests the packet and shows a result or failure
 * fragment in flOpenResult. On success the button fades and the panels slide apart; on error the
 * button is reset and a toast shown.
 */
package com.yy.onepiece.games.redpacket.buyer

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import android.view.WindowManager.LayoutParams.MATCH_PARENT
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.consts.CoreError
import com.cynelix.core.subscribe.SubscribeCore
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.ToastUtil
import com.yy.common.util.launchIn
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.basicchanneltemplate.TemplateManager
import com.yy.onepiece.games.redpacket.RedPacketStatistics
import com.yy.onepiece.games.redpacket.buyer.http.GetRedPacketHttpApi
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.mobilelive.template.component.presenterapi.IWatchLiveBasicFounctionView
import com.yy.onepiece.ui.widget.Rotate3dAnimation
import com.yy.onepiece.watchlive.behavior.IWatchLiveTopBasicInfoBehavior

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.delay

import kotlin.random.Random

import org.jetbrains.anko.sdk19.coroutines.onClick

class OpenRedPacketDialog : BaseFullDialogFragment() {

    private val TAG = "OpenRedPacketDialog"
    /**
     * A value of 0 or below means resolveAnchorUid falls back to the current channel anchor.
     */
    private var sellerId: Long = 0
    /**
     * Stays 0 until onViewCreated sets it, so onUserInfoUpdated ignores updates that arrive before
     * then.
     */
    private var anchorUid: Long = 0
    /**
     * When true, the request delay is random rather than a fixed 600 ms; newInstance always sets
     * it to true.
     */
    private var needStage = false
    /**
     * Chooses between the shop-only reward request and the sign/watch request in requestRedPacket.
     */
    private var isShopping = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each read keeps the field's default when the arguments or the key are missing.
        sellerId = arguments?.getLong("seller_id", 0) ?: 0
        needStage = arguments?.getBoolean("need_stage", needStage) ?: needStage
        isShopping = arguments?.getBoolean("is_shopping", isShopping) ?: isShopping
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView =
            inflater?.inflate(R.layout.layout_red_packet_open, container, false)
        return contentView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dlg = super.onCreateDialog(savedInstanceState)
        dlg.window?.apply {
            setWindowAnimations(R.style.DialogFadeAnimation)
            addFlags(FLAG_DIM_BEHIND)
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setGravity(Gravity.CENTER)
        }
        return dlg
    }

    /**
     * anchorUid has to be set before the cache lookup, because a cache miss is resolved later only
     * for this uid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RedPacketStatistics.reportChannelEvent("11")
        anchorUid = resolveAnchorUid()
        UserCoreImpl.getInstance()
            .getCacheUserInfoByUid(anchorUid)
            ?.let {
                bindUserInfo(it)
            } ?: run {
            UserCoreImpl.getInstance().requestDetailUserInfo(anchorUid,true)
        }
        requireView().findViewById<ImageView>(R.id.open).onClick {
            RedPacketStatistics.reportChannelEvent("12")
            TemplateManager.getInstance().getCurrentTemplate()?.apply {
                val topBehavior = getComponent(IWatchLiveTopBasicInfoBehavior::class.java)
                // Subscribes only when the top info component says attention should be shown; it
                // uses the channel anchor, not resolveAnchorUid.
                if (topBehavior?.shouldShowAttention() == true) {
                    SubscribeCore.getInstance().subscribe(ChannelCore.getInstance().getCurrentChannelAnchorUid(), "red_packet", "")
                }
            }
            startOpenAnimation()
        }
    }

    /**
     * Chains two calls: the can-get flags are mapped to (watch, shop) and decide the parameters of
     * the getRedPacket call.
     */
    private fun requestRedPacket() {
        val uid = resolveAnchorUid()
        GetRedPacketHttpApi.create()
            .canGetRedPacket(AuthCore.getToken(), uid)
            .map(CanGetRedPacketMapper)
            .flatMap {
                // Shopping requests send sign and watch as false and shop as the server shop flag;
                // since isShopping is true here, the && reduces to it.second.
                if (isShopping) {
                    return@flatMap GetRedPacketHttpApi.create()
                        .getRedPacket(AuthCore.getToken(), uid, false, false, isShopping && it.second)
                        .subscribeOn(Schedulers.io())
                } else {
                    // Watch credit needs both the local watch task to be finished and the server
                    // watch flag to equal 1.
                    return@flatMap GetRedPacketHttpApi.create()
                        .getRedPacket(AuthCore.getToken(), uid,
                            isSign = true, isWatch = isWatchTaskFinished() && it.first, isShop = false)
                        .subscribeOn(Schedulers.io())
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .`as`(bindToLifecycle())
            .subscribe({
                LogHelper.logVerbose(TAG, "getRedPacket $it")
                val data = it.data
                // A success with null data, or data that fails checkData, still shows the failure
                // dialog with the response's code and message.
                val dlg: Fragment = if (!it.success() || data == null || !data.checkData()) {
                    OpenRedPacketFailDialog.newInstance(it.code.toLong(), it.message)
                } else {
                    ReceiveRedPacketDialog.newInstance(data)
                }
                // commitAllowingStateLoss lets the result fragment be placed even after state has
                // been saved.
                childFragmentManager.beginTransaction()
                    .replace(R.id.flOpenResult, dlg)
                    .commitAllowingStateLoss()
                hideOpenButton()
            }, {
                // Uses safe calls because the view may be gone; the static icon comes back and
                // spinning stops, and the click handler stays active.
                view?.findViewById<ImageView>(R.id.open)?.apply {
                    setImageResource(R.drawable.ic_open_red_packer)
                    clearAnimation()
                }
                ToastUtil.toast("网络异常，请稍后再试")
            })
    }

    /**
     * Returns sellerId when it is positive; otherwise it returns the current channel's anchor uid.
     */
    private fun resolveAnchorUid(): Long {
        return if (sellerId <= 0) {
            ChannelCore.getInstance().getCurrentChannelAnchorUid()
        } else {
            sellerId
        }
    }

    @Observe(cls = IUserNotify::class)
    fun onUserInfoUpdated(uid: Long, info: UserInfo, isFromRemote: Boolean, error: CoreError?) {
        // Only updates for the resolved anchor are bound; while anchorUid is 0, every update is
        // ignored.
        if (anchorUid > 0 && uid == anchorUid) {
            bindUserInfo(info)
        }
    }

    /**
     * Uses requireView, so it must run while the view exists; a missing avatar URL or a failed
     * load shows default_avatar.
     */
    private fun bindUserInfo(info: UserInfo) {
        val circleImageView = requireView().findViewById<CircleImageView>(R.id.ivAvatar)
        GlideUtils.getGlideRequests(circleImageView.context)
            .load(info.fixIconUrl)
            .placeholder(R.drawable.default_avatar)
            .error(R.drawable.default_avatar)
            .into(requireView().findViewById<CircleImageView>(R.id.ivAvatar))
        requireView().findViewById<TextView>(R.id.tvName).apply {
            text = info.nickName
        }
    }

    private fun startOpenAnimation() {
        view?.findViewById<ImageView>(R.id.open)
            ?.apply {
                setImageResource(R.drawable.ic_open_red_packet_loading)
                // The pivot is the button's centre; the 3D rotation spins around the Y axis, one
                // turn every 800 ms, until cleared.
                val centerX = width / 2f
                val centerY = height / 2f
                val rotate3dAnimation =
                    Rotate3dAnimation(0f, 360f, centerX, centerY, 0f, Rotate3dAnimation.AXIS_Y, true)
                rotate3dAnimation.duration = 800L
                rotate3dAnimation.repeatCount = Animation.INFINITE
                startAnimation(rotate3dAnimation)
                // The delay runs in a coroutine so the spin keeps going before requestRedPacket is
                // called.
                launchIn {
                    LogHelper.logVerbose(TAG, "requestCanGetRedPacket start delay")
                    // Staged opening spreads requests over a random delay
                    if (needStage) {
                        // nextInt(11) yields 0 to 10, so the delay is 0 to 3000 ms in 300 ms
                        // steps; for example, 7 gives 2100 ms.
                        delay(Random.nextInt(11) * 300L)
                    } else {
                        delay(600L)
                    }
                    LogHelper.logVerbose(TAG, "requestCanGetRedPacket end delay")
                    requestRedPacket()
                }
            }
    }

    /**
     * Stops the spin, then fades the button out over 200 ms; only after the fade does the panel
     * exit begin.
     */
    private fun hideOpenButton() {
        view?.findViewById<ImageView>(R.id.open)
            ?.clearAnimation()
        val animation = AlphaAnimation(1f, 0f)
        animation.duration = 200L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Marking the button GONE keeps it from being tapped again after a result.
                requireView().findViewById<ImageView>(R.id.open).visibility = View.GONE
                slideOutBottomPanel()
                slideOutTopPanel()
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        requireView().findViewById<ImageView>(R.id.open)
            .startAnimation(animation)
    }

    /**
     * Moves bg1 up by 1.5 times its own height while fading it over 500 ms, then hides
     * contentView.
     */
    private fun slideOutTopPanel() {
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            -1.5f
        )
        val alphaAnimation = AlphaAnimation(1f, 0f)
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.duration = 500L
        translateAnimation.interpolator = openInterpolator
        alphaAnimation.interpolator = openInterpolator
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                requireView().findViewById<ConstraintLayout>(R.id.contentView).visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        requireView().findViewById<ConstraintLayout>(R.id.bg1)
            .startAnimation(animationSet)
    }

    /**
     * Mirrors the top panel, moving bg2 down by 1.5 times its height; it has no listener, so
     * contentView is hidden by the top panel's end callback.
     */
    private fun slideOutBottomPanel() {
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            1.5f
        )
        val alphaAnimation = AlphaAnimation(1f, 0f)
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.duration = 500L
        translateAnimation.interpolator = openInterpolator
        alphaAnimation.interpolator = openInterpolator
        requireView().findViewById<ConstraintLayout>(R.id.bg2)
            .startAnimation(animationSet)
    }

    /**
     * Returns false when there is no current template or when the component is absent.
     */
    private fun isWatchTaskFinished(): Boolean {
        TemplateManager.getInstance().getCurrentTemplate()?.apply {
            return getComponent(IWatchLiveBasicFounctionView::class.java)?.isWatchLiveTaskFinish() == true
        }
        return false
    }

    /**
     * Shared by the translate and alpha parts of both panel exits, so they move and fade on the
     * same easing curve.
     */
    private val openInterpolator = DecelerateInterpolator

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets the argument keys that onCreate reads; need_stage is always true on this path.
     */
    companion object Factory {
        fun newInstance(sellerId: Long, isShopping : Boolean): OpenRedPacketDialog {
            val dialog = OpenRedPacketDialog()
            dialog.arguments = Bundle().apply {
                putLong("seller_id", sellerId)
                putBoolean("need_stage", true)
                putBoolean("is_shopping", isShopping)
            }
            return dialog
        }
    }
}
