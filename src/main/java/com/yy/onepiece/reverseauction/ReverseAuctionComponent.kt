/*
 * Shows a price-cutting auction panel for the product currently offered in a live channel, letting
 * viewers place bids and letting sellers or the live host share it. Every load request goes
 * through ProductCore and its result comes back only through onCutPriceProductNotify. That handler
 * compares the incoming snapshot with the stored cutPriceProduct to detect an ended activity or an
 * outbid, then replaces it, then redraws through showData and updateMarqueeText. cutPriceProduct
 * and userInfo are shared by all handlers. The tips popups, SVGA animations and the price bitmap
 * give feedback for random stops, bids and outbids.
 */
package com.yy.onepiece.reverseauction

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.jakewharton.rxbinding3.view.clicks
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.reverseauction.popup.FirstBidTips
import com.yy.onepiece.reverseauction.popup.ReverseAuctionShareComponent
import com.yy.onepiece.utils.PriceFormatter
import com.yy.onepiece.watchlive.component.event.VisibilityState
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.mic.MicInfo
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.consts.CoreError
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.CutPriceProductInfo
import com.cynelix.core.statistic.HiidoStatisticCore
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.bean.UserInfo
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.channel.mic.IChannelMicNotify
import com.cynelix.core.product.IProductNotify
import com.yy.common.rx.RxBus
import com.yy.common.util.BasicConfig
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.layout_reverse_auction.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONObject
import java.net.URL
import java.util.concurrent.TimeUnit
import com.yy.onepiece.ui.widget.TipsPopupWindow as TipsPopup

/**
 * <p> 逆向竞价
 *
 */
public class ReverseAuctionComponent : Component<ReverseAuctionPresenter>(), ReverseAuctionView {

    /**
     * Preference key that show() sets to true right after opening the intro dialog, so that dialog
     * never opens again once the flag is stored.
     */
    companion object {
        const val PREF_SHOWN_REVERSE_AUCTION_TIPS = "PREF_SHOWN_REVERSE_AUCTION_TIPS"
    }

    override fun createPresenter(): ReverseAuctionPresenter = ReverseAuctionPresenter()


    /**
     * Latest product snapshot from onCutPriceProductNotify, null until the first successful
     * notify. The handler reads it as the previous state before overwriting it.
     */
    private var cutPriceProduct: CutPriceProductInfo? = null
    /**
     * Detail info of the current top bidder. It is stored only when onUserInfoNotify reports a uid
     * equal to cutPriceProduct's biddingUid, and supplies the marquee nickname and the progress
     * icon.
     */
    private var userInfo: UserInfo? = null
    /**
     * Created only when a context exists. Every SVGA load uses a safe call, so nothing is decoded
     * while this is null.
     */
    private var svgaParser: SVGAParser? = null
    /**
     * The popup currently shown above tv_bid, either "bid placed" or "outbid". Each new popup
     * fades the previous one first, so only one is tracked at a time.
     */
    private var outbidTips: TipsPopup? = null
    /**
     * Fade-out countdown for outbidTips. It is disposed before each new popup, so the previous
     * countdown cannot fade the newer popup before its own 3 seconds have passed.
     */
    private var tipsTimer: Disposable? = null

