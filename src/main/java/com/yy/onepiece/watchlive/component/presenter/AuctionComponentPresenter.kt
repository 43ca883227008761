/*
 * Runs the live-room auction widget: product updates arrive through onHotAuctionProduct, are
 * copied into local bid state, and are pushed to the view as price, bidder, countdown and hammer
 * animations. A bid amount is the base price plus a chosen number of increments; onBidSubmit sends
 * it, and the numeric code in the server reply picks a toast, an info dialog, a confirmation
 * dialog or a deposit dialog. attachView must run first, because it creates the SVGA parser that
 * every animation uses and it starts the first product query. Countdown ticks reschedule
 * themselves on timers bound to the presenter lifecycle, and each tick re-reads auctionInfo.
 */
package com.yy.onepiece.watchlive.component.presenter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.consts.CoreError
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.ProductProtocols.AuctionProductStartRes
import com.cynelix.core.product.bean.AuctionBiddingResult
import com.cynelix.core.product.bean.HotAuctionProductInfo
import com.cynelix.core.user.DistributorCore
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.DistributorLockPos
import com.cynelix.core.user.bean.UserInfo
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.ImageLoader
import com.yy.common.util.ToastUtil
import com.yy.common.yyp.util.isSuccess
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PriceFormatter
import com.yy.onepiece.utils.share.ShareHelper
import com.yy.onepiece.utils.share.WeChatShareDialog
import com.yy.onepiece.watchlive.component.presenterapi.IAuctionComponentView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * 拍卖组件
 */

class AuctionComponentPresenter : TemplatePresenter<IAuctionComponentView>() {

    /**
     * Set only in attachView when a view is given. The animation methods use it without a check,
     * so reaching them before attachView throws UninitializedPropertyAccessException.
     */
    private lateinit var svgaParser: SVGAParser // 用于解析SVGA

    /**
     * Set while the bidding animation file is decoding, so that fast countdown ticks do not start
     * a second decode. It is cleared on both success and error. playAuctionDoneAnim does not look
     * at it.
     */
    private var svgaLoading = false//动画加载中

    /**
     * Both values are copied from the latest product in applyProductInfo.
     */
    private var bidUid = 0L          // 出价人uid
    private var bidCurrentPrice = 0L // 当前出价

    /**
     * Base amount shown on the bid button. It is normally the current price plus one increment and
     * is recomputed whenever the input is rebased.
     */
    private var nextAuctionPrice = 0L // 用户加价的价格
    private var bidPriceInterval = 0L // 加价的价格
    /**
     * The amount requestBid sends. Example: base 1100, increment 100 and 3 added steps give 1100 +
     * 3 * 100 = 1400.
     */
    private var bidInputSumNum = 0L   // 加价总和(包括当前出价和加价)
    /**
     * Number of increments the user has added on top of the base. setBidMultiple clamps it so it
     * is never below 0.
     */
    private var bidInputNum = 0

    /**
     * Starts as a default instance so reads made before the first update see default fields. Each
     * update replaces it whole.
     */
    private var auctionInfo = HotAuctionProductInfo() // 最新拍卖数据
    /**
     * Product whose done animation has already played, so repeated status-2 updates for the same
     * product do not replay it.
     */
    private var doneProductSeq = ""                   // 播放结束动画的拍品

    companion object {
        private const val TAG = "AuctionComponentPresenter"
    }

    /**
     * Every change to the step count goes through here, so the sum and the view always match. A
     * negative count becomes 0, which leaves the sum equal to nextAuctionPrice.
     */
    private fun setBidMultiple(num: Int) {
        bidInputNum = if (num <= 0) 0 else num
        bidInputSumNum = nextAuctionPrice + bidInputNum * bidPriceInterval
        updateBidInput()
    }

    /**
     * The parser needs the view's context. The query result arrives later through
     * onHotAuctionProduct, not as a return value.
     */
    override fun attachView(view: IAuctionComponentView?) {
        super.attachView(view)
        if (view != null) {
            svgaParser = SVGAParser(view.context)
        }
        queryHotAuctionProduct(ChannelCore.getInstance().currentChannelAnchorUid)
    }

