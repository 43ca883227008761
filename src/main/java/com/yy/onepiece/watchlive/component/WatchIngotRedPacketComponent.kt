/*
 * Shows a countdown for an ingot red packet in a watched live room and opens the receive dialog
 * for it. The presenter delivers each packet through onReceiveRedPacket. That method ignores a
 * repeat of the current packet id and clears the old views. It then either flashes a preview,
 * which hideRunnable shrinks into the clickable layout, or opens the dialog at once. A single
 * Disposable timer then counts down totalDuration, updating remainingMillis and redPacketState,
 * and the click handler passes both to the dialog. hideRedPacketViews and onDestroyView cancel the
 * pending runnable and the timer together.
 */
package com.yy.onepiece.watchlive.component

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cynelix.core.auth.AuthCore
import com.yy.common.mLog.LogHelper
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.marketingtools.LiveIngotRedPacketReceiveDialog
import com.yy.onepiece.marketingtools.request.IngotRedPacketApi
import com.yy.onepiece.redpacket.RedPacket
import com.yy.onepiece.watchlive.component.presenter.WatchRedPacketPresenter
import com.yy.onepiece.watchlive.component.presenterapi.IWatchRedPacketView

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.sdk19.coroutines.onClick

import java.util.concurrent.TimeUnit

class WatchIngotRedPacketComponent : BaseMvpFragment<WatchRedPacketPresenter, IWatchRedPacketView>(), IWatchRedPacketView {

    companion object Factory {
        /**
         * Packs both values into the arguments bundle under the keys that onCreate reads back.
         */
        fun newInstance(fromHomeRedPacket: Boolean, sid: Long): WatchIngotRedPacketComponent {
            return WatchIngotRedPacketComponent().apply {
                arguments = Bundle().apply {
                    putBoolean("from_home_red_packet", fromHomeRedPacket)
                    putLong("sid", sid)
                }
            }
        }
    }

    private var fromHomeRedPacket: Boolean = false

    private var liveSid: Long = 0L

    /**
     * Countdown subscription; it is replaced for every new packet and disposed when the views are
     * hidden or destroyed.
     */
    private var redPacketTimer: Disposable? = null

    /**
     * The packet being shown; its redpackId lets onReceiveRedPacket ignore a repeated delivery.
     * hideRedPacketViews does not clear it, so the same id stays ignored after a reset.
     */
    private var redPacket: RedPacket? = null

    /**
     * Full wait in milliseconds, either 600000 or 60000 depending on watchRequireType; it is
     * passed to the dialog together with remainingMillis.
     */
    private var totalDuration: Long = 0L

    //状态 0:默认不可抢,1:可抢
    private var redPacketState: Int = 0
    //剩余时间毫秒
    private var remainingMillis: Long = 0L

