/*
 * Drives the welfare bubble in a live room. It fetches the current anchor's hot task and fills the
 * bubble with the gift, prices, requirement and countdown. It then picks the bottom button and the
 * bubble's tap action from whether the logged-in user is a seller and from the task type. The
 * taskInfo field is the shared state: bus events replace it, clear it or patch its user status,
 * and timers compare a captured task id against it so callbacks for a replaced task do nothing. A
 * lottery broadcast fills an SVGA animation with winner names and avatars, and when the animation
 * ends a winning or winner-list dialog opens.
 */
package com.yy.onepiece.watchlive.component.presenter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextPaint
import android.view.View
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.ShopWelfareProtocol
import com.cynelix.core.shopwelfare.bean.AwardRecordInfo
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.user.bean.UserInfo
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.parseColorOrDefault
import com.yy.common.util.truncate
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.marketingtools.EventReporter
import com.yy.onepiece.marketingtools.SellerShopWelfareTaskListDialogFragment
import com.yy.onepiece.marketingtools.ShopWelfareShareDialogFragment
import com.yy.onepiece.marketingtools.ShopWelfareTaskDialogFragment
import com.yy.onepiece.marketingtools.ShopWelfareUtil
import com.yy.onepiece.marketingtools.WinningDialogFragment
import com.yy.onepiece.marketingtools.WinningUserListDialogFragment
import com.yy.onepiece.marketingtools.control.ShopWelfareTaskButtons
import com.yy.onepiece.watchlive.component.presenterapi.IShopWelfareBubbleComponentView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * 观看直播间福利气泡
 */
class ShopWelfareBubblePresenter : TemplatePresenter<IShopWelfareBubbleComponentView>() {

    /**
     * Task currently shown. Null, or a task with a non-positive id, means the bubble is hidden.
     */
    private var taskInfo: ShopWelfareTaskInfo? = null
    /**
     * Created in attachView and cleared in detachView, so playLotteryAnim returns early once the
     * view is detached.
     */
    private var svgaParser: SVGAParser? = null
    /**
     * Id of the last task whose lottery broadcast was handled. A repeat broadcast with the same id
     * is ignored.
     */
    private var lastAnimTaskId = 0L
    /**
     * Default avatar, decoded lazily on first need and then reused for every record that lacks an
     * avatar URL.
     */
    private var avatarBitmap: Bitmap? = null

    override fun attachView(view: IShopWelfareBubbleComponentView?) {
        super.attachView(view)
        // Fetches the hot task for the anchor of the channel being watched. Later anchor switches
        // arrive through onAnchorChanged.
        loadHotTask(ChannelCore.getInstance().getCurrentChannelAnchorUid())
        view?.apply {
            svgaParser = SVGAParser(context)
        }
    }

    override fun detachView() {
        super.detachView()
        // With the parser gone, any later lottery broadcast skips the animation and its dialog.
        svgaParser = null
    }

    private fun loadHotTask(anchorUid: Long) {
        // A zero or negative uid means no anchor is known, so no request is sent.
        if (anchorUid <= 0L) return

        ShopWelfareCore.instance
            .queryHotTask(anchorUid)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe( { response ->
                if (response.success()) {
                    // Only a successful response touches the UI. Errors are logged by
                    // QueryHotTaskErrorConsumer and leave the current bubble unchanged.
                    onTaskInfoLoaded(response.data)
                    // Tasks from the query pass true here, so a taskType 2 task hides after 30
                    // seconds. Replacements from onTaskInfoChanged pass false and get 1 minute
                    // instead.
                    scheduleAutoDismiss(true)
                }
            }, QueryHotTaskErrorConsumer )
    }

