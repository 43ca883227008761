/*
 * Drives the lucky-draw bubble for the current channel anchor. On attach and on anchor change it
 * queries the current draw, using the seller or buyer endpoint as chosen by isSellerMode, and
 * shows the bubble only while the task status is ON_GOING. Live create, join and finish
 * notifications keep luckyDrawInfo in step, filtered by anchor uid and taskId. The first matching
 * finish with OPEN_RESULT fetches the result; ResultConsumer plays the SVGA animation through
 * LotteryAnimCallback, and when playback ends showAwardResult opens a dialog based on the user's
 * role. readArguments must run before attachView for isMobileLive to affect the first query.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import android.graphics.Bitmap
import android.os.Bundle
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.bigfans.model.JoinLuckyDraw
import com.cynelix.core.bigfans.model.LuckyDrawInfo
import com.cynelix.core.bigfans.model.LuckyDrawResultBean
import com.cynelix.core.bigfans.model.LuckyJoinFinishBean
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.live.ILiveNotify
import com.opensource.svgaplayer.SVGAParser
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.marketingtools.control.GoldenLuckyDrawController
import com.yy.onepiece.mobilelive.template.component.presenterapi.IGoldenLuckyBubbleView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.URL

class GoldenLuckyBubblePresenter : TemplatePresenter<IGoldenLuckyBubbleView>() {


    companion object {
        const val TAG = "GoldenLuckyBubblePresenter"
        /**
         * SVGA file decoded by playAwardAnimation for the result animation.
         */
        const val LOTTERY_ANIM_URL = "http://assets.example/YmE1N2ViMjAtMTFmOC00ZTkwLTliYzktNjk0NGExMWU4ZWZh.svga"
    }

    /**
     * Set only by readArguments; when true, isSellerMode returns true regardless of AssistantCore.
     */
    private var isMobileLive = false

    /**
     * Created from the view's context in attachView and cleared in detachView; while it is null,
     * playAwardAnimation does nothing.
     */
    private var svgaParser: SVGAParser? = null

    /**
     * Last draw received from a query or a create notification; its taskId and taskStatus decide
     * which join and finish notifications are acted on.
     */
    internal var luckyDrawInfo: LuckyDrawInfo? = null

    /**
     * Default portrait cached here by LotteryAnimCallback, so it is decoded once and reused across
     * animations.
     */
    internal var bubbleBitmap: Bitmap? = null

    override fun attachView(view: IGoldenLuckyBubbleView?) {
        super.attachView(view)
        LogHelper.logVerbose(TAG, "onViewAttached")
        //判断是卖家还是买家调用不同的接口
        loadBubbleInfo()
        view?.let {
            svgaParser = SVGAParser(it.context)
        }

    }

    /**
     * Re-queries because both query paths and the seller filters in the notification handlers
     * depend on the current anchor uid.
     */
    @Observe(cls = IChannelClient::class)
    fun onChannelAnchorChanged(uid: Long) {
        LogHelper.logVerbose(TAG, "onCurrentChannelAnchorUidChange")
        loadBubbleInfo()
    }

    override fun detachView() {
        super.detachView()
        // Without a parser, later result animations are skipped, so no award dialog follows.
        svgaParser = null
    }

    fun readArguments(arguments: Bundle?) {
        arguments?.let {
            isMobileLive = it.getBoolean("is_mobile_live", false)
        }
    }


    /**
     * 创建抽奖
     */
    @Observe(cls = ILiveNotify::class)
    fun onLuckyDrawCreated(info: LuckyDrawInfo) {
        LogHelper.logVerbose(TAG, "receiveCreateLuckyDraw $info")
        // Drops draws created by anyone other than the current anchor.
        if (info.sellerId != ChannelCore.getInstance().currentChannelAnchorUid) {
            return
        }
        // With no known draw, 0 is compared. A repeated create for taskId 42 while 42 is current
        // returns early, so the bubble is not reset.
        val currentTaskId = luckyDrawInfo?.taskId ?: 0L
        if (info.taskId == currentTaskId) {
            return
        }
        luckyDrawInfo = info
        when (info.taskStatus) {
            //进行中才能展示
            GoldenLuckyDrawController.TaskStatus.ON_GOING.type -> {
                view?.setBubbleVisible(true, luckyDrawInfo)
            }
            else -> {
                view?.setBubbleVisible(false, luckyDrawInfo)
            }
        }
    }

    /**
     * 参加抽奖
     */
    @Observe(cls = ILiveNotify::class)
    fun onLuckyDrawJoined(info: JoinLuckyDraw) {
        LogHelper.logVerbose(TAG, "joinLuckyDraw $info")
        if (info.sellerId != ChannelCore.getInstance().currentChannelAnchorUid) {
            return
        }
        val currentTaskId = luckyDrawInfo?.taskId ?: 0L
        // Joins are applied only to the current task; with no known draw they are compared against
        // 0.
        if (info.taskId != currentTaskId) {
            return
        }
        // Join counts only refresh the bubble while the task is still ongoing.
        if (luckyDrawInfo?.taskStatus == GoldenLuckyDrawController.TaskStatus.ON_GOING.type) {
            view?.updateBubbleInfo(info)
        }
    }

    /**
     * 活动结束
     */
    @Observe(cls = ILiveNotify::class)
    fun onLuckyDrawFinished(info: LuckyJoinFinishBean) {
        LogHelper.logVerbose(TAG, "luckyDrawFinish $info")
        // Matches by taskId only; unlike the create and join handlers, there is no seller check
        // here.
        if (luckyDrawInfo?.taskId == info.taskId) {
            when (info.taskStatus) {
                //开奖、卖家结束、超时、审核失败时隐藏气泡
                GoldenLuckyDrawController.TaskStatus.OPEN_RESULT.type,
                GoldenLuckyDrawController.TaskStatus.SELLER_FINISH.type,
                GoldenLuckyDrawController.TaskStatus.TIME_OUT.type,
                GoldenLuckyDrawController.TaskStatus.FAILURE_AUDIT.type -> {
                    view?.setBubbleVisible(false, luckyDrawInfo)
                }
            }
        }
        // The third condition prevents a second result request. Status is set to OPEN_RESULT
        // before the request, so a repeated OPEN_RESULT finish for the same task fails this test.
        if (luckyDrawInfo?.taskId == info.taskId
                && info.taskStatus == GoldenLuckyDrawController.TaskStatus.OPEN_RESULT.type
                && luckyDrawInfo?.taskStatus != GoldenLuckyDrawController.TaskStatus.OPEN_RESULT.type) {
            //可以看领奖结果
            luckyDrawInfo?.taskStatus = GoldenLuckyDrawController.TaskStatus.OPEN_RESULT.type
            requestLuckyDrawResult(luckyDrawInfo!!.taskId)
        }
    }

    /**
     * The result is delivered on the main thread and bound to the lifecycle; success goes through
     * ResultConsumer to the animation, and errors are only logged.
     */
    private fun requestLuckyDrawResult(taskId: Long) {
        BigFansCoreImpl.instance.getLuckyDrawResult(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle2())
                .subscribe(ResultConsumer(this), ResultErrorConsumer)
    }


    /**
     * A buyer found in hitBuyerList gets the award-pictures dialog. One found only in
     * unhitBuyerList gets the coupon dialog with their join time. Anyone in neither list gets the
     * win list. Seller mode always gets the win list.
     */
    internal fun showAwardResult(bean: LuckyDrawResultBean) {
        val userId = AuthCore.getInstance().userId
        val isSellerMode = isSellerMode()
        if (!isSellerMode) {
            val hitMen = bean.hitBuyerList.find { it.userId == userId }
            if (hitMen != null) {
                //中奖只展示中奖面板
                view?.let {
                    GoldenLuckyDrawController.showAwardPicsDialog(bean.taskId, it.context, bean.awardPics, bean.awardSalesPrice, bean.awardUnderlinedPrice)
                }
            } else {
                val unhitMen = bean.unhitBuyerList.find { it.userId == userId }
                if (unhitMen != null) {
                    //没有中奖则展示优惠券面板
                    view?.let {
                        GoldenLuckyDrawController.showAwardDialog(it.context, bean.couponDiscountNum, bean.couponDiscountMaxAmount, unhitMen.joinTime.toLong(), bean.taskId)
                    }
                } else {
                    //用户是观众，展示中奖名单
                    view?.let {
                        GoldenLuckyDrawController.showWinList(it.context, bean.taskId)
                    }
                }
            }
        } else {
            //如果是卖家或者移动端直播   展示中奖名单面板
            view?.let {
                GoldenLuckyDrawController.showWinList(it.context, bean.taskId)
            }
        }
    }


    /**
     * True if the arguments flagged mobile live or AssistantCore reports the user as seller.
     */
    fun isSellerMode(): Boolean {
        return isMobileLive || AssistantCore.getInstance().is2Seller().is2Seller.is2Seller
    }

    private fun loadBubbleInfo() {
        // Official channels never query, so the bubble state is left untouched.
        if (ChannelCore.getInstance().isCurrentOfficialChannel) {
            return
        }
        val querySingle = if (isSellerMode()) {
            //如果是卖家   展示商家开奖信息
            querySellerLuckyDraw()
        } else {
            //如果是买家    展示主播开奖信息
            queryUserLuckyDraw()
        }
        // Same visibility rule as onLuckyDrawCreated, but without the taskId check; whatever the
        // query returns replaces luckyDrawInfo.
        querySingle.observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle2())
                .subscribe({ t ->
                    luckyDrawInfo = t
                    when (t.taskStatus) {
                        //进行中才能展示
                        GoldenLuckyDrawController.TaskStatus.ON_GOING.type -> {
                            view?.setBubbleVisible(true, luckyDrawInfo)
                        }
                        else -> {
                            view?.setBubbleVisible(false, luckyDrawInfo)
                        }
                    }
                }, QueryErrorConsumer)
    }

    /**
     * Runs only if the view supplies an image view and the parser exists. function runs after
     * playback finishes; on a parse error it never runs.
     */
    internal fun playAwardAnimation(bean: LuckyDrawResultBean, function: (LuckyDrawResultBean) -> Unit) {
        view?.getSVGAImageView()?.let {
            svgaParser?.decodeFromURL(URL(LOTTERY_ANIM_URL), LotteryAnimCallback(it, this, bean, function))
        }

    }


    /**
     * Seller query takes no arguments.
     */
    private fun querySellerLuckyDraw(): Single<LuckyDrawInfo> {
        return BigFansCoreImpl.instance.queryGoldenLuckyDrawBySeller()
    }

    /**
     * Buyer query is keyed by the current anchor uid.
     */
    private fun queryUserLuckyDraw(): Single<LuckyDrawInfo> {
        return BigFansCoreImpl.instance.queryGoldenLuckyDrawByUser(ChannelCore.getInstance().currentChannelAnchorUid)
    }


}
