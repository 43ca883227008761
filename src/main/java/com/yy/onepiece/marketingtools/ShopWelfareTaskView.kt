/*
 * Renders one shop welfare task as a gift card, a countdown or end-time header, participation
 * requirements, status text and a bottom action button. bindTaskInfo stores the task and branches
 * on taskType: 1 builds the lottery layout and 2 the share layout. Both call updateBaseView for
 * the shared parts and then their own button binder. Button taps lead to joining, a lottery
 * request, award receipt or the order page, and each outcome is reported to the host through the
 * public callback properties. While attached, updateTopView reschedules itself every second
 * through a one-shot Rx timer kept in timerDisposable, which is disposed on detach.
 */
package com.yy.onepiece.marketingtools

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.bean.InvitedUserInfo
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.shopwelfare.bean.UserTypeLimit
import com.cynelix.core.util.DateFormatter
import com.yy.common.mLog.logWarn
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.common.util.SpanUtils
import com.yy.common.util.TimeFormatter
import com.yy.common.util.findFragmentActivity
import com.yy.common.util.parseColorOrDefault
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.marketingtools.control.ShopWelfareTaskButtons
import com.yy.onepiece.marketingtools.vb.InvitedUserVb
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PriceFormatter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.layout_shop_welfare_task_view.view.*

import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * @description 权益界面-普通任务详情
 */
