/*
 * Sets up a shop welfare task's bottom button. bindButton picks the button's text, enabled state
 * and click listener from the task's permission, gift stock, user progress and userStatus. Each
 * listener class keeps the task and callbacks, and on click hands off to a private helper:
 * joining, drawing a lottery, claiming an award or opening the prize order. The caller's callbacks
 * run only once the helper's action has gone ahead. Nothing is cached, so bindButton must be
 * called again whenever the task data changes.
 */
package com.yy.onepiece.marketingtools.control

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.shopwelfare.bean.WinningInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.common.util.SpanUtils
import com.yy.common.util.findFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.marketingtools.FreeBuyAnimDialogFragment
import com.yy.onepiece.marketingtools.FreeBuyNotWinDialogFragment
import com.yy.onepiece.marketingtools.ShopWelfareUtil
import com.yy.onepiece.marketingtools.WinningDialogFragment
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

object ShopWelfareTaskButtons {
    /**
     * The checks run in a fixed order, and the first match wins: not allowed, then out of gifts,
     * then unfinished, then userStatus. So a blocked task shows notAllowReceiveReason even if the
     * user has finished it. Only an explicit false for allowReceive blocks the button; null passes
     * through. If info is null, or userStatus matches no case, the button keeps whatever text and
     * listener it had before.
     */
    fun bindButton(info: ShopWelfareTaskInfo?, btnBottom: TextView, isCompact: Boolean, toFinishClick: () -> Unit, onLottery: () -> Unit, onReceiveAward: () -> Unit) {
        info?.let {
            // Disabling the button is enough to stop clicks, so the listener from an earlier bind
            // is left in place.
            if (info.allowReceive == false) {
                btnBottom.let {
                    it.text = info.notAllowReceiveReason
                    it.isEnabled = false
                }
                return
            } else if (info.taskNotEndButNoGiftLeft()) {
                btnBottom.let {
                    it.text = "奖品已被领完"
                    it.isEnabled = false
                    return
                }
            } else if (!info.userFinished()) {//用户未达成条件
                btnBottom.let {
                    // A click runs enterActivity, which calls toFinishClick only if info.allow is
                    // true.
                    it.setOnClickListener(FinishClickListener(info, btnBottom, toFinishClick, isCompact, onLottery, onReceiveAward))
                    it.isEnabled = true
                }
                // joinStatus 0 offers the free-claim label. Any other value shows invite progress;
                // for example finishCount 2 and count 5 gives "邀请助力（2/5)" in the wide layout.
                if (info.joinStatus == 0) {
                    btnBottom.text = "免费领"
                } else {
                    // In the compact layout the progress moves to its own smaller second line,
                    // built by buildInviteText.
                    btnBottom.text = if (isCompact) {
                        buildInviteText(info.finishCount, info.count)
                    } else {
                        "邀请助力（${info.finishCount}/${info.count})"
                    }
                }
                // The pulse animation plays only in the full-size layout.
                if (!isCompact) {
                    playButtonAnimation(btnBottom)
                }
                return
            } else {
                //用户达成条件
                when (info.userStatus) {
                    100 -> {
                        // awardType 2 sends a finished task to the lottery draw. Any other award
                        // type is claimed directly through claimAward.
                        if (info.awardType == 2) {
                            btnBottom.let {
                                it.text = if (isCompact) "抽取奖品" else "已完成，去抽奖>"
                                it.setOnClickListener(LotteryClickListener(info, btnBottom, toFinishClick, isCompact, onLottery, onReceiveAward))
                                it.isEnabled = true
                            }
                            return
                        } else {
                            btnBottom.let {
                                it.text = "领取奖品"
                                it.setOnClickListener(ReceiveAwardClickListener(info, btnBottom, toFinishClick, isCompact, onLottery, onReceiveAward))
                                it.isEnabled = true
                                return
                            }
                        }
                    }
                    // Status 200 is shown as a lost draw and disables the button.
                    200 -> {
                        btnBottom.let {
                            it.text = "未中奖"
                            it.isEnabled = false
                            return
                        }
                    }
                    // This case behaves the same as the non-lottery branch of 100: it claims
                    // through claimAward and then calls onReceiveAward.
                    300 -> {
                        btnBottom.let {
                            it.text = "领取奖品"
                            it.setOnClickListener(ClaimPrizeClickListener(info, btnBottom, toFinishClick, isCompact, onLottery, onReceiveAward))
                            it.isEnabled = true
                            return
                        }
                    }
                    // Status 400 opens the prize order, using orderSeq, through copyOrderNumber.
                    400 -> {
                        btnBottom.let {
                            it.text = if (isCompact) "奖品订单" else "查看奖品订单"
                            it.setOnClickListener(OrderNumberClickListener(info))
                            it.isEnabled = true
                            return
                        }
                    }
                    350 -> {
                        btnBottom.let {
                            it.text = if (isCompact) "已领完" else "奖品已被领完"
                            it.isEnabled = false
                            return
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The allow flag is checked here, at click time, and is separate from allowReceive, which
     * bindButton checks. When allowed, the task event is handled before the callback runs.
     * Otherwise a toast is shown with notAllowReason and a fixed fallback message.
     */
    private fun enterActivity(info: ShopWelfareTaskInfo?, context: Context, function: () -> Unit) {
        info?.let {
            if (info.allow) {
                ShopWelfareUtil.handleTaskEvent(info, context)
                function()
            } else {
                ToastUtils.showToast(info.notAllowReason, "无法参与活动，请稍后再试")
            }
        }
    }

    /**
     * A null or empty orderSeq means the order is not ready yet, so the user gets a wait message
     * instead of a page.
     */
    private fun copyOrderNumber(info: ShopWelfareTaskInfo?, context: Context) {
        info?.let {
            if (info.orderSeq.isNullOrEmpty()) {
                ToastUtils.showToast("奖品订单生成中，请稍后查看待支付订单")
            } else {
                // The page is opened from the activity found through the clicked view's context.
                NavigationUtils.openWebPageEncodedD(context.findFragmentActivity(), info.orderSeq)
            }
        }
    }

    private fun claimAward(info: ShopWelfareTaskInfo?, context: Context, function: () -> Unit) {
        info?.let {
            // receiveAward reports a Boolean, and the callback runs only when it is true.
            ShopWelfareUtil.receiveAward(context, info.taskId) { if (it) function() }
        }
    }

    /**
     * The response is unwrapped off the main thread, and the dialogs are shown on the main thread.
     * Any failed or empty response becomes an error, which is only logged. On success the
     * animation dialog is shown, and when it finishes the winning flag decides between the win and
     * not-win dialogs. The callback runs as soon as the animation is shown, not after it ends.
     */
    private fun requestLottery4(info: ShopWelfareTaskInfo?, context: Context, function: () -> Unit) {
        info?.let {
            ShopWelfareCore.instance.requestLottery(info.taskId)
                .map { it.unwrapWinningInfo() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<WinningInfo> {
                    // A null giftName is passed to the dialog as an empty string.
                    FreeBuyAnimDialogFragment.newInstance(info.giftName ?: "") {
                        if (it.winning) WinningDialogFragment.newInstance(it.taskId, it.sellerId).display(context)
                        else FreeBuyNotWinDialogFragment().display(context)
                    }.display(context)
                    function()
                },
                    Consumer { logError(info, it) }
                )
        }
    }

    private fun logError(info: ShopWelfareTaskInfo, e: Throwable) {
        LogHelper.logWarn(info, "requestLottery error! $e")
    }

    /**
     * This turns a failed response, or one with no data, into an IllegalStateException carrying
     * the response's toString. That sends it to the error consumer instead of the success path.
     */
    private fun BaseHttpRespBody<WinningInfo>.unwrapWinningInfo(): WinningInfo {
        if (this.success() && this.data != null) {
            return this.data!!
        } else throw IllegalStateException(toString())
    }

    /**
     * This builds two lines: the invite label, then the "finishCount/count" text at font size 10.
     * For example, 2 and 5 give the label over "2/5".
     */
    private fun buildInviteText(finishCount: Int, count: Int): SpannableStringBuilder {
        return SpanUtils()
            .append("邀请助力")
            .appendLine()
            .append("$finishCount/$count")
            .setFontSize(10, true)
            .create()
    }

    private fun playButtonAnimation(view: View) {
        // Any running animation is cleared first, so rebinding restarts it instead of leaving an
        // earlier one running.
        view.clearAnimation()
        val animation = AnimationUtils.loadAnimation(view.context, R.anim.anim_shop_welfare_panel_button)
        animation?.run {
            view.startAnimation(animation)
        }
    }

    /**
     * Every listener class takes the full set of bindButton arguments, but each uses only its task
     * and one callback.
     */
    class FinishClickListener(private val info: ShopWelfareTaskInfo, private val btnBottom: TextView, private val toFinishClick: () -> Unit, private val isCompact: Boolean,
                              private val onLottery: () -> Unit, private val onReceiveAward: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            val context = v.context
            ShopWelfareTaskButtons.enterActivity(info, context, toFinishClick)
        }
    }

    /**
     * A click draws the lottery through requestLottery4 and passes onLottery as the follow-up.
     */
    class LotteryClickListener(private val info: ShopWelfareTaskInfo, private val btnBottom: TextView, private val toFinishClick: () -> Unit, private val isCompact: Boolean,
                               private val onLottery: () -> Unit, private val onReceiveAward: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            val context = v.context
            ShopWelfareTaskButtons.requestLottery4(info, context, onLottery)
        }
    }

    class ReceiveAwardClickListener(private val info: ShopWelfareTaskInfo, private val btnBottom: TextView, private val toFinishClick: () -> Unit, private val isCompact: Boolean,
                                    private val onLottery: () -> Unit, private val onReceiveAward: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            val context = v.context
            ShopWelfareTaskButtons.claimAward(info, context, onReceiveAward)
        }
    }

    /**
     * This behaves the same as ReceiveAwardClickListener; it is the one bound for userStatus 300.
     */
    class ClaimPrizeClickListener(private val info: ShopWelfareTaskInfo, private val btnBottom: TextView, private val toFinishClick: () -> Unit, private val isCompact: Boolean,
                                  private val onLottery: () -> Unit, private val onReceiveAward: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            val context = v.context
            ShopWelfareTaskButtons.claimAward(info, context, onReceiveAward)
        }
    }

    /**
     * This listener needs only the task, because opening the order takes no callback.
     */
    class OrderNumberClickListener(private val info: ShopWelfareTaskInfo) : View.OnClickListener {
        override fun onClick(v: View) {
            val context = v.context
            ShopWelfareTaskButtons.copyOrderNumber(info, context)
        }

    }

}