    /**
     * Hides the bubble after a delay chosen when this is called. taskType 1 always waits 5
     * minutes; any other task waits 30000 ms when replacedByNewTask is true and 60000 ms when it
     * is false.
     */
    private fun scheduleAutoDismiss(replacedByNewTask: Boolean) {
        val taskInfo = taskInfo ?: return
        // Captured so the timer can tell whether another task took the bubble while it was
        // waiting.
        val taskId = taskInfo.taskId
        Flowable
            .timer(
                when {
                    taskInfo.taskType == 1 -> TimeUnit.MINUTES.toMillis(5)

                    replacedByNewTask -> TimeUnit.SECONDS.toMillis(30)

                    // 最普通的间隔
                    else -> TimeUnit.MINUTES.toMillis(1)
                },
                TimeUnit.MILLISECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe( Consumer {
                // If taskInfo now holds a different task, or is null, the dismissal is dropped, so
                // a newer task's bubble stays visible.
                LogHelper.info(TAG, "autoDismiss $taskId ${this.taskInfo?.taskId}")
                // 不是本任务
                if (taskId != this.taskInfo?.taskId) {
                    return@Consumer
                }

                LogHelper.info(TAG, "autoDismiss dismiss")
                view.setBubbleViewVisible(false)
            }, AutoDismissErrorConsumer )
    }

    /**
     * 查询到新任务后，刷新 UI
     */
    private fun onTaskInfoLoaded(taskInfo: ShopWelfareTaskInfo?) {
        LogHelper.info(TAG, "onGetTaskInfo")
        // Assigned before the null check, so an invalid or null task also clears the state that
        // timers and event handlers read.
        this.taskInfo = taskInfo
        if (taskInfo == null || taskInfo.taskId <= 0) {
            view.setBubbleViewVisible(false)
            return
        }

        view.setBubbleViewVisible(true)
        view.setProductCover(taskInfo.giftPicture ?: "")
        if (taskInfo.taskType == 1) {
            // The gift count is shown only for taskType 1, and the price call receives the same
            // flag.
            view.setProductNum(taskInfo.giftNumber)
        }
        view.setProductPrice(taskInfo.giftPresentPrice, taskInfo.taskType == 1)
        view.setMarketPrice(taskInfo.giftMarketPrice)
        // These three steps read the field assigned above, so they must run after that assignment.
        updateRequirementText()
        startCountdown()
        updateBottomButton()
    }

    /**
     * Maps eventType 1, 2 and 3 to speaking in public chat, sharing the room and inviting count
     * friends. Any other value gives an empty text. The seller flag is passed along so the view
     * can render the text differently for sellers.
     */
    private fun updateRequirementText() {
        taskInfo?.apply {
            val text = when (eventType) {
                1 -> "公屏发言"
                2 -> "分享直播间"
                3 -> "邀请${count}位好友"
                else -> ""
            }
            view.setRequirementText(text, isSellerUser())
        }
    }

    /**
     * Redraws the remaining time and reschedules itself: every 100 ms when under one minute
     * remains, every 1000 ms otherwise. For example, 59000 ms left shows seconds and ticks every
     * 100 ms, while 61000 ms left shows minutes and ticks every second.
     */
    private fun startCountdown() {
        val taskInfo = taskInfo ?: return
        val leftMs = taskInfo.getRealtimeLeftTime()

        // 少于一分钟显示秒
        val showSecond = leftMs < TimeUnit.MINUTES.toMillis(1)
        view.setTime(leftMs, showSecond)

        val delayMs = if (showSecond) {
            100
        } else {
            1000
        }.toLong()
        // While time remains, the next tick calls this method again and re-reads the current
        // taskInfo.
        if (leftMs > 0) {
            Flowable
                .timer(delayMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe( Consumer {
                    startCountdown()
                }, UpdateTimeErrorConsumer )
        } else {
            // Once time runs out, waits 3 seconds. If the same task is still shown and still has
            // no time left, it reloads the hot task for the current anchor.
            val taskId = taskInfo.taskId
            Flowable
                .timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    if (taskId == this.taskInfo?.taskId && taskInfo.getRealtimeLeftTime() <= 0L) {
                        LogHelper.debug(TAG, "taskId ${taskInfo.taskId} not finished, queryHotTask")
                        loadHotTask(ChannelCore.getInstance().getCurrentChannelAnchorUid())
                    }
                })
        }
    }