open class ShopWelfareTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last task given to bindTaskInfo; every update method reads it and does nothing while it is
     * null.
     */
    var taskInfo: ShopWelfareTaskInfo? = null

    /**
     * Host callbacks, all no-ops by default. toFinishClick runs after joinActivity hands the task
     * to ShopWelfareUtil, and it is also passed to ShopWelfareTaskButtons for unfinished share
     * tasks.
     */
    var toFinishClick: () -> Unit = {}
    /**
     * Fires as soon as a lottery request succeeds and the animation dialog is shown, before the
     * user sees whether they won.
     */
    var onLottery: () -> Unit = {}
    /**
     * Fires only when ShopWelfareUtil.receiveAward reports true to its callback.
     */
    var onReceiveAward: () -> Unit = {}
    var onOpenWinUsers: () -> Unit = {}
    /**
     * Called by updateTopView when the task is not yet marked finished but its remaining time is
     * zero or less; it runs again on every later updateTopView call that sees the same state.
     */
    var timeRecodeFinish: () -> Unit = {}

    /**
     * initView is open and runs during construction, so an override must not rely on its own
     * class's properties, which are not yet initialized at this point.
     */
    init {
        initView()
    }

    open fun initView() {
        // Passing this as the root attaches the inflated layout to this view, which is what lets
        // the synthetic view references below resolve.
        LayoutInflater.from(context).inflate(R.layout.layout_shop_welfare_task_view, this)
    }

    /**
     * Holds the single pending one-second tick of the countdown; it is replaced on each tick and
     * disposed on detach, so no tick calls back into a detached view.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Restarts the countdown that onDetachedFromWindow stopped and rebinds the button from the
     * stored task; before the first bindTaskInfo call both do nothing.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateTopView()
        updateBottom()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerDisposable?.dispose()
    }

    /**
     * The gift detail is shown only when productSeq and skuSeq are both non-blank. A taskType
     * other than 1 or 2 updates only that section.
     */
    open fun bindTaskInfo(taskInfo: ShopWelfareTaskInfo) {
        this.taskInfo = taskInfo

        //礼物信息
        var showGiftDetail = !taskInfo.productSeq.isNullOrBlank() && !taskInfo.skuSeq.isNullOrBlank()
        giftDetail.visibility = if (showGiftDetail) View.VISIBLE else View.GONE
        if (showGiftDetail) {
            tvProductName.onClick {
                openProductDetail(taskInfo)
            }
        } else {
            tvProductName.setOnClickListener(null)
        }
        giftDetail.onClick {
            openProductDetail(taskInfo)
        }

        when (taskInfo.taskType) {
            1 -> bindLotteryView()
            2 -> bindShareView()
        }
    }

    /**
     * Reports event 64 with the task id, then opens the product page for the task's product and
     * SKU.
     */
    private fun openProductDetail(taskInfo: ShopWelfareTaskInfo) {
        EventReporter.reportActionWithValue("64", taskInfo.taskId)
        NavigationUtils.openProductDetailBasic(context, taskInfo.productSeq, taskInfo.skuSeq, "", 15)
    }

    //绑定抽奖视图
    private fun bindLotteryView() {
        // Invitees belong only to share tasks, so both invite views are hidden here. The base view
        // is bound first, then the finish state, the state line and the button.
        tagType.text = ""

        recyclerViewInviteUsers.visibility = View.GONE
        tvInviteUsers.visibility = View.GONE

        updateBaseView()
        updateFinishState()
        updateState()
        bindLotteryButton()
    }

    //绑定分享视图
    @SuppressLint("")
    private fun bindShareView() {
        // Unlike the lottery path, this calls showRules instead of updateState, so a share task
        // always shows the rules link and never tvState.
        tagType.text = ""

        //更新基础视图
        updateBaseView()

        //更新剩余数量/获奖名单
        updateRemainCount()

        showRules()
        bindShareButton()
        //更新邀请用户列表
        updateInviteUsers()
    }

    /**
     * Binds the parts common to both task types: header, count, requirements, cover, name, prices,
     * official tag and rules link.
     */
    private fun updateBaseView() {
        val taskInfo = taskInfo ?: return

        updateTopView()
        updateProductCount()
        updateRequirements()

        //填充商品图片
        GlideUtils.withView(ivProductCover)
            .load(taskInfo.giftPicture)
            .placeholder(R.drawable.ic_image_default)
            .transform(CenterCrop(), RoundedCorners(5.toDp()))
            .into(ivProductCover)
        // A tap opens a one-image preview of the gift picture and reports event 15 with the task
        // id.
        ivProductCover.onClick {
            NavigationUtils.openPhotoPreview(context, arrayListOf(taskInfo.giftPicture), 0, null)
            EventReporter.reportActionWithValue("15", taskInfo.taskId)
        }
        tvProductName.text = taskInfo.giftName

        /**市场价  横线  */
        tvMarketPrice.run {
            // ORs in the strike-through flag so the existing paint flags are kept; binding again
            // leaves it set.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            text = PriceFormatter.formatPriceWithSymbol(taskInfo.giftMarketPrice)
        }

        /**福利价*/
        tvPrice.text = PriceFormatter.formatPriceWithSymbol(taskInfo.giftPresentPrice)

        /**官方图标*/
        officialTag.visibility = if (taskInfo.official == true) View.VISIBLE else View.GONE

        /**规则说明   展示详情*/
        tvRules.setOnClickListener {
            NavigationUtils.openWebPageSimple(context, "https://static.example/cms/help/issue/welfare-purchasing.html")
        }
    }

    //更新顶部视图
    @SuppressLint("")
    private fun updateTopView() {
        // Skipped entirely while layoutTop is hidden, and in that case no new tick is scheduled,
        // so the countdown stops until something calls this again. When the remaining time is
        // above zero, the fields are filled and a one-shot 1-second Flowable.timer is started. Its
        // callback calls this method again, and the loop ends once time runs out, the task
        // finishes, the header is hidden or the view detaches.
        taskInfo?.run {
            if (layoutTop.visibility != View.VISIBLE) {
                return
            }

            //任务是否结束
            if (!taskFinished()) {
                tvEndTime.visibility = View.GONE

                //更新倒计时
                val leftTime = getRealtimeLeftTime()
                if (leftTime > 0) {
                    layoutCountdown.visibility = View.VISIBLE

                    // The hours field takes a whole-duration format from TimeCalculator, while
                    // minutes and seconds are formatted from the same millisecond value as a date.
                    tvHour.text = String.format("", TimeFormatter.TimeCalculator.formatDuration(leftTime))
                    tvMinute.text = DateFormatter.getDateFormat("").format(leftTime)
                    tvSecond.text = DateFormatter.getDateFormat("").format(leftTime)
                    tvTimePostfix.text = if (taskType == 1) "" else ""

                    // Disposing the previous tick first keeps at most one timer pending, even when
                    // onAttachedToWindow calls this while a tick is outstanding.
                    timerDisposable?.dispose()
                    timerDisposable = Flowable.timer(1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            updateTopView()
                        }, {
                            logWarn("updateTime error!")
                        })
                } else {
                    // No timer is scheduled on this path, so the countdown loop ends here after
                    // the host is notified.
                    timeRecodeFinish()
                }
            } else {  // 任务已结束
                // For a finished task the countdown is replaced by the end time. The prefix
                // depends on the task being a lottery, on gifts still remaining, or else it says
                // the prizes are all claimed. The prefix is passed as the date format pattern for
                // endTime.
                layoutCountdown.visibility = View.GONE

                val prefix = when {
                    taskType == 1 -> ""
                    giftLeftCount > 0 -> ""
                    else -> "奖品已被领完"
                }
                tvEndTime.visibility = View.VISIBLE
                tvEndTime.text = DateFormatter.getDateFormat("$prefix").format(endTime)
            }
        }
    }

    /**
     * Rebinds only the bottom button, choosing the binder by taskType; an unknown or null type
     * leaves the button untouched.
     */
    private fun updateBottom() {
        when (taskInfo?.taskType) {
            1 -> bindLotteryButton()
            2 -> bindShareButton()
            else -> {
            }
        }
    }

    //更新商品数量
    private fun updateProductCount() {
        taskInfo?.run {
            // Lottery and share tasks show the remaining gift count; any other type shows the
            // total giftNumber.
            tvProductCount.text = when (taskType) {
                1 -> "$giftLeftCount"
                2 -> "$giftLeftCount"
                else -> "$giftNumber"
            }
        }
    }

    //更新参与要求
    private fun updateRequirements() {
        taskInfo?.run {
            // The text is built by eventType: 1 highlights the live-room keyword in screen (empty
            // when null), 2 invites sharing, and 3 highlights count and then adds either
            // probability (awardType 2) or the assist-to-claim wording. Any other eventType leaves
            // only the user-limit suffix.
            val requirements = SpannableStringBuilder()
            when (eventType) {
                1 -> {
                    requirements.append("直播间发言“").append(getHighLightSpan(screen ?: "")).append("”可参与抽奖")
                }
                2 -> {
                    requirements.append("分享活动可参与抽奖")
                }
                3 -> {
                    requirements.append("")
                        .append(getHighLightSpan(count.toString()))
                        .append("")
                        .append(
                            if (awardType == 2) {
                                "$probability"
                            } else {
                                "助力可领取奖品"
                            }
                        )
                }
            }

            // When joinUserLimit equals UserTypeLimit.OLD.value, a highlighted line restricting
            // the task to returning shop customers is appended.
            if (joinUserLimit == UserTypeLimit.OLD.value) {
                requirements.append(getHighLightSpan(if (joinUserLimit == UserTypeLimit.OLD.value) "\n(仅限店铺老客)" else "", null,
                    parseColorOrDefault("")))
            } else if (joinUserLimit == UserTypeLimit.NEW.value) {
                requirements.append(getHighLightSpan(if (joinUserLimit == UserTypeLimit.OLD.value) "\n(仅限店铺老客)" else "", null,
                    parseColorOrDefault("")))
            }
            tvRequirements.text = requirements
        }
    }

    //生成条件高亮文字
    private fun getHighLightSpan(text: String, onClickListener: View.OnClickListener? = null, color: Int = parseColorOrDefault("")): CharSequence {
        // The colour span covers the whole text, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
        // later from inheriting it. A listener adds a ColoredClickSpan over the same range, which
        // only receives taps when the TextView uses LinkMovementMethod.
        val highlightText = SpannableString(text)
        highlightText.setSpan(ForegroundColorSpan(color), 0, highlightText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (onClickListener != null) {
            highlightText.setSpan(ColoredClickSpan(color, onClickListener), 0, highlightText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return highlightText
    }

    //更新任务状态
    private fun updateState() {
        // Lottery only. For an unfinished task the rules link is shown instead of the state line.
        // For a finished task the state line appears for winners, in a different colour, and for
        // users who finished; anyone else falls back to the rules link.
        taskInfo?.run {
            // The colour is reset on every call so a winner's colour does not carry over when the
            // view is rebound with another task.
            tvState.setTextColor(parseColorOrDefault(""))

            if (!taskFinished()) {
                tvState.visibility = View.GONE
                tvRules.visibility = View.VISIBLE
            } else {
                tvState.visibility = View.VISIBLE
                tvRules.visibility = View.GONE

                if (userWin()) {
                    tvState.text = ""
                    tvState.setTextColor(parseColorOrDefault(""))
                } else if (userFinished()) {
                    tvState.text = ""
                } else {
                    //显示活动规则
                    tvState.visibility = View.GONE
                    tvRules.visibility = View.VISIBLE
                }
            }
        }
    }

    //显示活动规则
    private fun showRules() {
        taskInfo ?: return
        tvState.visibility = View.GONE
        tvRules.visibility = View.VISIBLE
    }

    //更新参与人数/完成状态
    private fun updateFinishState() {
        taskInfo?.run {
            // The colour is reset on every call; for users who have not finished, status 100
            // switches it to another colour.
            tvFinishState.setTextColor(parseColorOrDefault(""))
            if (userFinished()) {
                tvFinishState.text = ""
            } else {
                tvFinishState.text = ""
                if (status == 100) {
                    tvFinishState.setTextColor(parseColorOrDefault(""))
                }
            }
        }
    }

    //更新剩余数量
    @SuppressLint("")
    open fun updateRemainCount() {
        taskInfo?.run {
            // This is the total minus the remaining gifts, so it counts the gifts already handed
            // out. For example, giftNumber 10 and giftLeftCount 7 shows 3 with a tap opening the
            // winners list, while 10 and 10 hides the line.
            val remainCount = giftNumber - giftLeftCount
            if (remainCount > 0) {
                tvFinishState.visibility = View.VISIBLE
                tvFinishState.setTextColor(parseColorOrDefault(""))
                tvFinishState.text = "$remainCount"
                tvFinishState.setOnClickListener {
                    showWinningUsers()
                }
            } else {
                tvFinishState.visibility = View.GONE
            }
        }
    }

    //绑定抽奖按钮
    private fun bindLotteryButton() {
        taskInfo?.run {
            // Any pulse left from a previous bind is stopped first; only the two join states start
            // it again.
            btnBottom.clearAnimation()
            val isFinished = taskFinished()
            if (!isFinished) {
                tvWinUsers.visibility = View.GONE
                btnBottom.visibility = View.VISIBLE

                tvRepeatTips.visibility = View.GONE
                tvJoinedTip.visibility = View.GONE
                // The user has not joined yet, so the pulsing join button is shown; the joined tip
                // appears only for share events (eventType 2).
                if (!userFinished()) {
                    btnBottom.isEnabled = true
                    btnBottom.text = ""
                    tvJoinedTip.visibility = if (this.eventType == 2) View.VISIBLE else View.GONE

                    btnBottom.setOnClickListener {
                        joinActivity()
                    }
                    startButtonAnimation(btnBottom)
                } else if (this.eventType == 2) {
                    btnBottom.text = ""
                    btnBottom.isEnabled = true
                    btnBottom.setOnClickListener {
                        joinActivity()
                    }
                    startButtonAnimation(btnBottom)

                    tvRepeatTips.visibility = View.VISIBLE
                    tvRepeatTips.run {
                        text = SpannableStringBuilder().append("邀请好友助力可提高中奖率")
                            .append(SpanUtils().appendSpace(5.toDp()).create())
                            .append(getHighLightSpan("" + joinCount + "", object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    //查看邀请的用户
                                    InvitedUserListDialogFragment.newInstance(taskId, taskType).display(this@ShopWelfareTaskView.context)
                                }
                            }))
                            .append(SpanUtils().appendImage(R.drawable.ic_goto_invite_user_list, 2)
                                .create())
                        // movementMethod 原因是上面用了 setClickSpan 需要开启这个功能
                        movementMethod = LinkMovementMethod.getInstance()

                        // Keeps a tap on the clickable span from flashing a selection background.
                        highlightColor = Color.TRANSPARENT

                    }
                } else {
                    btnBottom.text = ""
                    btnBottom.isEnabled = false
                }
            } else {
                // Task finished: a user who did not finish gets a disabled button, and a user who
                // finished without winning gets the winners link instead of the button. A winner
                // can receive the award unless that is blocked, or otherwise opens the prize
                // order.
                if (!userFinished()) {
                    tvWinUsers.visibility = View.GONE
                    btnBottom.visibility = View.VISIBLE
                    btnBottom.isEnabled = false
                    btnBottom.text = ""
                } else if (!userWin()) {
                    //您已完成任务
                    tvWinUsers.visibility = View.VISIBLE
                    btnBottom.visibility = View.GONE
                } else {
                    tvWinUsers.visibility = View.GONE
                    btnBottom.visibility = View.VISIBLE
                    btnBottom.isEnabled = true

                    // Only an explicit false blocks receipt, and it overrides the enabled state
                    // set just above.
                    if (allowReceive == false) {
                        btnBottom.text = notAllowReceiveReason
                        btnBottom.isEnabled = false
                    } else if (userWinButNotReceive()) {
                        btnBottom.text = ""
                        btnBottom.setOnClickListener {
                            requestReceiveAward()
                        }
                    } else {
                        btnBottom.text = "查看奖品订单"
                        btnBottom.setOnClickListener {
                            openOrder()
                        }
                    }
                }
            }
            // Set in every branch, although tvWinUsers is visible only when the user finished
            // without winning.
            tvWinUsers.setOnClickListener {
                showWinningUsers()
            }
        }
    }

    //绑定分享按钮
    @SuppressLint("")
    private fun bindShareButton() {
        // The button is first reset to visible, enabled and still. Unfinished tasks are delegated
        // to ShopWelfareTaskButtons together with the host callbacks.
        taskInfo?.run {
            tvWinUsers.visibility = View.GONE
            btnBottom.visibility = View.VISIBLE
            btnBottom.isEnabled = true
            btnBottom.clearAnimation()

            if (!taskFinished()) {
                ShopWelfareTaskButtons.bindButton(this, btnBottom, false,
                        toFinishClick = toFinishClick,
                        onLottery = onLottery,
                        onReceiveAward = onReceiveAward)
            } else {
                if (userFinished()) {
                    // userStatus 100 leads to a lottery when awardType is 2 and to award receipt
                    // otherwise; 200 and 350 disable the button, 300 offers receipt and 400 opens
                    // the order. Any other value keeps the text and click listener from the
                    // previous bind, with the button enabled.
                    when (userStatus) {
                        100 -> {
                            if (awardType == 2) {
                                btnBottom.text = "已完成，去抽奖>"
                                btnBottom.setOnClickListener {
                                    requestLottery()
                                }
                            } else {
                                if (allowReceive == false) {
                                    btnBottom.text = notAllowReceiveReason
                                    btnBottom.isEnabled = false
                                } else {
                                    btnBottom.text = ""
                                    btnBottom.setOnClickListener {
                                        requestReceiveAward()
                                    }
                                }
                            }
                        }
                        200 -> {
                            btnBottom.text = "已抽奖，未中奖"
                            btnBottom.isEnabled = false
                        }
                        300 -> {
                            if (allowReceive == false) {
                                btnBottom.text = notAllowReceiveReason
                                btnBottom.isEnabled = false
                            } else {
                                btnBottom.text = ""
                                btnBottom.setOnClickListener {
                                    requestReceiveAward()
                                }
                            }
                        }
                        350 -> {
                            btnBottom.text = "奖品已被领完"
                            btnBottom.isEnabled = false
                        }
                        400 -> {
                            btnBottom.text = "查看奖品订单"
                            btnBottom.setOnClickListener {
                                openOrder()
                            }
                        }
                    }
                } else {
                    btnBottom.text = "活动已结束，任务未完成"
                    btnBottom.isEnabled = false
                }
            }
            tvRepeatTips.visibility = View.GONE
            tvWinUsers.setOnClickListener {
                showWinningUsers()
            }
        }
    }

    //更新邀请用户列表
    private fun updateInviteUsers() {
        taskInfo?.run {
            val items = arrayListOf<InvitedUserInfo>()
            // A new adapter is created on every bind. At most four invitees are shown, followed by
            // one empty InvitedUserInfo item rendered by InvitedUserVb. For example, six invitees
            // give 4 + 1 = 5 items, while a null or empty list gives none and hides both the list
            // and its label.
            recyclerViewInviteUsers.adapter = MultiTypeAdapter().apply {
                register(InvitedUserInfo::class.java, InvitedUserVb(taskId, taskType))
                setItems(items)

                if (!invitedList.isNullOrEmpty()) {
                    items.clear()
                    items.addAll(if (invitedList!!.size > 4) invitedList!!.subList(0, 4) else invitedList!!)

                    if (invitedList!!.isNotEmpty()) {
                        items.add(InvitedUserInfo())
                    }
                }

                // The adapter was given items before it was filled, so it is notified after
                // filling.
                notifyDataSetChanged()
            }
            recyclerViewInviteUsers.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerViewInviteUsers.visibility = if (recyclerViewInviteUsers.adapter!!.itemCount > 0) View.VISIBLE else View.GONE
            tvInviteUsers.visibility = if (recyclerViewInviteUsers.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    //参与活动
    private fun joinActivity() {
        taskInfo?.run {
            // When allowed, the task is handed to ShopWelfareUtil and then toFinishClick runs.
            // Otherwise a toast is shown from notAllowReason and a generic retry message.
            if (allow) {
                ShopWelfareUtil.onTaskClick(context, this)
                toFinishClick()
            } else {
                ToastUtils.showToast(notAllowReason, "无法参与活动，请稍后再试")
            }
        }
    }

    //直接请求抽奖
    private fun requestLottery() {
        taskInfo?.run {
            // The map turns both a failed response and a missing payload into an exception, so
            // both end up in the error handler, which only logs. On success the animation dialog's
            // callback opens either the winning dialog or the not-winning dialog.
            ShopWelfareCore.instance.requestLottery(taskId).map {
                if (!it.success() || it.data == null) {
                    throw IllegalStateException(it.toString())
                }
                it.data!!
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    //请求抽奖动画
                    FreeBuyAnimDialogFragment.newInstance(giftName ?: "", {
                        // 中奖界面
                        if (it.winning) {
                            WinningDialogFragment.newInstance(it.taskId, it.sellerId).display(context)
                        } else { //没有中奖
                            FreeBuyNotWinDialogFragment().display(context)
                        }
                    }).let {
                        it.display(context)
                    }
                    // Runs immediately after the animation dialog is displayed, not after the
                    // result dialog.
                    onLottery()
                }, {
                    logWarn("requestLottery error! $it")
                })
        }
    }

    //请求领取奖品
    private fun requestReceiveAward() {
        taskInfo?.run {
           ShopWelfareUtil.receiveAward(context, taskId) {
               if (it) {
                   onReceiveAward()
               }
           }
        }
    }

    //打开订单
    private fun openOrder() {
        taskInfo?.run {
            // A null or empty orderSeq means the order is not ready yet, so a toast is shown
            // instead of navigating.
            if (orderSeq.isNullOrEmpty()) {
                ToastUtils.showToast("奖品订单生成中，请稍后查看待支付订单")
            } else {
                NavigationUtils.openWebPageEncodedD(context.findFragmentActivity(), orderSeq)
            }
        }
    }

    //显示中奖名单
    private fun showWinningUsers() {
        taskInfo?.run {
            // The winners dialog takes the task type as a string; onOpenWinUsers is called right
            // after it is displayed.
            WinningUserListDialogFragment.newInstance(taskId, taskType.toString()).display(context)
            onOpenWinUsers()
        }
    }

    /**
     * Loaded on first use and then reused across binds.
     */
    private var buttonAnimation : Animation? = null

    private fun startButtonAnimation(view: View) {
        // The running animation is cleared before the shared Animation starts again, so a restart
        // begins from the start.
        view.clearAnimation()
        if (buttonAnimation == null) {
            buttonAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_shop_welfare_panel_button)
        }
        buttonAnimation?.run {
            view.startAnimation(this)
        }
    }

    /**
     * 可点击的带颜色的Span
     */
    private class ColoredClickSpan(private val color: Int,
                                   private val listener: View.OnClickListener) : ClickableSpan() {

        override fun onClick(widget: View) {
            listener.onClick(widget)
        }

        /**
         * super applies the default link colour and underline, so both are overridden afterwards
         * with the given colour and no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.run {
                isUnderlineText = false
                color = this@ColoredClickSpan.color
            }
        }
    }
}