    fun refreshDepositIfVisible() {
        // Returns early when there is no view. Deposit tips are fetched only while the bid panel
        // is open.
        if (view?.isBidInputVisible() ?: return) {
            refreshDepositTips()
        }
    }

    fun openSkuDetail() {
        // An empty sku means there is no product page to open, so nothing happens and nothing is
        // reported.
        if (auctionInfo.skuSeq.isNotEmpty()) {
            NavigationUtils.openProductDetailBasic(view.context, auctionInfo.productSeq, auctionInfo.skuSeq, "", 4)
            // 打点上报
            StatisticReporter.userFlags = StatisticReporter.userFlags or 0x10000
        }
    }

    /**
     * canBid true takes the management branch: status 0 starts the auction and status 2 or 3
     * removes the recommendation. For any other status the call does nothing. Every other user
     * gets the bid panel, opened with a reset amount, a fresh status and deposit tips.
     */
    fun onBidClick() {
        if (!checkLogin()) {  // 判断用户是否登录
            return
        }

        if (canBid()) { // 判断用户是否有权限操作
            when (auctionInfo.auctionStatus) {
                0 -> {
                    startAuction()
                }
                2,3 -> {
                    removeRecommend()
                }
                else -> {
                }
            }
        } else {
            view?.setBidInputVisible( true)
            resetBidPrice()
            updateBidStatus()
            refreshDepositTips()

            // checkLogin has already passed at this point, so the login check inside
            // requestLiveBubble always holds on this path.
            requestLiveBubble()
        }
    }

    private fun requestLiveBubble() {
        if (AuthCore.getInstance().isLogined()) {
            DistributorCore.instance.distributorAutoLockFans(
                0, DistributorLockPos.LIVE_ROOM_AUCTION_BUBBLE.value,"AuctionComponentPresenter")
        }
    }

    fun hideBidInput() {
        view?.setBidInputVisible( false)
        updateBidStatus()
    }

    /**
     * After stepping down, a sum at or below one increment over the current price is rebased.
     * Example: current 1000, increment 100, one step gives sum 1200; stepping down gives 1100 <=
     * 1100, so the base becomes 1100 with 0 steps. When the count is already 0, only the rebase
     * check runs.
     */
    fun decreaseBidMultiple() {
        if (bidInputNum > 0) {
            setBidMultiple(--bidInputNum)
        }
        if (bidInputSumNum <= bidCurrentPrice + bidPriceInterval) { // 回到默认值
            nextAuctionPrice = bidCurrentPrice + bidPriceInterval
            setBidMultiple(0)
        }
    }

    /**
     * No upper limit is applied to the step count.
     */
    fun increaseBidMultiple() {
        setBidMultiple(++bidInputNum)
    }

    /**
     * Sends with ignoreTips false, so the server may answer with code 1 and ask for confirmation
     * first. The click is reported as soon as the request starts, whatever its outcome.
     */
    fun onBidSubmit() {
        if (!checkLogin()) {  // 判断用户是否登录
            return
        }
        requestBid(false)

        val mPropertiesUpload = mutableMapOf<String, String>()
        mPropertiesUpload["key6"] = auctionInfo.productSeq
        EventStatisticReporter.reportClick("54", mPropertiesUpload)
    }

    fun onProductDetailClick() {
        openProductPage()
    }

    /**
     * True when the logged-in user is broadcasting or the assistant flag is set. A true result
     * sends onBidClick to the start or remove actions instead of the bid panel.
     */
    fun canBid(): Boolean {
        return (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive() ||
                AssistantCore.getInstance().is2Seller.is2Seller.is2Seller)
    }

    private fun resetBidPrice() {
        setBidMultiple(0)
    }

