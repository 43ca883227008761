/*
 * Drives the top information bar of a live room for both viewers and the broadcasting side,
 * pushing the anchor badge, rank, deduct-pay rate, channel id, online count and tip bubbles into
 * an IWatchLiveTopBasicInfoView. attachView seeds the view from ChannelCore's current state, and
 * the @Observe and @BusEvent methods run the same loaders again when channel, anchor,
 * subscription, mic or network events arrive. The loaders are RxJava Singles observed on the main
 * thread and bound to the presenter through bindToLifecycle. The anchor uid and the subscription
 * flag are shared state that the delayed tips, posted on the view's handler, read when they fire.
 * Back and list clicks pass through login checks, close-live confirmation and slide-channel
 * guidance before leaving the mic or the channel.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import androidx.fragment.app.Fragment
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.bigfans.model.AnchorBigFansStatus
import com.cynelix.core.bigfans.model.UserBadgeInfo
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.channel.client.IChannelUserInfoClient
import com.cynelix.core.channel.lunmai.ILunmaiNotify
import com.cynelix.core.channel.lunmai.LunmaiCore
import com.cynelix.core.channel.mic.IChannelMicNotify
import com.cynelix.core.channel.mic.MicInfo
import com.cynelix.core.channel.mic.athena.ChannelMicCore
import com.cynelix.core.channel.yyp.IYypChannelNotify
import com.cynelix.core.channel.yyp.YypChannelCore
import com.cynelix.core.channel.yyp.YypChannelUserInfo
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.consts.CoreError
import com.cynelix.core.live.ILiveNotify
import com.cynelix.core.live.ShopRankCore
import com.cynelix.core.mobilelive.IMobileLiveNotify
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.subscribe.ISubscribeNotify
import com.cynelix.core.subscribe.SubscribeCore
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.bean.UserInfo
import com.cynelix.core.util.BorderDrawable
import com.cynelix.core.vendor.VendorCore
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.MoneyFormatter
import com.yy.common.util.NetworkUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.findSupportFragmentManager
import com.yy.common.util.parseColorOrDefault
import com.yy.common.util.prefs.CommonPreferences
import com.yy.common.util.toDp
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.marketingtools.GoldenDeductPayInstructionDialog
import com.yy.onepiece.mobilelive.template.component.presenterapi.IWatchLiveTopBasicInfoView
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.watchlive.LiveCloseConfirm
import com.yy.onepiece.watchlive.WatchLiveViewPagerContainer
import com.yy.onepiece.watchlive.component.event.ShownHeightState
import com.yy.onepiece.watchlive.component.popup.FollowTipsPopupComponent
import com.yy.onepiece.watchlive.component.popup.OnlinePagerPopupComponent
import com.yy.onepiece.watchlive.component.util.BuyerBigFansStatusUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class WatchLiveTopBasicInfoPresenter @JvmOverloads constructor(private val isMobileLiving: Boolean = false) : TemplatePresenter<IWatchLiveTopBasicInfoView>() {

    /**
     * Anchor of the current channel as last passed to onAnchorUidChanged; subscription callbacks,
     * user info responses, delayed tips and the follow tips popup are all matched against it.
     */
    var currentAnchorUid: Long = 0L
        private set

    /**
     * Set only by onUserInfoResponse, when the response belongs to the current anchor and carries
     * no error.
     */
    private var userInfo: UserInfo? = null
    /**
     * Whether the user follows currentAnchorUid. It is kept by the three ISubscribeNotify
     * callbacks and read when the delayed tips fire; it starts false and is not reset here when
     * the anchor changes.
     */
    private var isSubscribed: Boolean = false

    /**
     * Checks the buyer's big-fans status for follow guidance; it is cancelled in detachView.
     */
    private val popupHelper = BuyerBigFansStatusUtils()

    override fun attachView(view: IWatchLiveTopBasicInfoView?) {
        // Runs first so the view reference is set before the calls below use it.
        super.attachView(view)
        // Feeds the current channel info and anchor uid through the same handlers that observe
        // later changes, so the bar is filled on attach; onAnchorUidChanged also starts the rank,
        // badge and deduct-rate queries.
        onChannelInfoChanged(ChannelCore.getInstance().channelInfo)
        onAnchorUidChanged(ChannelCore.getInstance().currentChannelAnchorUid)
        // Both tip schedulers post through the view's handler, so they depend on the view attached
        // above.
        scheduleFollowTips()
        scheduleLittleTips()
        checkMobileNetwork()
        refreshOnlineCount()
        // More is shown only to a viewer who is neither broadcasting nor is2Seller; the red packet
        // depends only on isMobileLiving.
        view?.showMore(!isMobileLiving && !isAssistantSeller)
        view?.showRedPacket(!isMobileLiving)
    }

    /**
     * 给头像加勋章
     */
    private fun loadBigFansBadge() {
        // Nothing is queried while the anchor uid is 0 or below.
        val uid = ChannelCore.getInstance().currentChannelAnchorUid
        if (uid > 0) {
            // Queries the anchor's big-fans status, swaps it for the badge through
            // BigFansBadgeFunction, then builds a BorderDrawable from two colour pairs: top and
            // bottom line colours first, then top and bottom background colours. Each colour
            // string goes through parseColorOrDefault, and a null or empty string becomes 0. Any
            // failure, including a closed program, reaches only BadgeErrorConsumer, so no badge is
            // shown.
            BigFansCoreImpl.instance
                    .queryAnchorBigFansStatus(ChannelCore.getInstance().currentChannelAnchorUid)
                    .flatMap(BigFansBadgeFunction)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe(Consumer { info ->
                        view?.showBigFansIcon(
                                info.iconUrl,
                                BorderDrawable(
                                        intArrayOf(
                                                if (info.colorAttr?.bgLineTop?.isNotEmpty() == true) info.colorAttr?.bgLineTop!!.parseColorOrDefault() else 0,
                                                if (info.colorAttr?.bgLineBottom?.isNotEmpty() == true) info.colorAttr?.bgLineBottom!!.parseColorOrDefault() else 0),
                                        intArrayOf(
                                                if (info.colorAttr?.bgTop?.isNotEmpty() == true) info.colorAttr?.bgTop!!.parseColorOrDefault() else 0,
                                                if (info.colorAttr?.bgBottom?.isNotEmpty() == true) info.colorAttr?.bgBottom!!.parseColorOrDefault() else 0), 1,
                                        10.toDp())
                        )
                    }, BadgeErrorConsumer)
        }
    }

    /**
     * 黄金抵扣比例
     */
    private fun loadDeductPayRate() {
        // The seed value is ignored. On the io scheduler, the map step decides whether the
        // seller-side rate applies: the user must be logged in and either broadcasting or
        // is2Seller. DeductRateFunction then picks the query. A positive rate is shown through
        // MoneyFormatter.formatAmount with a percent sign. A zero or negative rate, or a failed
        // query, passes an empty string instead.
        Single.just("")
                .map(object : Function<String, Boolean> {
                    override fun apply(t: String): Boolean {
                        return AuthCoreImpl.getInstance().isLogined && (isMobileLiving || AssistantCore.getInstance().is2Seller.is2Seller.is2Seller)
                    }
                })
                .flatMap(DeductRateFunction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer<Long> { rate ->
                    if (rate > 0) {
                        view?.showDeductPayRate("${MoneyFormatter.formatAmount(rate)}%")
                    } else {
                        view?.showDeductPayRate("")
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        LogHelper.logVerbose("WatchLiveTopBasicInfoPresenter", "queryDeductPayRate error is ${t.message}")
                        view?.showDeductPayRate("")
                    }
                })
    }

    /**
     * Maps the seller-side flag to a query: true asks for the seller's own rate, and false asks
     * for the rate tied to the current channel anchor's uid.
     */
    private object DeductRateFunction : Function<Boolean, Single<Long>> {
        override fun apply(t: Boolean): Single<Long> {
            return if (t) {
                BigFansCoreImpl.instance.queryLiveRoomDeductPayRateBySeller()
            } else {
                BigFansCoreImpl.instance.queryLiveRoomDeductPayRateByUser(ChannelCore.getInstance().currentChannelAnchorUid)
            }
        }
    }

    /**
     * A closed program or a blacklisted seller is turned into an error by throwing. This fails the
     * Single, so loadBigFansBadge goes to its error consumer instead of showing a badge. Otherwise
     * it fetches the badge for the current anchor uid and the logged-in user id.
     */
    private object BigFansBadgeFunction : Function<AnchorBigFansStatus, Single<UserBadgeInfo>> {
        override fun apply(status: AnchorBigFansStatus): Single<UserBadgeInfo> {
            if (status.isBlackListSeller || !status.isOpen) {
                throw IllegalAccessException("anchor not open big fan")
            }
            return BigFansCoreImpl.instance.getBadgeByUserId(ChannelCore.getInstance().currentChannelAnchorUid, AuthCoreImpl.getInstance().userId, false)
        }
    }

    /**
     * Shared error sink for the badge chain; it only logs and leaves the view untouched.
     */
    private object BadgeErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            LogHelper.logVerbose("WatchLiveTopBasicInfoPresenter", "queryAnchorBadgeInfo error ${t.message}")
        }
    }

    /**
     * Opens tab 0 of the online pager popup, and logged-out users are sent to login instead. A
     * viewer who is neither the anchor nor is2Seller gets the default tabs, while the anchor or
     * is2Seller gets the popup with multi-mic mode turned off.
     */
    fun onOnlineListClick() {
        EventStatisticReporter.reportClickSimple("3")
        if (!AuthCoreImpl.getInstance().isLogined) {
            view?.context?.let { context ->
                context.asFragmentActivity()?.let { activity ->
                    NavigationUtils.startLoginClearTask(activity)
                }
            }
        } else {
            template?.getComponent(OnlinePagerPopupComponent::class.java)?.let { popup ->
                popup.selectTab(0)
                if (AuthCoreImpl.getInstance().uid != ChannelCore.getInstance().currentChannelAnchorUid && !AssistantCore.getInstance().is2Seller.is2Seller.is2Seller) {
                    popup.showDefaultTabs()
                } else {
                    popup.setMultiMicMode(false)
                }
            }
        }
    }

    /**
     * Same routing as onOnlineListClick, but it opens tab 1 and sends no click report.
     */
    fun onFansListClick() {
        if (!AuthCoreImpl.getInstance().isLogined) {
            view?.context?.let { context ->
                context.asFragmentActivity()?.let { activity ->
                    NavigationUtils.startLoginClearTask(activity)
                }
            }
        } else {
            template?.getComponent(OnlinePagerPopupComponent::class.java)?.let { popup ->
                popup.selectTab(1)
                if (AuthCoreImpl.getInstance().uid != ChannelCore.getInstance().currentChannelAnchorUid && !AssistantCore.getInstance().is2Seller.is2Seller.is2Seller) {
                    popup.showDefaultTabs()
                } else {
                    popup.setMultiMicMode(false)
                }
            }
        }
    }

    fun onBackClick() {
        EventStatisticReporter.reportClickSimple("5")
        // confirmCloseLive gets the first chance to handle the press. Its callback acts only when
        // given true: it leaves the mic on a live template and the channel otherwise. When
        // confirmCloseLive returns false, a live template asks for an OK before leaving the mic,
        // and any other template leaves the channel at once.
        if (!LiveCloseConfirm.confirmCloseLive(view?.getDialogManager(), Consumer { isMicSetting ->
                    if (isMicSetting) {
                        if (isLiveTemplate()) {
                            leaveMic()
                        } else {
                            leaveChannel()
                        }
                    }
                })) {
            if (isLiveTemplate()) {
                view?.getDialogManager()?.showOkCancelTwoTextFromTop("你确定要关闭直播吗？", "", "", true, object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        leaveMic()
                    }

                    override fun cancel() {

                    }
                })
            } else {
                leaveChannel()
            }
        }
    }

    private fun leaveMic() {
        // Leaves the mic first, then either ends the broadcast or reports a stop result through
        // stopLiveIfNeeded.
        ChannelMicCore.core.reqLeaveMic()
        stopLiveIfNeeded()
    }

    /**
     * Not a pure query: showSlideGuidance clears its one-time preference, so the first true result
     * uses up the guidance.
     */
    fun canLeaveMic(): Boolean = !isMobileLiving && showSlideGuidance()

    private fun leaveChannel() {
        // If the slide guidance is shown on this press, the press only shows it. A later press,
        // with the preference cleared, leaves the channel and finishes the activity.
        if (!showSlideGuidance()) {
            LogHelper.logVerbose("WatchLiveTopBasicInfoPresenter", "leaveChannel")
            ChannelCore.getInstance().leaveChannel()
            view?.activity?.finish()
        }
    }

    /**
     * 停止直播
     */
    private fun stopLiveIfNeeded() {
        // Only when the logged-in user is the one broadcasting is a stop request sent and
        // VendorCore.endCurrentPresent called.
        if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()) {
            MobileLiveCoreImpl.getInstance().sendStopLiveReq()
            VendorCore.getVendorCore().endCurrentPresent(0)
        } else {
            // 未在开播时直接通知停止直播结果
            NotificationCenter.getObserver(IMobileLiveNotify::class.java).onStopLiveRsp(-1, 0, 0, 0, 0, 0)
        }
    }

    /**
     * 可滑动切换频道时，首次展示滑动切换引导，展示了则返回 true
     */
    private fun showSlideGuidance(): Boolean {
        (template?.componentRoot?.content as? WatchLiveViewPagerContainer)?.getSlideChannelManager()?.let { manager ->
            if (!manager.hasNextChannel() && !manager.hasPreChannel()) {
                // A container with neither a next nor a previous channel returns here without
                // touching the preference. If the content is not a WatchLiveViewPagerContainer, or
                // it has no manager, the check falls through to the preference.
                return false
            }
        }
        // The flag defaults to true and is cleared before the view is asked, so the guidance is
        // used up even when no view is attached or the view returns false.
        if (CommonPreferences.getInstance().getBoolean("GUIDANCE_SLIDE_CHANNEL_PRF", true)) {
            CommonPreferences.getInstance().putBoolean("GUIDANCE_SLIDE_CHANNEL_PRF", false)
            return view?.showSlideChannelGuidance() ?: false
        }
        return false
    }

    private val isAssistantSeller: Boolean
        get() {
            return AssistantCore.getInstance().is2Seller.is2Seller.is2Seller
        }

    private fun isLiveTemplate(): Boolean {
        // Template types 1 and 3 count as live templates; any other type, or no template at all,
        // does not.
        return when (this.template?.templateType) {
            1L,
            3L -> true
            else -> false
        }
    }

    @BusEvent
    fun onNetworkChanged(event: NetworkUtils.NetworkChangeEvent) {
        // Shows a toast only on a switch from Wifi or Unknown to Mobile, and the text depends on
        // whether the logged-in user is broadcasting.
        if ((event.oldType == NetworkUtils.ConnectivityType.Wifi || event.oldType == NetworkUtils.ConnectivityType.Unknown) && event.newType == NetworkUtils.ConnectivityType.Mobile) {
            ToastUtil.show(if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()) "正在使用移动流量直播" else "正在使用移动流量观看直播")
        }
    }

    @Observe(cls = ILiveNotify::class)
    fun onBigFansNotify() {
        loadBigFansBadge()
    }

    @Observe(cls = ILiveNotify::class)
    fun onDeductRateNotify() {
        loadDeductPayRate()
    }

    @Observe(cls = IChannelUserInfoClient::class)
    fun onOnlineCountChanged(count: Int) {
        // The count shown is read from ChannelCore by refreshOnlineCount.
        refreshOnlineCount()
    }

    @Observe(cls = IUserNotify::class)
    fun onUserInfoResponse(userId: Long, userInfo: UserInfo?, success: Boolean, error: CoreError?) {
        LogHelper.logVerbose("WatchLiveTopBasicInfoPresenter", "onRequestDetailUserInfo currentUid:$currentAnchorUid userId:$userId")
        // A zero uid, another user's response, an error or a null body leaves the stored info
        // unchanged.
        if (userId != 0L && userId == currentAnchorUid && error == null && userInfo != null) {
            this.userInfo = userInfo
        }
    }

    @Observe(cls = IChannelMicNotify::class)
    fun onMicInfoChanged(uid: Long, sid: Long, mic: MicInfo) {
        // Shows the tip only when the mic event concerns the logged-in user and the current
        // channel is official.
        if (AuthCoreImpl.getInstance().isLogined && AuthCoreImpl.getInstance().userId == uid && ChannelCore.getInstance().isCurrentOfficialChannel) {
            view?.showTipsOnOnlineButton("你被管理员抱上麦序了，快去看看")
        }
    }

    @Observe(cls = IChannelClient::class)
    fun onAnchorUidChanged(uid: Long) {
        LogHelper.logVerbose("WatchLiveTopBasicInfoPresenter", "onCurrentChannelAnchorUidChange uid:$uid current:$currentAnchorUid")
        // Stored before the loaders run, because later callbacks and delayed tips compare against
        // it.
        currentAnchorUid = uid
        loadRankInfo()
        loadBigFansBadge()
        showFollowGuideIfNeeded(uid)
        loadDeductPayRate()
    }

    private fun showFollowGuideIfNeeded(uid: Long) {
        // Guidance is skipped when there is no anchor, when the user is the anchor, for is2Seller,
        // and when the view is not a Fragment.
        if (ChannelCore.getInstance().currentChannelAnchorUid > 0 && ChannelCore.getInstance().currentChannelAnchorUid != AuthCoreImpl.getInstance().uid && !AssistantCore.getInstance().is2Seller.is2Seller.is2Seller) {
            (view as? Fragment)?.let {
                popupHelper.checkBuyerStatus(it, uid)
            }
        }
    }

    override fun detachView() {
        // Dismisses any dialog opened through the view's dialog manager, such as the close-live
        // prompt, before the base detach runs; popupHelper is cancelled last.
        view?.getDialogManager()?.dismissDialog()
        super.detachView()
        popupHelper.cancel()
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelInfoChanged(channelInfo: ChannelDetail) {
        if (ChannelCore.getInstance().channelState == ChannelState.In_Channel) {
            requestTopUsers(channelInfo)
            // A positive topASid takes priority; for example, topASid 0 with topSid 12345 shows
            // 12345. Top users are requested only while in the channel, but the official-channel
            // state is pushed in every state.
            view?.showChannelId(if (channelInfo.topASid > 0) channelInfo.topASid else channelInfo.topSid)
        }
        view?.showChannelTopInfo(ChannelCore.getInstance().isCurrentOfficialChannel)
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelInfoUpdated(channelInfo: ChannelDetail) {
        refreshOnlineCount()
    }

    @BusEvent
    fun onShownHeightChanged(event: ShownHeightState) {
        // Hides the bar while the event reports something shown, and makes it visible again when
        // it does not.
        view?.setVisible(!event.isShown())
    }

    @Observe(cls = ILunmaiNotify::class)
    fun onLunmaiHint() {
        view?.showTipsOnOnlineButton("点我可以开播哦")
    }

    @Observe(cls = ILunmaiNotify::class)
    fun onLunmaiTips(tips: String) {
        view?.showTipsOnOnlineButton(tips)
    }

    @Observe(cls = IYypChannelNotify::class)
    fun onYypUserListChanged(topSid: Long, subSid: Long, reset: Boolean, list: List<YypChannelUserInfo>?) {
        // Updates for another channel, and updates that are not a reset, are ignored; only a reset
        // list is passed to the view.
        if (topSid == ChannelCore.getInstance().channelInfo.topSid && subSid == ChannelCore.getInstance().channelInfo.subSid) {
            if (reset) {
                view?.showOnlineUserList(list)
            }
        }
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onSubscribeChanged(isSubscribe: Boolean, uid: Long) {
        // Changes for any uid other than the current anchor are ignored.
        if (currentAnchorUid == uid) {
            isSubscribed = isSubscribe
        }
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onSubscribed(isSuc: Boolean, subscribedUid: Long) {
        // Only a successful follow of the current anchor sets the flag; a failure leaves it as it
        // was.
        if (subscribedUid == currentAnchorUid && isSuc) {
            isSubscribed = true
        }
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onUnsubscribed(isSuc: Boolean, unsubscribedUid: Long) {
        // Only a successful unfollow of the current anchor clears the flag.
        if (unsubscribedUid == currentAnchorUid && isSuc) {
            isSubscribed = false
        }
    }

    @Observe(cls = ILiveNotify::class)
    fun onRankChanged(pos: Long, groupName: String) {
        // A pushed rank is always shown as visible.
        view?.showChannelRankInfo(true, pos, groupName)
    }

    private fun refreshOnlineCount() {
        // Read from ChannelCore's current channel info on each call.
        view?.showOnlineCount(ChannelCore.getInstance().currentChannelInfo.onlineCount)
    }

    private fun checkMobileNetwork() {
        // Network codes 0 and 1 show nothing; any other code shows the mobile-data toast, using
        // the same wording rule as onNetworkChanged.
        val networkType = NetworkUtils.getNetworkTypeCode(view?.context)
        when (networkType) {
            0, 1 -> {
            }
            else -> ToastUtil.show(if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()) "正在使用移动流量直播" else "正在使用移动流量观看直播")
        }
    }

    private fun requestTopUsers(channelInfo: ChannelDetail) {
        if (ChannelCore.getInstance().channelState == ChannelState.In_Channel) {
            YypChannelCore.instance.reqChannelTopUserList(channelInfo.topSid, channelInfo.subSid)
        }
    }

    private fun showFollowTips() {
        // Reports an analytics event, then shows the popup for currentAnchorUid on the support
        // fragment manager found from the view's context.
        UmengAnalytics.onEvent(view?.context, "")
        val fragment = FollowTipsPopupComponent.newInstance(currentAnchorUid)
        fragment.show(view?.context?.findSupportFragmentManager()!!, "")
    }

    private fun scheduleFollowTips() {
        if (!isMobileLiving) {
            // The delay is liveWatchSecs seconds; for example, 30 gives 30000 ms. Every check runs
            // when the task fires, not when it is scheduled: the user must not be subscribed,
            // recordAndJudgeShouldShowTips must return true, and the user must not be is2Seller or
            // in a lunmai channel.
            postDelayed(MobBaseConfig.getInstance().liveWatchSecs * 1000L) {
                if (!isSubscribed && SubscribeCore.getInstance().recordAndJudgeShouldShowTips(currentAnchorUid) && !AssistantCore.getInstance().is2Seller.is2Seller.is2Seller && !LunmaiCore.getInstance().isLunMaiChannel(ChannelCore.getInstance().channelInfo.topSid, ChannelCore.getInstance().channelInfo.subSid)) {
                    showFollowTips()
                }
            }
        }
    }

    private fun scheduleLittleTips() {
        // Once the little tip has been shown, this preference keeps it from being scheduled again.
        val hasShow = CommonPreferences.getInstance().getBoolean("PREF_HAS_SHOW_FOLLOW_LITTLE_TIPS", false)
        if (!hasShow) {
            // At 10 s the little tip appears if the user is not subscribed, not broadcasting, not
            // in a lunmai channel and not is2Seller. The preference is set only when the tip
            // actually appears, so a skipped attach tries again next time.
            postDelayed(10000L) {
                if (!isSubscribed && !MobileLiveCoreImpl.getInstance().isLoginUserMobileLive() && !LunmaiCore.getInstance().isLunMaiChannel(ChannelCore.getInstance().channelInfo.topSid, ChannelCore.getInstance().channelInfo.subSid) && !AssistantCore.getInstance().is2Seller.is2Seller.is2Seller) {
                    view?.showLittleFollowTips(true)
                    CommonPreferences.getInstance().putBoolean("PREF_HAS_SHOW_FOLLOW_LITTLE_TIPS", true)
                }
            }
            // The tip is hidden at 16 s whatever happened at 10 s, so a shown tip stays up for 6
            // s.
            postDelayed(16000L) {
                view?.showLittleFollowTips(false)
            }
        }
    }

    private fun postDelayed(delayMillis: Long, function: () -> Unit) {
        // With no view or no handler, nothing is posted and the task is dropped.
        view?.handler?.postDelayed(
                DelayedRunnable(function), delayMillis)
    }

    /**
     * Adapts a Kotlin lambda to Runnable for Handler.postDelayed.
     */
    private class DelayedRunnable(private val function: () -> Unit) : Runnable {
        override fun run() {
            function.invoke()
        }
    }

    fun onGoldenDeductInfoClick() {
        // Logged-out users go to login. Otherwise the instruction dialog opens with the
        // seller-side flag, which is set when broadcasting or is2Seller.
        if (!AuthCoreImpl.getInstance().isLogined) {
            view?.context?.let { context ->
                NavigationUtils.startLoginClearTask(context)
            }
        } else {
            view?.context?.let { context ->
                context.asFragmentActivity()?.let { activity ->
                    GoldenDeductPayInstructionDialog.newInstance(isMobileLiving || isAssistantSeller).show(activity.supportFragmentManager, "")
                }
            }
        }
    }

    private fun loadRankInfo() {
        // Queries the rank for the current anchor. A missing hasShowPk becomes false, a missing
        // rank becomes -1 and a missing name becomes empty. An unsuccessful response or an error
        // shows (false, -1, "").
        ShopRankCore.instance.queryHasShowRank(ChannelCore.getInstance().currentChannelAnchorUid)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer { rsp ->
                    if (rsp.isSuccess && rsp.data != null) {
                        view?.showChannelRankInfo(rsp.data!!.hasShowPk ?: false, rsp.data!!.rank ?: -1L, rsp.data!!.name ?: "")
                    } else {
                        view?.showChannelRankInfo(false, -1, "")
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        view?.showChannelRankInfo(false, -1, "")
                    }
                })
    }
}