    /**
     * show() ORs this into the view's visibility, so while it is true the panel stays visible even
     * when show(false) is called. The cancel button clears it.
     */
    private var forceVisible = false

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_reverse_auction, container, false)
    }

    /**
     * Setup runs in this order: hide the panel, wire share clicks, request the product, configure
     * the bid button, attach the progress callbacks, then start the marquee.
     */
    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        context?.let {
            svgaParser = SVGAParser(it)
        }
        // Starts hidden; only a notify reporting activity status 0 or 1 makes the panel visible.
        show(false)
        // throttleFirst drops extra taps within one second, and the lifecycle binding ends the
        // subscription when the component is destroyed.
        rl_share.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .`as`(bindToLifecycle())
                .subscribe {
                    startShare()
                    HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId, "0601",
                            "0005", mapOf(
                            "key1" to "4",
                            "key2" to ChannelCore.getInstance().channelInfo.channelId.toString(),
                            "key3" to cutPriceProduct?.productSeq))
                }
        tv_marquee.isSelected = true

        // The return value is ignored; the outcome is handled in onCutPriceProductNotify.
        loadCutPriceProduct()

        // cutPriceProduct is still null here, so `null != 0L` is true and a viewer first sees
        // "出价".
        updateBidButton(1)
        // The progress view reports two events: a random stop mid-auction, and the auction's end.
        reverseAuctionProgress.mRandomStopCallback = object : ReverseAuctionProgress.RandomStopCallback {
            // On a random stop, plays the top animation, rebuilds the marquee text from current
            // data, and asks for fresh product data.
            override fun onRandomStop() {
                loadTopSvga()
                updateMarqueeText()
                loadCutPriceProduct()
            }

            // Reloads at once and again 3 seconds later, so a state change that arrives after the
            // stop is also picked up. The second reload is bound to the lifecycle and is skipped
            // after destroy.
            override fun auctionStop() {
                loadCutPriceProduct()
                Single.timer(3, TimeUnit.SECONDS)
                        .`as`(bindToLifecycle())
                        .subscribe({
                            loadCutPriceProduct()
                        }, { })
            }
        }
        startMarquee()
        // Clears forceVisible first; otherwise show(false) would leave the panel visible.
        iv_cancel.onClick {
            forceVisible = false
            show(false)
        }
    }

    /**
     * tv_bid gets its click listener here, in show() and in showData(). A view holds one
     * OnClickListener, so whichever of these runs last decides what a tap does.
     */
    private fun updateBidButton(type: Int) {
        // Sellers (per is2Seller) and the logged-in live host get a share button instead of
        // bidding, and the separate share row and cancel icon are hidden for them.
        if (AssistantCore.getInstance().is2Seller.is2Seller.is2Seller || MobileLiveCoreImpl.getInstance().isLoginUserMobileLive) {
            tv_bid.text = "分享"
            tv_bid.clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .`as`(bindToLifecycle())
                    .subscribe {
                        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId,
                                "0601", "0004", mapOf(
                                "key1" to "7"
                        ))
                        startShare()
                    }
            rl_share.visibility = View.GONE
            iv_cancel.visibility = View.GONE
        } else {
            // Only type 1 changes the label, to "分享" when validPermit is 0. The tap still calls
            // bidProduct, so any other type keeps whatever label was set before.
            if (type == 1) {
                tv_bid.text = if (cutPriceProduct?.validPermit != 0L) "出价" else "分享"
            }
            tv_bid.clicks()
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .`as`(bindToLifecycle())
                    .subscribe {
                        bidProduct()
                    }
            iv_cancel.visibility = View.GONE
        }
    }

    /**
     * Asks for the product of the current anchor, passing the seller flag. The result arrives
     * asynchronously through the IProductNotify callbacks.
     */
    private fun loadCutPriceProduct() {
        ProductCore.getInstance().getInLiveCutPriceProduct(AssistantCore.getInstance().is2Seller.is2Seller.is2Seller,
                ChannelCore.getInstance().currentChannelAnchorUid)
    }

    private fun startMarquee() {
        marqueeLayout.startMarquee()
    }

    /**
     * Requires login, and casts the activity to BaseActivity to show the login popup. The sheet
     * receives the current snapshot, and those values are null if no product has arrived yet.
     */
    private fun startShare() {
        if (!AuthCore.getInstance().isLogined) {
            (activity as BaseActivity).showLoginPopup()
            return
        }
        ReverseAuctionShareComponent()
                .apply { arguments = bundleOf(
                        "PRODUCT_SEQ" to cutPriceProduct?.productSeq,
                        "PRODUCT_PIC" to cutPriceProduct?.productImg,
                        "PRODUCT_TITLE" to cutPriceProduct?.productName,
                        "PRODUCT_PRICE" to cutPriceProduct?.productPrice,
                        "CURRENT_PRICE" to reverseAuctionProgress.currentPrice,
                        "SELLER_ID" to cutPriceProduct?.ownerId,
                        "CUT_PRICE_PER_SEC" to getCutPriceSpeed()) }.show(fragmentManager!!, "")
    }

    /**
     * Returns the price drop per second, or null without a product. Not-started products (status
     * 0) spread the drop over 10, 15 or 25 minutes by endTimeType. Example: price 10000, lowest
     * 1000, type 1 gives 9000 / 600 = 15. Other statuses divide by totalTime / 1000, which treats
     * totalTime as milliseconds: 300000 gives 9000 / 300 = 30. Integer division truncates.
     * totalTime must be at least 1000 so that the seconds divisor is not zero.
     */
    private fun getCutPriceSpeed(): Long? {
        return cutPriceProduct?.run {
            if (activityStatus == 0) {
                val priceMinusPricePerMinute = productPrice - productLowestPrice
                val minute = when (endTimeType) {
                    1 -> 10
                    2 -> 15
                    else -> 25
                }
                priceMinusPricePerMinute / (minute * 60L)
            } else {
                (productPrice - productLowestPrice) / (totalTime / 1000)
            }
        }
    }

    /**
     * The statistic is sent before the login check, so taps by logged-out users are counted too.
     * Every response, success or not, triggers a reload.
     */
    private fun bidProduct() {
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId, "0601", "0005", mapOf(
                "key1" to "3",
                "key2" to ChannelCore.getInstance().channelInfo.channelId.toString(),
                "key3" to cutPriceProduct?.productSeq))
        if (!AuthCore.getInstance().isLogined) {
            (activity as BaseActivity).showLoginPopup()
            return
        }
        ProductCore.getInstance().biddingInCutPriceGame(cutPriceProduct?.productSeq)
                .`as`(bindToLifecycle())
                .subscribe({ responseBody ->
                    loadCutPriceProduct()
                    // The body can be read only once, so it is parsed a single time into
                    // jsonObject.
                    val jsonObject = JSONObject(responseBody.string())
                    // A success reply must carry data.biddingPrice; it drives both the animation
                    // and the first-bid dialog.
                    if (jsonObject.getBoolean("success")) {
                        showBidPriceSvga(jsonObject.getJSONObject("data").getLong("biddingPrice"))
                        // The flag is stored before the dialog opens, so FirstBidTips appears only
                        // for the first successful bid.
                        if (!CommonPreferences.getInstance().getBoolean("FIRST_REVERSE_BID", false)) {
                            CommonPreferences.getInstance().putBoolean("FIRST_REVERSE_BID", true)
                            FirstBidTips()
                                    .apply { arguments = bundleOf(
                                            "BID_PRICE" to jsonObject.getJSONObject("data").getLong("biddingPrice"),
                                            "PRODUCT_SEQ" to cutPriceProduct?.productSeq,
                                            "PRODUCT_PIC" to cutPriceProduct?.productImg,
                                            "PRODUCT_TITLE" to cutPriceProduct?.productName,
                                            "PRODUCT_PRICE" to cutPriceProduct?.productPrice,
                                            "CURRENT_PRICE" to reverseAuctionProgress.currentPrice,
                                            "SELLER_ID" to cutPriceProduct?.ownerId,
                                            "CUT_PRICE_PER_SEC" to getCutPriceSpeed()) }.show(fragmentManager!!, "")
                        }
                        // Same popup-and-timer pattern as showOutbidTips, using a different
                        // message.
                        outbidTips?.fadeOut()
                        val popupWindow = TipsPopup(context)
                        popupWindow.setMessage("已出价")
                        popupWindow.showAt(tv_bid, true)
                        outbidTips = popupWindow
                        tipsTimer?.dispose()
                        // Observed on the main thread because fadeOut touches the view.
                        tipsTimer = Single.timer(3000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    outbidTips?.fadeOut()
                                }, { })
                    } else {
                        ToastUtil.showToast(jsonObject.getString("message"))
                        // A code of 2 opens the share sheet after the toast has shown the server's
                        // message.
                        if (jsonObject.getInt("code") == 2) {
                            startShare()
                        }
                    }
                }, {
                    // Network or parsing errors end here, with a generic failure toast.
                    ToastUtil.showToast("出价失败")
                })
    }

    /**
     * Reloads only when the notified channelId equals the current anchor uid.
     */
    @Observe(cls = IProductNotify::class)
    public fun onProductSeqChanged(channelId: Long, subChannelId: Long, productSeq: String) {
        if (channelId == ChannelCore.getInstance().currentChannelAnchorUid) {
            loadCutPriceProduct()
        }
    }

    /**
     * Waits 5 seconds before reloading. The wait is bound to the lifecycle, so it is dropped when
     * the component goes away.
     */
    @Observe(cls = IProductNotify::class)
    public fun onProductRefresh() {
        Single.timer(5, TimeUnit.SECONDS)
                .`as`(bindToLifecycle())
                .subscribe({
                    loadCutPriceProduct()
                }, { })
    }

    /**
     * Central state handler. All comparisons below use the old cutPriceProduct, and it is replaced
     * only afterwards.
     */
    @Observe(cls = IProductNotify::class)
    public fun onCutPriceProductNotify(isSuccess: Boolean, msg: String, type: Int, cutPriceProductInfo: CutPriceProductInfo) {
        // Types 6 and 3 request another load in addition to processing this snapshot.
        when (type) {
            6 -> {
                loadCutPriceProduct()
            }
            3 -> {
                loadCutPriceProduct()
            }
        }
        // A failure or an empty productSeq hides the panel and keeps the previous snapshot.
        if (!isSuccess || cutPriceProductInfo.productSeq.isEmpty()) {
            show(false)
            return
        }
        // The bidder's details come back through onUserInfoNotify, which accepts them only if the
        // uid still matches.
        if (cutPriceProductInfo.biddingUid != 0L) {
            UserCoreImpl.getInstance().requestDetailUserInfo(cutPriceProductInfo.biddingUid, false)
        }
        // Example: the old status is 1 and the new status is 2 for the same productSeq, so the end
        // animation plays. In this branch visibility is left unchanged.
        if (cutPriceProduct?.activityStatus == 1 && cutPriceProductInfo.activityStatus != 1 && cutPriceProduct?.productSeq == cutPriceProductInfo.productSeq) {
            //活动结束了
            playBidSvga()
        } else {
            // Only status 0 (not started) or 1 (running) shows the panel.
            if (cutPriceProductInfo.activityStatus == 1 || cutPriceProductInfo.activityStatus == 0) {
                show(true)
            } else {
                show(false)
            }
        }
        // The previous top bidder was the logged-in user and the new one is not, which triggers
        // the outbid tip for the same product only.
        if (cutPriceProduct?.biddingUid == AuthCore.getInstance().userId && cutPriceProductInfo.biddingUid != AuthCore.getInstance().userId) {
            //被别人超过出价
            if (cutPriceProduct?.productSeq == cutPriceProductInfo.productSeq) {
                showOutbidTips()
            }
        }
        cutPriceProduct = cutPriceProductInfo
        // For type 1 the remaining bid count is shown, for example "剩3次". Logged-out users see 0
        // regardless of validPermit.
        if (type == 1) {
            tv_bid_chance.text = "剩" + (if (AuthCore.getInstance().isLogined) cutPriceProductInfo.validPermit else 0L) + "次"
            if (cutPriceProductInfo.validPermit == 0L) {
                tv_bid.text = "分享"
            }
        }
        showData(type)
        updateMarqueeText()
    }

    /**
     * With no bidder (biddingUid of 0 or null), priceRules[1] is used as is. Otherwise
     * priceRules[0] has "nick" replaced by the bidder's nickname and "price" by the formatted
     * reservedValue.
     */
    private fun updateMarqueeText() {
        var priceRule: String = MobBaseConfig.getInstance().priceRules[1]
        if ((cutPriceProduct?.biddingUid ?: 0) > 0) {
            priceRule = MobBaseConfig.getInstance().priceRules[0].replace("nick", userInfo?.nickName ?: "")
                    .replace("price", PriceUtils.formatYuanTrimmed(cutPriceProduct?.reservedValue ?: 0))
        }
        // Returning early when the text is unchanged avoids restarting the marquee scroll on every
        // refresh.
        if (tv_marquee?.text.toString() == priceRule) {
            return
        }
        tv_marquee.text = priceRule
        marqueeLayout.startMarquee()
    }

    /**
     * Sets panel visibility, reports it on RxBus, and re-sets tv_bid's click listener for the
     * current role.
     */
    private fun show(visible: Boolean) {
        // Runs only on a hidden-to-visible transition of an existing view, so repeated show(true)
        // calls send one statistic and at most one intro dialog.
        if (view != null && view?.visibility != View.VISIBLE && visible) {
            Single.timer(3, TimeUnit.SECONDS)
                    .`as`(bindToLifecycle())
                    .subscribe({
                        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId, "0601", "0005", mapOf(
                                "key1" to "1",
                                "key2" to ChannelCore.getInstance().channelInfo.channelId.toString(),
                                "key3" to cutPriceProduct?.productSeq))
                    }, { })
            // The intro dialog is shown only to viewers, never to the live host or a seller, and
            // only while the preference flag is unset.
            if (!CommonPreferences.getInstance().getBoolean(PREF_SHOWN_REVERSE_AUCTION_TIPS, false)) {
                if (!MobileLiveCoreImpl.getInstance().isLoginUserMobileLive) {
                    if (!AssistantCore.getInstance().is2Seller.is2Seller.is2Seller) {
                        dialogManager.showOkCloseTitleDialog("降价大作战",
                                "1、每秒都在降！随机停止，可至0元！\n" +
                                        "2、停止时价格最低者胜出！刺激！\n" +
                                        "3、邀请好友攒出价次数，稳赢！",
                                "立即加入", false, null)
                        CommonPreferences.getInstance().putBoolean(PREF_SHOWN_REVERSE_AUCTION_TIPS, true)
                        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId, "0601", "0005", mapOf(
                                "key1" to "9",
                                "key2" to ChannelCore.getInstance().channelInfo.channelId.toString(),
                                "key3" to arguments?.getString("PRODUCT_SEQ")))
                    }
                }
            }
        }
        // forceVisible can keep the panel visible even when visible is false.
        view?.isVisible = visible || forceVisible
        // Posts the requested flag, not the effective visibility set just above.
        RxBus.getDefault().post(VisibilityState(visible))
        // Viewers: a tap bids. The return skips the share setup below.
        if (!AssistantCore.getInstance().is2Seller.is2Seller.is2Seller && !MobileLiveCoreImpl.getInstance().isLoginUserMobileLive) {
            tv_bid.onClick {
                bidProduct()
            }
            return
        }
        // Sellers and the live host: relabels the button and hides the separate share row.
        tv_bid.text = "分享"
        tv_bid.onClick {
            HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId,
                    "0601", "0004", mapOf(
                    "key1" to "7"
            ))
            startShare()
        }
        rl_share.visibility = View.GONE
    }

    /**
     * Requires a non-null context, because of the `!!`. Does nothing without a product.
     */
    private fun showData(type: Int) {
        cutPriceProduct?.also { product ->
            GlideUtils.getGlideRequests(context!!).load(product.productImg).centerCrop().into(iv_pic)
            tv_name.text = product.productName
            // The last argument is elapsed time. Example: totalTime 600000 and leftTime 200000
            // give 400000.
            reverseAuctionProgress.startAuction(product.productPrice, product.endTimeType, product.productLowestPrice, product.totalTime, product.totalTime - product.leftTime)
            iv_pic.onClick {
                startShare()
            }
            // Shows the reserved price with no icon; updateProgressIcon adds the bidder's icon
            // once user info arrives.
            reverseAuctionProgress.setCurrentBuyer(product.reservedValue, "")
            // Not started: sellers and the host see "开始" with the cancel icon. Viewers see a
            // smaller "获取出价次数" that opens sharing.
            if (product.activityStatus == 0) {
                if (AssistantCore.getInstance().is2Seller.is2Seller.is2Seller || MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()) {
                    tv_bid.text = "开始"
                    tv_bid.onClick {
                    }
                    iv_cancel.visibility = View.VISIBLE
                    tv_bid.textSize = 14f
                } else {
                    tv_bid.text = "获取出价次数"
                    tv_bid.textSize = 12f
                    tv_bid.onClick {
                        startShare()
                    }
                    iv_cancel.visibility = View.GONE
                }
            } else {
                // Running or other states: label and listener come from updateBidButton with the
                // same type.
                updateBidButton(type)
                tv_bid.textSize = 14f
            }
        }
    }

    private fun playBidSvga() {
        loadBidSvga()
    }

    /**
     * Ignores any uid other than the current top bidder, so replies for earlier bidders are
     * dropped.
     */
    @Observe(cls = IUserNotify::class)
    public fun onUserInfoNotify(uid: Long, info: UserInfo, isSuccess: Boolean, err: CoreError?) {
        if (cutPriceProduct?.let { uid == it.biddingUid } == true) {
            this.userInfo = info
            updateProgressIcon()
            updateMarqueeText()
        }
    }

    /**
     * Reloads after login or logout, so the permit count and labels match the current user.
     */
    @Observe(cls = IAuthNotify::class)
    public fun onAuthChanged(uid: Long, timestamp: Long) {
        loadCutPriceProduct()
    }

    private fun updateProgressIcon() {
        reverseAuctionProgress.setCurrentBuyer(cutPriceProduct?.reservedValue ?: 0, userInfo?.iconUrl ?: "")
    }

    /**
     * Decoding is asynchronous. On success the shared iv_svga is resized to 250dp square, plays
     * once, and hides itself when finished. On error nothing changes.
     */
    private fun loadTopSvga() {
        // Makes the view clear its drawing when the animation stops, so no frame stays visible
        // after it hides.
        iv_svga?.setClearsAfterStop(true)
        iv_svga?.clearAnimation()
        svgaParser?.decodeFromURL(URL("https://static.example/MjQ0ZWQzODYtMTJjNC00ZDU4LTlkOTgtZmVkMWI2NzRjMjNh.svga"), object : SVGAParser.ParseCompletion {
            override fun onError() {

            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                iv_svga?.visibility = View.VISIBLE
                iv_svga?.let {
                    val layoutParams = it.layoutParams
                    layoutParams.width = SizeUtils.dpToPx(250f)
                    layoutParams.height = SizeUtils.dpToPx(250f)
                    it.layoutParams = layoutParams
                    it.stopAnimation()
                    it.setImageDrawable(SVGADrawable(videoItem))
                    it.run {
                        loops = 1
                        callback = object : SVGACallback {
                            override fun onPause() {
                            }

                            override fun onFinished() {
                                it.visibility = View.GONE
                            }

                            override fun onRepeat() {
                            }

                            override fun onStep(frame: Int, percentage: Double) {
                            }
                        }
                    }
                    it.startAnimation()
                }
            }

        })
    }

    /**
     * Same as loadTopSvga but keeps iv_svga's current size, which may still be the 250dp or
     * match-parent size set by an earlier animation.
     */
    private fun loadBidSvga() {
        iv_svga?.setClearsAfterStop(true)
        iv_svga?.clearAnimation()
        svgaParser?.decodeFromURL(URL("https://static.example/Yjk3YTdlNDEtNzFhZC00ZTljLWE1NTAtMTA1OGZhYmM5ZTU2.svga"), object : SVGAParser.ParseCompletion {
            override fun onError() {

            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                iv_svga?.let {
                    it.visibility = View.VISIBLE
                    it.stopAnimation()
                    it.setImageDrawable(SVGADrawable(videoItem))
                    it.run {
                        loops = 1
                        callback = object : SVGACallback {
                            override fun onPause() {
                            }

                            override fun onFinished() {
                                it.visibility = View.GONE
                            }

                            override fun onRepeat() {
                            }

                            override fun onStep(frame: Int, percentage: Double) {
                            }
                        }
                    }
                    it.startAnimation()
                }
            }

        })
    }

    /**
     * Shows the outbid popup for 3 seconds and plays a button-sized animation vertically centred
     * on tv_bid.
     */
    private fun showOutbidTips() {
        outbidTips?.fadeOut()
        val popupWindow = TipsPopup(context)
        popupWindow.setMessage("你的出价被超过了！")
        popupWindow.showAt(tv_bid, true)
        outbidTips = popupWindow
        tipsTimer?.dispose()
        tipsTimer = Single.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    outbidTips?.fadeOut()
                }, { })
        iv_svga_button?.setClearsAfterStop(true)
        iv_svga_button?.let {
            val layoutParams = iv_svga_button.layoutParams as FrameLayout.LayoutParams
            val tvBid = IntArray(2)
            tv_bid.getLocationInWindow(tvBid)
            // Window y of tv_bid plus half its height minus half the animation view's height.
            // Example: 1200 + 100/2 - 300/2 = 1100.
            layoutParams.topMargin = tvBid[1] + tv_bid.height / 2 - iv_svga_button.height / 2
            it.layoutParams = layoutParams
        }
        svgaParser?.decodeFromURL(URL("https://static.example/MzZjNmZkYTctMTFmYi00ZjllLTkwMDctNmU3ZmI3NGRmYzdl.svga"), object : SVGAParser.ParseCompletion {
            override fun onError() {

            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                // If the button animation is already playing, the new one is skipped rather than
                // restarting it.
                if (!iv_svga_button.isAnimating) {
                    iv_svga_button.let {
                        it.visibility = View.VISIBLE
                        it.setImageDrawable(SVGADrawable(videoItem))
                        it.run {
                            loops = 1
                            callback = object : SVGACallback {
                                override fun onPause() {
                                }

                                override fun onFinished() {
                                    it.visibility = View.GONE
                                }

                                override fun onRepeat() {
                                }

                                override fun onStep(frame: Int, percentage: Double) {
                                }
                            }
                        }
                        it.startAnimation()
                    }
                }
            }

        })
    }

    /**
     * Plays the bid animation full-size, with the layer keyed "price" replaced by a bitmap of the
     * bid amount.
     */
    private fun showBidPriceSvga(price: Long) {
        iv_svga?.setClearsAfterStop(true)
        iv_svga?.stopAnimation(true)
        svgaParser?.decodeFromURL(URL("https://static.example/MGRkMGJjMzAtZDc2OS00N2NiLThlYzktODgwY2QzNzc3ZDYz.svga"),
                object : SVGAParser.ParseCompletion {
                    override fun onError() {

                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        iv_svga?.let {
                            val layoutParams = it.layoutParams
                            // -1 is MATCH_PARENT for both dimensions.
                            layoutParams.width = -1
                            layoutParams.height = -1
                            it.layoutParams = layoutParams
                            it.visibility = View.VISIBLE
                            val dynamicItem = SVGADynamicEntity()
                            val bitmap = buildPriceBitmap(price)
                            // The key must match the image layer name inside the SVGA file for the
                            // bitmap to appear.
                            dynamicItem.setDynamicImage(bitmap, "price")
                            it.setImageDrawable(SVGADrawable(videoItem, dynamicItem))
                            it.run {
                                loops = 1
                                startAnimation()
                                callback = object : SVGACallback {
                                    override fun onPause() {
                                    }

                                    override fun onFinished() {
                                        it.visibility = View.GONE
                                    }

                                    override fun onRepeat() {
                                    }

                                    override fun onStep(frame: Int, percentage: Double) {
                                    }
                                }
                            }
                        }
                    }

                })
    }

    /**
     * Any mic change triggers a reload, since the current anchor may have changed.
     */
    @Observe(cls = IChannelMicNotify::class)
    fun onChannelMicChanged(info: MicInfo) {
        loadCutPriceProduct()
    }

    /**
     * Stops the marquee while marqueeLayout is still available, before the base class tears the
     * view down.
     */
    override fun onDestroyView() {
        marqueeLayout.stopMarquee()
        super.onDestroyView()
    }

    override fun isShowing(): Boolean {
        return view?.visibility == View.VISIBLE
    }

    /**
     * True only while the activity status is 1.
     */
    override fun isActiving(): Boolean {
        return cutPriceProduct?.activityStatus == 1
    }

    /**
     * Builds the price image from glyph drawables: the currency sign first, then one glyph per
     * digit or '.'. Any other character has no resource (resId 0) and is skipped.
     */
    private fun buildPriceBitmap(price: Long): Bitmap {
        val priceString = PriceFormatter.formatPriceExact(price)
        var totalWidth = 0
        val bitmaps = arrayListOf<Bitmap>()
        val bitmapDrawable = BitmapFactory.decodeResource(BasicConfig.getInstance().appContext.resources, R.drawable.op_ic_auction_bidding_num_rmb)
        // The canvas height comes from the currency glyph alone.
        var totalHeight = bitmapDrawable.height
        totalWidth += bitmapDrawable.width
        bitmaps.add(bitmapDrawable)
        priceString.forEachIndexed { index: Int, c: Char ->
            var resId = 0
            when (c) {
                '0' -> resId = R.drawable.op_ic_auction_bidding_num_0
                '1' -> resId = R.drawable.op_ic_auction_bidding_num_1
                '2' -> resId = R.drawable.op_ic_auction_bidding_num_2
                '3' -> resId = R.drawable.op_ic_auction_bidding_num_3
                '4' -> resId = R.drawable.op_ic_auction_bidding_num_4
                '5' -> resId = R.drawable.op_ic_auction_bidding_num_5
                '6' -> resId = R.drawable.op_ic_auction_bidding_num_6
                '7' -> resId = R.drawable.op_ic_auction_bidding_num_7
                '8' -> resId = R.drawable.op_ic_auction_bidding_num_8
                '9' -> resId = R.drawable.op_ic_auction_bidding_num_9
                '.' -> resId = R.drawable.op_ic_auction_bidding_num_dot
            }
            if (resId > 0) {
                val bmp = BitmapFactory.decodeResource(BasicConfig.getInstance().appContext.resources, resId)
                totalWidth += bmp.width
                bitmaps.add(bmp)
            }
        }
        // Target width for a 100-high frame: the canvas is 600 by 100 in units of scale. Example:
        // a 50px glyph gives scale 0.5 and a 300x50 canvas.
        val services = 600
        val scale: Float = 1f * totalHeight / 100
        val bitmap = Bitmap.createBitmap((services * scale).toInt(), (100 * scale).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Centres the glyph row. If the glyphs are wider than the canvas, the offset goes negative
        // and both ends fall outside the bitmap.
        var currentWidth = ((services * scale) - totalWidth) / 2
        bitmaps.forEach { bmp: Bitmap ->
            canvas.drawBitmap(bmp, currentWidth, 0f, null)
            currentWidth += bmp.width
        }
        val matrix = Matrix()
        matrix.postScale(1f / scale, 1f / scale)
        // Scales by 1 / scale, so the result is about 600x100 whatever the glyph size. Filtering
        // smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