    /**
     * Shrinks the preview image to nothing around its centre over 200 ms, then hides it and shows
     * the clickable layout. The icon then slides up into place from 24 dp below, and fillAfter
     * keeps it at the end position.
     */
    private val hideRunnable = Runnable {
        view?.findViewById<ImageView>(R.id.redPacketPreview)?.apply {
            val animation = ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = 200
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) = Unit
                override fun onAnimationEnd(animation: Animation?) {
                    view?.findViewById<ImageView>(R.id.redPacketPreview)?.visibility = View.GONE
                    view?.findViewById<LinearLayout>(R.id.redPacketLayout)?.visibility = View.VISIBLE

                    view?.findViewById<ImageView>(R.id.redPacketIcon)?.apply {
                        val animation = TranslateAnimation(0.0f, 0.0f, 24.toDp() * 1.0f, 0f)
                        animation.duration = 200
                        animation.fillAfter = true
                        startAnimation(animation)
                    }
                }

                override fun onAnimationStart(animation: Animation?) = Unit
            })

            startAnimation(animation)
        }
    }

    override fun createPresenter() = WatchRedPacketPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromHomeRedPacket = arguments?.getBoolean("from_home_red_packet", false) ?: false
        // A missing sid falls back to 0, and that value is what enterLiveRoom later sends.
        liveSid = arguments?.getLong("sid", 0) ?: 0
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_watch_red_packet, container, false)
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        // Clicking the layout needs a logged-in user; otherwise the login popup opens and nothing
        // else happens.
        view?.findViewById<LinearLayout>(R.id.redPacketLayout)?.onClick {
            if (!AuthCore.getInstance().isLogined) {
                (activity as BaseActivity).showLoginPopup()
                return@onClick
            }
            // Does nothing until a packet has arrived. The dialog receives the current state and
            // remaining time, so it matches the countdown at the moment of the click.
            redPacket?.let {
                val presenter = (presenter as WatchRedPacketPresenter)
                val dialog = LiveIngotRedPacketReceiveDialog.newInstance(false, presenter.anchorUid, presenter.nickName, presenter.avatarUrl, presenter.subscribed, redPacketState, remainingMillis, totalDuration, it)
                // A true result means the packet is finished, so the container, timer and
                // animations are torn down.
                dialog.setResultListener {
                    if (it) {
                        resetRedPacket()
                    }
                }
                dialog.show(fragmentManager!!, "")
            }
        }
    }

    override fun onReceiveRedPacket(isQuery: Boolean, redPacket: RedPacket) {
        // A packet with the same redpackId as the current one returns here without touching the
        // views or restarting the timer.
        if (this.redPacket == null || this.redPacket?.redpackId != redPacket.redpackId) {
            //查看是否有上一条元宝红包没抢完
            if (view?.findViewById<FrameLayout>(R.id.watchRedPacketContainer)?.visibility == View.VISIBLE) {
                com.yy.common.util.ToastUtil.showToast("上个红包已被抢完，主播又发了一个元宝红包")
            }

            // Clears the previous packet's container, pending preview runnable, timer and
            // animations before the new packet is set up.
            hideRedPacketViews()
        } else {
            return
        }

        this.redPacket = redPacket
        redPacketState = 0
        //观看要求类型为2时需观看10分钟，否则1分钟
        totalDuration = if (redPacket.watchRequireType == 2) 10 * 60 * 1000L else 1 * 60 * 1000L
        remainingMillis = totalDuration
        // Sets the initial label: 600000 ms gives minute 10, second 0 and the text 10:00, while
        // 60000 ms gives 01:00. minute and second also hold the last shown values, which the timer
        // compares against.
        var minute = remainingMillis / 1000 / 60
        var second = remainingMillis / 1000 % 60
        val min = if (minute >= 10) "$minute" else "0$minute"
        val minuStr = if (second >= 10) "$second" else "0$second"
        view?.findViewById<TextView>(R.id.timeTv)?.text = "$min:$minuStr"
        view?.findViewById<TextView>(R.id.timeTv)?.setTextColor(Color.WHITE)
        LogHelper.logVerbose("WatchIngotRedPacketComponent", "isQuery=$isQuery fromHomeRedPacket=$fromHomeRedPacket sid=$liveSid watchRedPacketContainer?" +
                ".visibility=${view?.findViewById<FrameLayout>(R.id.watchRedPacketContainer)?.visibility}")
        // A queried packet that did not come from home shows the preview, and hideRunnable turns
        // it into the layout after 2 seconds.
        if (isQuery && !fromHomeRedPacket) {
            handler.postDelayed(hideRunnable, 2000)
            view?.findViewById<ImageView>(R.id.redPacketPreview)?.visibility = View.VISIBLE
        } else {
            if (isQuery && fromHomeRedPacket) {
                // Only a queried packet opened from home reports the room entry; the response is
                // logged and any error is dropped.
                IngotRedPacketApi.getIngotRedPacketApi().enterLiveRoom(sid = liveSid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).`as`(bindToLifecycle()).subscribe(EnterLiveRoomConsumer, ErrorConsumer)
            }
            val presenter = (presenter as WatchRedPacketPresenter)
            val dialog = LiveIngotRedPacketReceiveDialog.newInstance(true, presenter.anchorUid, presenter.nickName, presenter.avatarUrl, presenter.subscribed, redPacketState, remainingMillis, totalDuration, redPacket)
            // On this path the layout appears only after the auto-opened dialog is dismissed.
            dialog.setDismissCallback {
                showRedPacketLayout()
            }
            dialog.show(fragmentManager!!, "")
        }

        view?.findViewById<FrameLayout>(R.id.watchRedPacketContainer)?.visibility = View.VISIBLE

        // Dispose any earlier countdown first so only one timer updates remainingMillis.
        redPacketTimer?.dispose()
        // Measuring from elapsedRealtime keeps the countdown correct even when onBackpressureDrop
        // drops ticks or the main thread delays them.
        val timerStart = SystemClock.elapsedRealtime()
        redPacketTimer = Flowable.interval(0, 1, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each tick recomputes remainingMillis from the elapsed real time.
                    remainingMillis = (totalDuration - (SystemClock.elapsedRealtime() - timerStart)).coerceAtLeast(0L)
                    // At zero the timer stops itself, the label switches to the claimable text in
                    // yellow, and redPacketState becomes 1.
                    if (remainingMillis == 0L) {
                        redPacketTimer?.dispose()
                        view?.findViewById<TextView>(R.id.timeTv)?.text = "可领取"
                        view?.findViewById<TextView>(R.id.timeTv)?.setTextColor(Color.parseColor("#FED724"))
                        redPacketState = 1
                    } else {
                        val currentMinute = remainingMillis / 1000 / 60
                        val currentSecond = remainingMillis / 1000 % 60
                        // Ticks arrive every millisecond, so the label is rewritten only when the
                        // shown second changes; for example, 59999 ms and 59001 ms both show
                        // 00:59.
                        if (currentMinute == minute && currentSecond == second) {
                            return@subscribe
                        }
                        minute = currentMinute
                        second = currentSecond
                        val currentMin = if (currentMinute >= 10) "$currentMinute" else "0$currentMinute"
                        val currentMinuStr = if (currentSecond >= 10) "$currentSecond" else "0$currentSecond"
                        view?.findViewById<TextView>(R.id.timeTv)?.text = "$currentMin:$currentMinuStr"
                    }
                }, {
                    LogHelper.logVerbose("WatchIngotRedPacketComponent", "redPacketTimer error $it")
                })
    }

    private fun resetRedPacket() {
        hideRedPacketViews()
    }

    /**
     * Shows the clickable layout and slides the icon up 24 dp over 500 ms, the same motion
     * hideRunnable uses at 200 ms.
     */
    private fun showRedPacketLayout() {
        view?.findViewById<LinearLayout>(R.id.redPacketLayout)?.visibility = View.VISIBLE

        view?.findViewById<ImageView>(R.id.redPacketIcon)?.apply {
            val animation = TranslateAnimation(0.0f, 0.0f, 24.toDp() * 1.0f, 0f)
            animation.duration = 500
            animation.fillAfter = true
            startAnimation(animation)
        }
    }

    override fun onIsXiaoer() {
        hideRedPacketViews()
    }

    private fun hideRedPacketViews() {
        view?.findViewById<FrameLayout>(R.id.watchRedPacketContainer)?.visibility = View.GONE
        // Cancels a preview that has not yet collapsed, so its animation cannot run after the
        // container is hidden.
        handler?.removeCallbacks(hideRunnable)
        redPacketTimer?.dispose()

        view?.findViewById<ImageView>(R.id.redPacketPreview)?.apply {
            clearAnimation()
        }
        view?.findViewById<ImageView>(R.id.redPacketIcon)?.apply {
            clearAnimation()
        }
    }

    /**
     * Stops the delayed preview and the countdown before the view goes away, so neither keeps
     * running against a destroyed view.
     */
    override fun onDestroyView() {
        handler?.removeCallbacks(hideRunnable)
        redPacketTimer?.dispose()
        super.onDestroyView()
    }
}