    @SuppressLint("CheckResult")
    private fun updateBottomButton() {
        // Rebinds the bottom button and the bubble tap for the current task. It runs after each
        // load and after each user status change.
        val taskInfo = taskInfo ?: return
        when {
            // 主播
            isSellerUser() -> {
                // 分享引流
                view.setBottomButton(
                    text = "分享引流",
                    showNeedLevel = true,
                    clickListener = View.OnClickListener {
                        // Sellers get a share button that opens the share dialog marked as coming
                        // from the bubble. Tapping the bubble itself opens the seller task list
                        // for this task type. Both use the task captured at bind time.
                        val dialog = ShopWelfareShareDialogFragment.newInstance(
                            taskInfo.taskId,
                            taskInfo.taskType,
                            taskInfo.sellerId,
                            true
                        )
                        dialog.isFromBubble = true
                        dialog.display(view.context)
                    }
                )

                view.getBubbleView().setOnClickListener {
                    SellerShopWelfareTaskListDialogFragment.newInstance(
                        taskInfo.taskType
                    ).display(view.context)
                }
            }

            // 非主播
            else -> {
                when {
                    // For taskType 1, the button depends on participation. Finished users on an
                    // eventType 2 task get an invite button, other finished users get a waiting
                    // label with no click action, and everyone else gets the join button.
                    taskInfo.taskType == 1 -> {
                        // 已参与
                        if (taskInfo.userFinished()) {
                            // 助力
                            if (this.taskInfo?.eventType == 2) {
                                view.setBottomButton(
                                    text = "邀请助力",
                                    showNeedLevel = true,
                                    clickListener = View.OnClickListener {
                                        ShopWelfareUtil.onTaskClick(view.context, taskInfo)
                                    }
                                )
                            }
                            // 已参与
                            else {
                                view.setBottomButton(
                                    text = "等待开奖",
                                    showNeedLevel = false,
                                    clickListener = null
                                )
                            }
                        }
                        // 未参与
                        else {
                            view.setBottomButton(
                                "参与抽奖",
                                true,
                                View.OnClickListener {
                                    // Reports action "2" with the task id before refetching the
                                    // task.
                                    EventReporter.reportActionWithValue("2", taskInfo.taskId)
                                    // Refetches the task on an IO thread with a 2-second timeout
                                    // and handles the result on the main thread. Fresh data goes
                                    // to onTaskClick when present. Null data, or any error
                                    // including the timeout, falls back to the task bound with the
                                    // button, so onTaskClick runs exactly once per click.
                                    val observable = ShopWelfareCore.instance
                                        .queryTaskInfo(taskInfo.taskId, taskInfo.sellerId)
                                        .subscribeOn(
                                            Schedulers.io()
                                        )
                                        .timeout(2L, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                    observable.subscribe(
                                    { response ->
                                        if (response.data != null) {
                                            ShopWelfareUtil
                                                .onTaskClick(
                                                    view.context,
                                                    response.data!!
                                                )
                                        } else {
                                            ShopWelfareUtil
                                                .onTaskClick(view.context, taskInfo)
                                        }
                                    }) { e ->
                                        ShopWelfareUtil.onTaskClick(
                                            view.context,
                                            taskInfo
                                        )
                                        EventReporter.reportActionWithValue("2", taskInfo.taskId)
                                    }
                                }
                            )
                        }
                    }

                    // taskType 2 hands the button to ShopWelfareTaskButtons in compact mode. Only
                    // the first callback does anything: it reports action "13" with the task id.
                    taskInfo.taskType == 2 -> {
                        ShopWelfareTaskButtons.bindButton(
                            info = taskInfo,
                            btnBottom = view.getBottomButton(),
                            isCompact = true,
                            {
                                EventReporter.reportActionWithValue("13", taskInfo.taskId)
                            }, {}, {}
                        )
                    }
                }

                // For any non-seller, tapping the bubble opens the task dialog for this task and
                // seller.
                view.getBubbleView().setOnClickListener {
                    ShopWelfareTaskDialogFragment.newInstance(
                        taskInfo.taskId,
                        taskInfo.sellerId
                    ).display(view.context)
                }
            }
        }
    }

    /**
     * Only events flagged needReplace take over the bubble. The replacement is then dismissed
     * after 1 minute, or 5 minutes for taskType 1, because replacedByNewTask is false.
     */
    @BusEvent
    fun onTaskInfoChanged(info: ShopWelfareTaskInfo) {
        LogHelper.info(TAG, "onEvent $info")
        if (info.needReplace) {
            onTaskInfoLoaded(info)
            scheduleAutoDismiss(false)
        }
    }

    /**
     * Clears the bubble only when the finished task is the one shown. Broadcasts for other tasks,
     * or while nothing is shown, are ignored.
     */
    @BusEvent
    fun onTaskRemoved(bc: ShopWelfareProtocol.TaskFinishBc) {
        LogHelper.info(TAG, "onEvent $bc")
        val taskInfo = taskInfo ?: return
        // 结束任务
        if (taskInfo.taskId != bc.taskId) return
        onTaskInfoLoaded(null)
    }

    /**
     * Patches the shown task in place. userStatus and count are always set; bc.count goes to
     * finishCount for taskType 2 and to joinCount otherwise. Only the bottom button is rebound
     * afterwards.
     */
    @BusEvent
    fun onTaskStatusChanged(bc: ShopWelfareProtocol.UserStatusChangeBc) {
        LogHelper.info(TAG, "onEvent $bc")
        val taskInfo = taskInfo ?: return
        // 刷新任务状态
        if (bc.taskId != taskInfo.taskId) return
        taskInfo.userStatus = bc.userStatus
        taskInfo.count = bc.sumCount
        if (taskInfo.taskType == 2) {
            taskInfo.finishCount = bc.count
        } else {
            taskInfo.joinCount = bc.count
        }
        updateBottomButton()
    }

    /**
     * Shows a toast for limit codes 1 to 3: won too often, old customers only, new customers only.
     * Any other code does nothing.
     */
    @BusEvent
    fun onLotteryResult(bc: ShopWelfareProtocol.JoinUserLimitBc) {
        when (bc.limitCode) {
            1 -> {
                ToastUtil.show("你已中奖多次，把机会留给别人吧")
            }

            2 -> {
                ToastUtil.show("该活动仅限店铺老客参与")
            }

            3 -> {
                ToastUtil.show("该活动仅限店铺新客参与")
            }

            else -> {
            }
        }
    }

    /**
     * The id is recorded before the animation is attempted, so a second broadcast for the same
     * task is ignored even when the first produced no animation.
     */
    @BusEvent
    fun onAwardWinners(bc: ShopWelfareProtocol.TimerLotteryBc) {
        LogHelper.info(TAG, "onEvent $bc")

        // 避免同一个任务多次执行动画
        if (bc.taskId == lastAnimTaskId) {
            LogHelper.info(TAG, "ignore for lastAnimTaskId $lastAnimTaskId shown")
            return
        }
        lastAnimTaskId = bc.taskId

        // The logged-in user's own record, if present. Requiring a positive buyerId stops a zero
        // userId from matching a zero buyerId.
        val myAward = bc.result.firstOrNull {
            it.buyerId == AuthCore.getInstance().userId && it.buyerId > 0L
        }

        // onDone runs only when the animation finishes. It opens the winning dialog when the user
        // won, otherwise the winner list with autoDismiss and showNotWin set.
        playLotteryAnim(
            bc = bc,
            myAward = myAward,
            onDone = {
                val context = view?.context ?: return@playLotteryAnim

                if (myAward != null) {
                    WinningDialogFragment.newInstance(bc.taskId, bc.sellerId).display(context)
                } else {
                    with(bc) {
                        WinningUserListDialogFragment.newInstance(
                            taskId,
                            taskType,
                            result,
                            joinCount,
                            autoDismiss = true,
                            showNotWin = true
                        ).display(context)
                    }
                }
            }
        )
    }

    /**
     * Decodes the animation from a URL, fills its text and image slots, plays it once, then calls
     * onDone. It returns without calling onDone in four cases: the result list is null or empty,
     * the view has no SVGA image view, the parser has been cleared, or parsing fails (which is
     * only logged).
     */
    private fun playLotteryAnim(
        bc: ShopWelfareProtocol.TimerLotteryBc,
        myAward: AwardRecordInfo?,
        onDone: () -> Unit
    ) {
        if (bc.result == null || bc.result.isEmpty()) return
        val imageView = view?.getSVGAImageView() ?: return
        val parser = svgaParser ?: return
        parser.decodeFromURL(
            URL("http://assets.example/YmE1N2ViMjAtMTFmOC00ZTkwLTliYzktNjk0NGExMWU4ZWZh.svga"),
            object : SVGAParser.ParseCompletion {
                override fun onError() {
                    LogHelper.error(imageView.TAG, "lotteryAnim parse error!")
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    imageView.stopAnimation()
                    // Slot key for the prize text, which is bc.extraInfo truncated to 9
                    // characters.
                    val tag = "jiangpin"
                    val dynamicEntity = SVGADynamicEntity()
                    dynamicEntity.setDynamicText(
                        truncate(bc.extraInfo, 9),
                        TextPaint().apply {
                            color = parseColorOrDefault("#fff158")
                            textSize = 32f
                        },
                        tag
                    )
                    val paint = TextPaint().apply {
                        color = parseColorOrDefault("#fff8ce")
                        textSize = 30f
                    }

                    // Winners come first, then non-winners. Together they form the pool that fills
                    // the ten slots.
                    val awards = mutableListOf<AwardRecordInfo>().also {
                        it.addAll(bc.result)
                        if (!bc.notWinners.isNullOrEmpty()) {
                            it.addAll(bc.notWinners)
                        }
                    }

                    // 头像地址为空时使用默认头像
                    val loadAvatar = { url: String?, key: String ->
                        if (url.isNullOrEmpty()) {
                            // The default portrait is decoded from resources once, then shared by
                            // every slot that needs it.
                            if (avatarBitmap == null) {
                                avatarBitmap =
                                    BitmapFactory.decodeResource(
                                        AppUtils.getContext().resources,
                                        R.drawable.default_portrait_140_140
                                    )
                            }
                            dynamicEntity.setDynamicImage(avatarBitmap!!, key)
                        } else {
                            dynamicEntity.setDynamicImage(url, key)
                        }
                    }

                    //替换头像
                    val tous = arrayOf(
                        "tou1",
                        "tou2",
                        "tou3",
                        "Bitmap7",
                        "Bitmap1",
                        "tou6",
                        "Bitmap5",
                        "Bitmap3",
                        "tou9",
                        "tou10"
                    )
                    //替换名称
                    val names = arrayOf(
                        "name1",
                        "name2",
                        "name3",
                        "Bitmap8",
                        "Bitmap2",
                        "name6",
                        "Bitmap6",
                        "Bitmap4",
                        "name9",
                        "name10"
                    )


                    // The ten slots pair tous[i] for the avatar with names[i] for the name. Slot 0
                    // takes the user's own record when they won; every other slot takes awards[i %
                    // size]. For example, with 3 records and no win, slots 0 to 9 take records
                    // 0,1,2,0,1,2,0,1,2,0.
                    val myUserId = AuthCore.getInstance().userId
                    for (i in 0..9) {
                        val record = if (i == 0 && myAward != null) {
                            myAward
                        } else {
                            awards[i % awards.size]
                        }
                        // A missing nickname leaves the name slot blank; otherwise the name is
                        // truncated to 6 characters.
                        val userName = record.nickname?.run {
                            truncate(this, 6)
                        } ?: ""
                        dynamicEntity.setDynamicText(userName, paint, names[i])
                        loadAvatar(record.headPortrait, tous[i])
                    }

                    // 自身不在结果中时，查询自己的信息
                    if (myAward == null && myUserId > 0L) {
                        // When the user is not among the records, the task is queried again.
                        // Results passing ShopWelfareTaskFinishedPredicate are mapped by
                        // LoginUserInfoMapper to a UserInfo. After a 1.5-second delay, that user's
                        // name and avatar overwrite slot 1.
                        view?.run {
                            ShopWelfareCore.instance
                                .queryTaskInfo(bc.taskId, bc.sellerId)
                                .filter(ShopWelfareTaskFinishedPredicate.instance)
                                .map(LoginUserInfoMapper<Any, UserInfo>())
                                .delay(1500L, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .`as`(bindToLifecycle())
                                .subscribe({ userInfo ->
                                    val userName =
                                        truncate(userInfo.nickName, 6)
                                    dynamicEntity.setDynamicText(userName, paint, names[1])
                                    loadAvatar(userInfo.fixIconUrl, tous[1])
                                }, { e ->
                                    LogHelper.error(
                                        imageView.TAG,
                                        "luckyDrawAnim queryTaskInfo error! $e"
                                    )
                                })
                        }
                    }

                    // The dynamic entity keeps being updated after this point, so the late slot-1
                    // write from the query above still lands on the drawable.
                    val drawable = SVGADrawable(videoItem, dynamicEntity)
                    imageView.setImageDrawable(drawable)
                    imageView.visibility = View.VISIBLE
                    // Plays a single time. onFinished hides the view again and then calls onDone
                    // to open the dialog.
                    imageView.loops = 1
                    imageView.callback = object : SVGACallback {
                        override fun onPause() {}
                        override fun onFinished() {
                            imageView.visibility = View.GONE
                            onDone()
                        }

                        override fun onRepeat() {}
                        override fun onStep(frame: Int, percentage: Double) {}
                    }
                    imageView.startAnimation()
                }
            })
    }

    /**
     * 主播切换
     */
    @Observe(cls = IChannelClient::class)
    fun onAnchorChanged(anchorUid: Long) {
        LogHelper.info(TAG, "onCurrentChannelAnchorUidChange $anchorUid")
        // Reloads the task for the new anchor. A uid of zero or less returns early in loadHotTask,
        // leaving the previous bubble as it was.
        loadHotTask(anchorUid)
    }

    /**
     * A user counts as a seller while broadcasting mobile live or when the AssistantCore is2Seller
     * chain is true. Sellers get the share button and the seller task list.
     */
    private fun isSellerUser(): Boolean {
        return MobileLiveCoreImpl.getInstance()
            .isLoginUserMobileLive || AssistantCore.getInstance().is2Seller.is2Seller.is2Seller
    }

    /**
     * Stateless error consumers used by the subscriptions above; each one only logs under TAG.
     */
    private object QueryHotTaskErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            LogHelper.error(TAG, "queryHotTask error! $e")
        }
    }

    private object AutoDismissErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            LogHelper.error(TAG, "autoDismiss error! $e")
        }
    }

    private object UpdateTimeErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            LogHelper.error(TAG, "updateTime error! $e")
        }
    }

    companion object {

        private const val TAG = "ShopWelfareBubbleComponentPresenter"
    }
}