    /**
     * Shows the tip only when the deposit is unpaid and the available amount is below it. Errors
     * are ignored and the current tip stays as it is.
     */
    private fun refreshDepositTips() {
        if (!AuthCore.getInstance().isLogined()) {
            return
        }
        ProductCore.getInstance().queryAuctionDepositPayInfo(auctionInfo.productSeq)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    view?.setBidDepositTips(!it.isPaid && it.availableAmount < it.deposit, it.deposit)
                }, {
                })
    }

    /**
     * ignoreTips is true only when the bid is sent again from the code-1 confirmation dialog. On a
     * request error the input is reset and the product is queried again, so the panel resyncs with
     * the server.
     */
    private fun requestBid(ignoreTips: Boolean) {
        // The product is read once, so the request uses the product that is current at call time.
        val info = auctionInfo

        ProductCore.getInstance().requestLiveAuctionBidding(info.ownerId, info.productSeq, bidInputSumNum, ignoreTips)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    setTemplate(it)
                }, {
                    LogHelper.logError(TAG, "requestLiveAuctionBidding failed $it")
                    ToastUtil.showToast("出价失败")
                    resetBidPrice()
                    queryHotAuctionProduct(ChannelCore.getInstance().currentChannelAnchorUid)
                })
    }

    /**
     * Only the outcome is logged here. onAuctionStartRes shows a toast for a failed
     * AuctionProductStartRes that comes through the bus.
     */
    private fun startAuction() {
        ProductCore.getInstance().auctionProductStartOnSell(auctionInfo.productSeq, auctionInfo.ownerId)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    LogHelper.logVerbose(TAG, "onAuctionProductStartRes success")
                }, {
                    LogHelper.logError(TAG, "onAuctionProductStartRes failed $it")
                })
    }

    /**
     * The call's result is not observed here.
     */
    private fun removeRecommend() {
        ProductCore.getInstance().removeRecommendProduct(auctionInfo.productSeq, auctionInfo.ownerId, true)
    }

    private fun setTemplate(data: AuctionBiddingResult) {
        // Code 21 shows an info dialog, 0 shows a success toast, 1 asks for confirmation and
        // re-sends with ignoreTips true, and 2 offers the deposit page. Any other code counts as a
        // failure: it shows a toast, resets the input and queries the product again.
        when (data.code) {
            21 -> { // 提示弹框
                view.dialogManager.showOkDialogColored(data.message, "知道了",
                                                           0, true, DialogManager.OkDialogListener { })
            }
            0 -> { // 出价成功（弹出 toast）
                ToastUtil.showToast(if (data.message.isNotEmpty()) data.message else "出价成功")
            }
            1 -> {  // 确认是否出价弹框
                view.dialogManager.showOkCancelTwoButtonDialog(data.message, "确认出价", "我再想想",
                                                           object : DialogManager.OkCancelDialogListener {
                                                               override fun onOk() {
                                                                   requestBid(true)
                                                               }

                                                               override fun cancel() {

                                                               }
                                                           }, false)
            }
            2 -> { // 弹框缴纳保证金弹窗
                view.dialogManager.showOkCancelTwoButtonDialog(data.message, "缴纳保证金", "我再想想",
                                                           object : DialogManager.OkCancelDialogListener {
                                                               override fun onOk() {
                                                                   openProductPage()
                                                               }

                                                               override fun cancel() {

                                                               }
                                                           }, false)
            }
            else -> {   // 出价失败
                ToastUtil.showToast(if (data.message.isNotEmpty()) data.message else "出价失败")
                resetBidPrice()
                queryHotAuctionProduct(ChannelCore.getInstance().currentChannelAnchorUid)
            }
        }
    }

    private fun openProductPage() {
        // Builds a JSON object from the seller and product ids, URL-encodes it and appends it to
        // the deposit page address. Example: ownerId 42 and productSeq p1 give
        // {"sellerId":"42","productSeq":"p1"} before encoding.
        val url = ApiUrls.depositPayUrl + URLEncoder.encode(String.format("{\"sellerId\":\"%s\",\"productSeq\":\"%s\"}", auctionInfo.ownerId, auctionInfo.productSeq))
        NavigationUtils.openWebPageSimple(view.context, url)
    }

    @BusEvent
    fun onAuctionStartRes(res: AuctionProductStartRes) {
        LogHelper.logVerbose(TAG, "onAuctionProductStartRes $res")
        // When the server sends no message, the fallback text includes the numeric result, so the
        // failure code is still visible.
        if (!isSuccess(res.result)) {
            val errMsg = if (res.msg.isNotEmpty()) res.msg else "开拍失败 ${res.result}"
            ToastUtil.showToast(errMsg)
        }
    }

    //频道切换
    @Observe(cls = IChannelClient::class)
    fun onCurrentChannelAnchorUidChange(anchorUid: Long) {
        LogHelper.logVerbose(TAG, "onCurrentChannelAnchorUidChange $anchorUid")
        // A channel switch means a new anchor, so the product shown must be fetched again.
        queryHotAuctionProduct(anchorUid)
    }

    @BusEvent
    fun onHotAuctionProduct(product: HotAuctionProductInfo) {
        LogHelper.logVerbose(TAG, "onQueryHotAuctionProduct $product")
        showDoneDialogOnTransition(auctionInfo, product)

        applyProductInfo(product)

        // The bubble is shown when either the sku or the product sequence is non-empty.
        val showBubble = product.skuSeq.isNotEmpty() || product.productSeq.isNotEmpty()
        view?.setAuctionBubbleVisible(showBubble)

        view?.setProductCover(product.image)
        view?.setProductPrice(product.money)

        // Reads the bidder uid from the already updated auctionInfo. A cache miss shows the bare
        // uid and requests the details.
        bindBidUser(UserCoreImpl.getInstance().getCacheUserInfoByUid(auctionInfo.uid))

        // from = false, so this first pass never schedules the 3-second re-query that
        // scheduleCountdown reserves for timer ticks.
        scheduleCountdown(from = false)

        updateHammerAnim()
    }

    /**
     * When the user has added steps, their input is kept unless the newest bidder is the user; in
     * that case it is rebased. With no added steps, the input is always rebased to the new price
     * plus one increment. The kept input's sum is not recomputed until the next setBidMultiple
     * call.
     */
    private fun applyProductInfo(product: HotAuctionProductInfo) {
        auctionInfo = product
        bidUid = product.uid
        bidCurrentPrice = product.money
        bidPriceInterval = product.increasePrice
        if (bidInputNum != 0) {
            if (bidUid == AuthCore.getInstance().userId) {
                nextAuctionPrice = bidCurrentPrice + bidPriceInterval
                setBidMultiple(0)
            }
        } else {
            nextAuctionPrice = bidCurrentPrice + bidPriceInterval
            setBidMultiple(0)
        }
        // Still needed when the input was kept and setBidMultiple was skipped, because the view
        // must show the new increment and submit text.
        updateBidInput()
    }

    private fun updateBidStatus() {
        val info = auctionInfo
        view?.setBidStatus(info.auctionStatus, info.getRealRestTime(), info.getRealLeftTime())
    }

    /**
     * For a null user the uid is shown with an empty avatar and name. onUserInfoUpdated rebinds
     * when the requested details arrive.
     */
    private fun bindBidUser(user: UserInfo?) {
        if (user != null) {
            val uid = user.userId
            val avatar = ImageLoader.getFaceIconUrl(user.fixIconUrl, user.iconIndex)
            val nickName = user.nickName

            view.setBidUser(uid, avatar, nickName)
        } else {
            view?.setBidUser( auctionInfo.uid, "", "")
            UserCoreImpl.getInstance().requestDetailUserInfo(auctionInfo.uid, true)
        }
    }

    @Observe(cls = IUserNotify::class)
    fun onUserInfoUpdated(uid: Long, info: UserInfo, get: Boolean, error: CoreError?) {
        // Compares with the current bidder, so details for another user, or for a bidder who has
        // since been replaced, are dropped.
        if (uid == auctionInfo.uid) {
            bindBidUser(info)
        }
    }

    /**
     * The input field stays empty while no steps are added. When the newest bidder is the user,
     * the flag is false and the text is 已出价. For anyone else the flag is true and the text is 出价.
     */
    private fun updateBidInput() {
        val bidButtonValue = PriceFormatter.formatPrice(nextAuctionPrice)
        val bidImputValue = if (bidInputNum > 0) PriceFormatter.formatPrice(bidInputSumNum) else ""
        val bidIntervalValue = PriceFormatter.formatPrice(bidPriceInterval)
        val isSelf = bidUid != AuthCore.getInstance().userId
        val bidSubimtText = if (isSelf) "出价" else "已出价"

        view?.setBidInput(bidButtonValue, bidImputValue, bidIntervalValue, bidSubimtText, isSelf)
    }

    /**
     * Status 0 ticks every 1000 ms while rest time remains. Status 1 ticks every 1000 ms until 30
     * s remain, then every 50 ms. Any other status, or time running out, gives 0.
     */
    private fun scheduleCountdown(from: Boolean) {
        val info = auctionInfo
        val sleep = when (info.auctionStatus) {
            0 -> getBidIntervalMs(info.getRealRestTime())
            1 -> getBidPollIntervalMs(info.getRealLeftTime())
            else -> 0L
        }
        // A sleep of 0 ends the chain. If a timer reached here with status still 1, the countdown
        // expired mid-bidding, so the product is queried again after 3 s to pick up the result.
        if (sleep <= 0) {
            syncBidStatus()
            if (from && info.auctionStatus == 1) {
                Flowable.timer(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(bindToLifecycle())
                        .subscribe { queryHotAuctionProduct(ChannelCore.getInstance().currentChannelAnchorUid) }
            }
        } else {
            // Within the last 15 s of bidding, starts the hammer animation if it is not already
            // showing. Example: 20000 ms left gives a 50 ms tick and no animation yet.
            if (auctionInfo.auctionStatus == 1 && auctionInfo.getRealLeftTime() < 15000) {
                if (view?.getSVGAPlayer()?.visibility != View.VISIBLE) {
                    updateHammerAnim()
                }
            }
            // Each tick syncs the status and schedules the next one with from = true, so the chain
            // runs until sleep reaches 0.
            Flowable.timer(sleep, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe({
                        syncBidStatus()
                        scheduleCountdown(true)
                    }, {
                    })
        }
    }

    private fun syncBidStatus() {
        val info = auctionInfo
        view?.setBidStatus(info.auctionStatus, info.getRealRestTime(), info.getRealLeftTime())
    }

    private fun getBidIntervalMs(restTime: Long): Long {
        // Any positive rest time gives a 1 s tick. Zero or negative stops the pre-start countdown.
        return if (restTime > 0) 1000 else 0
    }

    private fun getBidPollIntervalMs(leftTime: Long): Long {
        // Example: 45000 gives 1000 and 30000 gives 50. Zero or negative gives 0, which stops the
        // chain.
        return if (leftTime > 0) {
            if (leftTime <= 30000) 50 else 1000
        } else {
            0
        }
    }

    private fun queryHotAuctionProduct(channelAnchorUId: Long) {
        // A uid of zero or less means there is no anchor to ask about, so no request is sent.
        if (channelAnchorUId <= 0) {
            return
        }
        ProductCore.getInstance().queryHotAuctionProduct(channelAnchorUId)
    }

    private fun showDoneDialogOnTransition(prev: HotAuctionProductInfo, next: HotAuctionProductInfo) {
        // Fires only when a product moves from bidding (1) to status 2, and only once per product
        // sequence. The sequence is stored before the animation starts, so updates that arrive
        // during playback are skipped.
        if (next.auctionStatus == 2 && prev.auctionStatus == 1 && doneProductSeq != next.productSeq) {
            doneProductSeq = next.productSeq

            // The dialog waits until the done animation finishes. If decoding fails, it shows at
            // once.
            playAuctionDoneAnim {
                view?.showAuctionDoneDialog(auctionInfo)
            }
        }
    }

    private fun checkLogin(): Boolean {
        if (AuthCore.getInstance().isLogined()) {
            return true
        }
        (view?.context as? BaseActivity)?.showLoginPopup()
        return false
    }

    private fun updateHammerAnim() {
        val info = auctionInfo
        // Plays only while bidding, with a bidder present (uid > 0) and 0 < left <= 15000 ms.
        // Otherwise a visible player is stopped and hidden, except at status 2, where the done
        // animation may be playing.
        if (info.auctionStatus == 1 && info.uid > 0 && info.getRealLeftTime() <= 15000 && info.getRealLeftTime() > 0) {
            // A function reference is passed so that the remaining time is read again when an
            // asynchronous decode completes.
            playBiddingAnim(info::getRealLeftTime, info.money)
        } else {
            view?.getSVGAPlayer()?.let {
                if (it.visibility == View.VISIBLE && info.auctionStatus != 2) {
                    it.stopAnimation()
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * When the player already shows an SVGA drawable, its entity is reused and only the position
     * moves. Otherwise the file is decoded, with svgaLoading preventing overlapping decodes.
     */
    private fun playBiddingAnim(leftTime: () -> Long, price: Long) {
        val svgaPlayer = view?.getSVGAPlayer() ?: return
        if (svgaLoading) {
            return
        }

        LogHelper.logVerbose(TAG, "startAuctionDoneHammerAnim leftTime:${leftTime.invoke()} price:$price")

        if (svgaPlayer.visibility == View.VISIBLE && svgaPlayer.drawable is SVGADrawable) {
            val wrapper = svgaPlayer.drawable as SVGADrawable
            stepToBiddingSvga(wrapper.videoItem, price, leftTime.invoke())
        } else {
            svgaLoading = true
            // Decoding is asynchronous. Both callbacks clear svgaLoading, so a later tick can try
            // again after an error.
            svgaParser.decodeFromURL(URL("https://assets.example/YzY2N2M5MTYtZDdlZS00ZTQyLWE2MGYtNjE1YzZhMWIwYzFk.svga"),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaLoading = false
                        stepToBiddingSvga(videoItem, price, leftTime.invoke())
                    }

                    override fun onError() {
                        LogHelper.logError(TAG, "startBidding15sAnim error!")
                        svgaLoading = false
                    }
                })
        }
    }

    private fun stepToBiddingSvga(videoItem: SVGAVideoEntity, price: Long, leftTime: Long) {
        val svgaPlayer = view?.getSVGAPlayer() ?: return
        // With 2 s or less left there is no time worth showing, so nothing starts.
        if (leftTime <= 2000) {
            return
        }

        LogHelper.logVerbose(svgaPlayer.TAG, "stepToBiddingSVGAPercent leftTime:$leftTime price:$price")

        val dynamicEntity = SVGADynamicEntity()
        val priceBitmap = createPriceBitmap(price)
        // The price bitmap replaces the image slot named price inside the animation.
        dynamicEntity.setDynamicImage(priceBitmap, "price")
        svgaPlayer.stopAnimation()
        svgaPlayer.setImageDrawable(SVGADrawable(videoItem, dynamicEntity))
        svgaPlayer.visibility = View.VISIBLE
        svgaPlayer.loops = 1
        svgaPlayer.callback = object : SVGACallback {
            override fun onPause() {
            }

            override fun onFinished() {
                svgaPlayer.visibility = View.GONE
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
        // Maps the final 15 s onto the animation. Example: 12000 ms left gives (15000 - 12000) /
        // 15000 = 0.2, so playback starts 20% in and ends together with the auction. It plays once
        // and hides itself when finished.
        svgaPlayer.stepToPercentage((15000 - leftTime) / 15000.0, true)
    }

    private fun playAuctionDoneAnim(function: () -> Unit) {
        LogHelper.logVerbose("AuctionComponentPresenter", "startAuctionDoneHammerAnim")
        // The player is looked up only after decoding. If the view is gone by then, the method
        // returns early and the callback never runs.
        svgaParser.decodeFromURL(URL("https://assets.example/Njg2YmYzN2EtODM1Ny00OGE1LTkwN2ItOTYwOGY3NDRiMTAw.svga"),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val svgaPlayer = view?.getSVGAPlayer() ?: return
                    svgaPlayer.stopAnimation()
                    svgaPlayer.setImageDrawable(SVGADrawable(videoItem, SVGADynamicEntity()))
                    svgaPlayer.visibility = View.VISIBLE
                    svgaPlayer.loops = 1
                    // 落锤动画结束后再执行回调
                    svgaPlayer.callback = object : SVGACallback {
                        override fun onPause() {
                        }

                        // Hides the player before the callback runs, so the dialog does not appear
                        // over the animation.
                        override fun onFinished() {
                            svgaPlayer.visibility = View.GONE
                            function()
                        }

                        override fun onRepeat() {
                        }

                        override fun onStep(frame: Int, percentage: Double) {
                        }
                    }
                    svgaPlayer.stepToPercentage(0.0, true)
                }

                override fun onError() {
                    // A decode failure still runs the callback, so the done dialog is not lost.
                    function()
                }
            })
    }

    private fun createPriceBitmap(price: Long): Bitmap {
        // Digits map to image resources. Any other character in the formatted text maps to 0 and
        // is skipped.
        val priceStr = PriceFormatter.formatYuanInteger(price)

        val bitmapList = mutableListOf<Bitmap>()

        // 添加人民币符号图片
        val rmbBitmapSrc = BitmapFactory.decodeResource(BasicConfig.getInstance().appContext.resources,
            R.drawable.op_ic_auction_bidding_num_rmb)
        var bitmapWidth = rmbBitmapSrc.width
        // Every image is drawn at top 0, and the canvas height comes from the currency symbol
        // alone.
        val bitmapHeight = rmbBitmapSrc.height
        bitmapList.add(rmbBitmapSrc)

        for (char in priceStr) {
            val bitmapRes = when (char) {
                '0' -> R.drawable.op_ic_auction_bidding_num_0
                '1' -> R.drawable.op_ic_auction_bidding_num_1
                '2' -> R.drawable.op_ic_auction_bidding_num_2
                '3' -> R.drawable.op_ic_auction_bidding_num_3
                '4' -> R.drawable.op_ic_auction_bidding_num_4
                '5' -> R.drawable.op_ic_auction_bidding_num_5
                '6' -> R.drawable.op_ic_auction_bidding_num_6
                '7' -> R.drawable.op_ic_auction_bidding_num_7
                '8' -> R.drawable.op_ic_auction_bidding_num_8
                '9' -> R.drawable.op_ic_auction_bidding_num_9
                else -> 0
            }

            if (bitmapRes > 0) {
                val bitmapSrc = BitmapFactory.decodeResource(BasicConfig.getInstance().appContext.resources, bitmapRes)
                bitmapWidth += bitmapSrc.width
                bitmapList.add(bitmapSrc)
            }
        }

        // 以符号图片高度相对 100 的比例缩放画布
        val baseHeight = 100f
        // Scales a 600 by 100 design to the symbol's height. Example: a 50 px symbol gives ratio
        // 0.5 and a 300 by 50 canvas. The strip is centred at (300 - totalWidth) / 2, and the 2x
        // scale-up returns a 600 by 100 bitmap.
        val ratio = bitmapHeight * 1.0f / baseHeight
        val width: Float = 600 * ratio

        val bitmap = Bitmap.createBitmap(width.toInt(), (baseHeight * ratio).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        var left = ((width - bitmapWidth) / 2)
        // 开始循环填充图片
        for (item in bitmapList) {
            canvas.drawBitmap(item, left, 0f, null)
            left += item.width.toFloat()
        }

        val matrix = Matrix()
        matrix.postScale(1 / ratio, 1 / ratio) //等比例缩小
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun shareAuction() {
        val fragmentActivity = getView().context as? FragmentActivity
        // Does nothing when the context is not a live FragmentActivity, and shows a toast instead
        // of the dialog when WeChat is unavailable.
        if (fragmentActivity != null && !fragmentActivity.isDestroyed) {
            if (!AppUtils.isWeChatAvailable()) {
                ToastHelperHolder.makeText("目前你的微信版本过低或未安装微信，需要安装微信才能使用").show()
                return
            }
            // Both dialog actions build a share helper from the current anchor, channel id, sub id
            // and auction info. One passes null callbacks to shareToMoments and the other passes
            // empty lambdas.
            WeChatShareDialog({
                val shareHelper = ShareHelper(fragmentActivity,
                    ChannelCore.getInstance().currentChannelAnchorUid,
                    ChannelCore.getInstance().currentChannelInfo.channelId,
                    ChannelCore.getInstance().currentChannelInfo.subSid,
                    auctionInfo)
                shareHelper.shareToMoments(null, null)
            }, {
                val shareHelper = ShareHelper(fragmentActivity,
                    ChannelCore.getInstance().currentChannelAnchorUid,
                    ChannelCore.getInstance().currentChannelInfo.channelId,
                    ChannelCore.getInstance().currentChannelInfo.subSid,
                    auctionInfo)
                shareHelper.shareToMoments({ }, { })
            }).show(fragmentActivity.supportFragmentManager, "")
        }
    }

}
