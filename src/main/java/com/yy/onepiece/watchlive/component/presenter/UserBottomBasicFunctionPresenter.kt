/*
 * Backs the live-room bottom bar. On attach it builds a ShopWelfareCountdown on the view's time
 * view and lifecycle owner and asks ImUserCore for the stream owner's unread message count. It
 * also queries the share-earn rate. The share guide popup is shown once a minute has passed
 * (argument 1), or when a ManyTalkPeopleMsg arrives (argument 2). Both paths are suppressed while
 * shareTipShown, which mirrors the clean-screen state from CleanScreenState events, is true.
 */
package com.yy.onepiece.watchlive.component.presenter

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.broadcast.BroadcastProtocol
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.im.ImUserCore
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder
import com.cynelix.core.user.DistributorCore
import com.cynelix.core.user.bean.LiveRoomShareEarnInfo
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.mLog.LogHelper
import com.yy.common.util.MoneyFormatter
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.marketingtools.ShopWelfareCountdown
import com.yy.onepiece.watchlive.component.event.CleanScreenState
import com.yy.onepiece.watchlive.component.presenterapi.IUserBottomBasicFunctionView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * 观看直播页底部基础功能：分享引导提示、分享赚比例、店铺福利倒计时。
 */
class UserBottomBasicFunctionPresenter : TemplatePresenter<IUserBottomBasicFunctionView>() {
    companion object {
        const val TAG = "UserBottomBasicFunctionPresenter"
    }

    private var shopWelfareTimer : ShopWelfareCountdown? = null

    override fun attachView(mvpView: IUserBottomBasicFunctionView?) {
        super.attachView(mvpView)

        mvpView?.let {
            // Created only when a view is attached; detachView stops it and runWhenNoTask falls
            // back when it is null.
            shopWelfareTimer = ShopWelfareCountdown(it.getShopWelfareTimeView(), it.getLifecycleOwner())
        }

        ImUserCore.getInstance().queryUserNotReadMsgCount(MediaWatchVideoCoreHolder.core.getStreamUid())
        // Flowable.timer emits once, so this popup fires at most once per attach; bindToLifecycle
        // drops it if the lifecycle ends first.
        Flowable.timer(1, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe {
                    if(!shareTipShown) {
                        mvpView?.showGuideShareTipPopupWindow(1)
                    }
                }
        queryShareEarnRate()
    }

    override fun detachView() {
        super.detachView()
        shopWelfareTimer?.stop()
    }

    fun runWhenNoTask(noTaskRun: Runnable) {
        // The task goes to the countdown's showShareOrRun; when shopWelfareTimer is null, the
        // elvis branch runs it directly.
        shopWelfareTimer?.showShareOrRun(noTaskRun) ?: noTaskRun.run()
    }

    @Observe(cls = IEntClient::class)
    fun onEntProtocol(entProtocol: IEntProtocol) {
        if (entProtocol is BroadcastProtocol.ManyTalkPeopleMsg) {
            LogHelper.verbose(TAG, "onReceive entProtocol = $entProtocol")
            if(!shareTipShown) {
                view?.showGuideShareTipPopupWindow(2)
            }
        }
    }

    private var shareTipShown = false

    @BusEvent
    fun onShareTipEvent(event: CleanScreenState) {
        // Set from the clean-screen flag, so while the screen is cleaned both popup triggers are
        // skipped.
        shareTipShown = event.isCleanScreen()
    }

    private fun queryShareEarnRate() {
        // Only queried when logged in, for the current channel's anchor; failures go to
        // ShareEarnErrorHandler and are just logged.
        if(AuthCore.getInstance().isLogined) {
            DistributorCore.instance.getLiveRoomShareEarnInfo(ChannelCore.getInstance().currentChannelAnchorUid)
                .`as`(bindToLifecycle()).subscribe(Consumer<LiveRoomShareEarnInfo> {
                    // A zero or negative proportion leaves the view's label unchanged.
                    if(it.shareRakeProportion > 0) {
                        view?.setShareEarnMoneyRate("赚" + MoneyFormatter.formatPercent(it.shareRakeProportion))
                    }
                }, ShareEarnErrorHandler)
        }
    }
}
