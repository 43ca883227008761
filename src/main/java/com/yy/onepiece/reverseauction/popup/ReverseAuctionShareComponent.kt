/*
 * Shows a dimmed popup for a reverse-auction product where the user can send invitations to WeChat
 * chats or Moments and see their remaining bid count and invitees. Fragment arguments are read
 * once into fields when the view is created. Those fields then feed statistics events, share-code
 * requests and the poster bitmaps drawn offscreen from inflated layouts. Each share click fetches
 * a share code, renders a poster from loaded drawables and hands the bitmap to ShareSDK on the
 * main thread. Users for whom is2Seller or isLoginUserMobileLive is true get a reduced header, and
 * tipsHidden stops the later asynchronous count result from showing the invite list title to them.
 */
package com.yy.onepiece.reverseauction.popup

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.LinearLayoutManager

import cn.sharesdk.framework.Platform

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.statistic.HiidoStatisticCore
import com.cynelix.core.user.UserCoreImpl
import com.yy.android.ShareSDKModel
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.AppUtils
import com.yy.common.util.PriceUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.product.ProductPriceTag
import com.yy.onepiece.utils.WechatMiniProgramUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.layout_reverse_auction_share.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONArray
import org.json.JSONObject

/**
 * Has no presenter, since createPresenter returns null, so the popup calls the core singletons
 * directly.
 */
class ReverseAuctionShareComponent : PopupComponent<Nothing?>() {
    companion object {

    }

    /**
     * Set only by readArguments, as "" or 0 when the matching argument is absent. The click
     * handlers, statistics events and poster builders read these values later.
     */
    var productSeq: String = ""
        private set
    private var productPic: String = ""
    var productTitle: String = ""
        private set
    var currentPrice: Long = 0
        private set
    var cutPricePerSec: Long = 0
        private set
    var productPrice: Long = 0
        private set
    var sellerId: Long = 0
        private set

    /**
     * Set by updateInviteHeader for seller-side users. loadRemainTimes checks it so that a late
     * result cannot show them the invite list title.
     */
    var tipsHidden = false
        private set

    /**
     * Tracks whether the horizontal invitee list is open and flips on every click of the list
     * title.
     */
    var listExpanded = false

    override fun createPresenter(): Nothing? = null

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater?.inflate(R.layout.layout_reverse_auction_share, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // window!! throws if the dialog has no window. The flag together with a dim amount of 0.4
        // darkens the screen behind the popup.
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setDimAmount(0.4f)
        return dialog
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)

        // Tapping the mask dismisses the popup with state loss allowed, so a tap after
        // onSaveInstanceState does not throw.
        mask.onClick {
            dismissAllowingStateLoss()
        }

        // Arguments are read first because the statistics event below and the share handlers use
        // productSeq and sellerId. updateInviteHeader runs synchronously here, so tipsHidden is
        // set before the loadRemainTimes result, observed on the main thread, can arrive.
        readArguments()
        loadRemainTimes()
        initInviteList()
        initWechatShareButton()
        initMomentShareButton()
        updateInviteHeader()
        // The creation event is recorded only when neither is2Seller nor isLoginUserMobileLive is
        // true. key2 carries the channel id and key3 the product seq.
        if (!AssistantCore.getInstance().is2Seller.is2Seller.is2Seller && !MobileLiveCoreImpl.getInstance().isLoginUserMobileLive) {
            HiidoStatisticCore.getInstance().sendEventStatistic(
                AuthCoreImpl.getInstance().userId, "0601", "0005",
                mapOf(
                    "key1" to "5",
                    "key2" to ChannelCore.getInstance().channelInfo.channelId.toString(),
                    "key3" to productSeq
                )
            )
        }
        // The title starts invisible and keeps its space until loadRemainTimes decides, from the
        // invite count, whether to show it.
        rl_list_title.visibility = View.INVISIBLE
    }

    /**
     * When either flag is true, the remaining-count line, tips, invite count and list title are
     * removed and the title text is replaced. tipsHidden records this for loadRemainTimes.
     */
    private fun updateInviteHeader() {
        if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive ||
            AssistantCore.getInstance().is2Seller.is2Seller.is2Seller) {
            tv_remain_times.visibility = View.GONE
            tv_tips.visibility = View.GONE
            tipsHidden = true
            tv_title.text = "邀请好友进入直播间，参与活动"
            tv_invite_count.visibility = View.GONE
            rl_list_title.visibility = View.GONE
        }
    }

    private fun initInviteList() {
        // Invitees scroll horizontally. loadInviteList fills the list only when the user expands
        // it.
        recycler_view.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // Each expansion requests the invite list again. Collapsing only hides the view and swaps
        // the arrow icon, keeping the old adapter. context!! throws if the popup is detached, and
        // a statistics event is sent on both open and close.
        rl_list_title.onClick {
            if (!listExpanded) {
                listExpanded = true
                recycler_view.visibility = View.VISIBLE
                loadInviteList()
                tv_detail.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        context!!.resources.getDrawable(R.drawable.ico_arrow_top_gray), null)
            } else {
                listExpanded = false
                recycler_view.visibility = View.GONE
                tv_detail.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context!!.resources.getDrawable(R.drawable.ico_arrow_left_gray), null)
            }
            HiidoStatisticCore.getInstance().sendEventStatistic(
                AuthCoreImpl.getInstance().userId, "0601", "0005",
                mapOf(
                    "key1" to "8",
                    "key2" to ChannelCore.getInstance().channelInfo.channelId.toString(),
                    "key3" to productSeq
                )
            )
        }
    }

    private fun readArguments() {
        // Bundle.getLong gives 0 for a missing key, and a null arguments bundle falls back to ""
        // or 0 through the elvis operator.
        productSeq = arguments?.getString("PRODUCT_SEQ") ?: ""
        productPic = arguments?.getString("PRODUCT_PIC") ?: ""
        productTitle = arguments?.getString("PRODUCT_TITLE") ?: ""
        currentPrice = arguments?.getLong("CURRENT_PRICE") ?: 0
        // rounded up to whole hundreds
        cutPricePerSec = Math.ceil((arguments?.getLong("CUT_PRICE_PER_SEC") ?: 0).toDouble() / 100).toLong() * 100
        productPrice = arguments?.getLong("PRODUCT_PRICE") ?: 0
        sellerId = arguments?.getLong("SELLER_ID") ?: 0
    }

    private fun initWechatShareButton() {
        // Sends a statistics event whose event id and key1 differ between seller-side and other
        // users. Then, only if WeChat is usable, it requests a share code for the current channel
        // and product and builds the chat share from it.
        ll_wechat.onClick {
            if (AssistantCore.getInstance().is2Seller.is2Seller.is2Seller ||
                MobileLiveCoreImpl.getInstance().isLoginUserMobileLive) {
                HiidoStatisticCore.getInstance().sendEventStatistic(
                    AuthCoreImpl.getInstance().userId, "0601", "0004",
                    mapOf(
                        "key1" to "8",
                        "key2" to ChannelCore.getInstance().channelInfo.channelId,
                        "key3" to productSeq
                    )
                )
            } else {
                HiidoStatisticCore.getInstance().sendEventStatistic(
                    AuthCoreImpl.getInstance().userId, "0601", "0005",
                    mapOf(
                        "key1" to "6",
                        "key2" to ChannelCore.getInstance().channelInfo.channelId.toString(),
                        "key3" to productSeq
                    )
                )
            }
            if (AppUtils.isWechatSupported()) {
                // On success the returned code goes to shareWechatInvite; any error goes to
                // WechatShareFailureConsumer.
                UserCoreImpl.getInstance().getShareCode(
                        2, ChannelCore.getInstance().channelInfo.topSid,
                        ChannelCore.getInstance().channelInfo.subSid, productSeq, sellerId)
                        .subscribe({
                            shareWechatInvite(it)
                        }, WechatShareFailureConsumer)
            } else {
                ToastUtil.show("目前你的微信版本过低或未安装微信，需要安装微信才能使用")
            }
        }
    }

    private fun initMomentShareButton() {
        // Follows the same flow as the WeChat button with its own key1 values, but the code ends
        // up in the Moments poster's QR image rather than a mini-program path.
        ll_moment.onClick {
            if (AssistantCore.getInstance().is2Seller.is2Seller.is2Seller ||
                MobileLiveCoreImpl.getInstance().isLoginUserMobileLive) {
                HiidoStatisticCore.getInstance().sendEventStatistic(
                    AuthCoreImpl.getInstance().userId, "0601", "0004",
                    mapOf(
                        "key1" to "9",
                        "key2" to ChannelCore.getInstance().channelInfo.channelId.toString(),
                        "key3" to productSeq
                    )
                )
            } else {
                HiidoStatisticCore.getInstance().sendEventStatistic(
                    AuthCoreImpl.getInstance().userId, "0601", "0005",
                    mapOf(
                        "key1" to "7",
                        "key2" to ChannelCore.getInstance().channelInfo.channelId.toString(),
                        "key3" to productSeq
                    )
                )
            }
            if (AppUtils.isWechatSupported()) {
                UserCoreImpl.getInstance().getShareCode(2,
                        ChannelCore.getInstance().channelInfo.topSid,
                        ChannelCore.getInstance().channelInfo.subSid, productSeq, sellerId).subscribe({
                    shareMomentsInvite(it)
                }, MomentShareFailureConsumer)
            } else {
                ToastUtil.show("目前你的微信版本过低或未安装微信，需要安装微信才能使用")
            }
        }
    }

    private fun shareMomentsInvite(it: String?) {
        // Because of the safe-call chain, a null poster (no context) skips the share. Otherwise
        // the bitmap is built and shared on the main thread, and the chain is disposed through
        // bindToLifecycle.
        buildMomentPoster(it)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(AndroidSchedulers.mainThread())
                ?.`as`(bindToLifecycle())
                ?.subscribe {
                    val momentsPlatform = ShareSDKModel.getInstance().getPlatform(activity, ShareSDKModel.SharePlatform.WechatMoments)
                    val shareParams = Platform.ShareParams().apply {
                        setShareType(2)
                        // pickShareTitle is called separately for the title and the text, so the
                        // two can differ.
                        title = pickShareTitle()
                        setImageData(it)
                        url = "https://www.onlineshop.example"
                        text = pickShareTitle()
                    }
                    momentsPlatform.share(shareParams)
                }
    }

    private fun shareWechatInvite(inviteCode: String?) {
        // Only the product image is needed here; the invite code goes into the mini-program path,
        // not the poster.
        buildWechatPoster()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(AndroidSchedulers.mainThread())
                ?.`as`(bindToLifecycle())
                ?.subscribe {
                    // Example: topSid 100, subSid 200 and code abc give
                    // pages/room/room?sid=100&ssid=200&inviteCode=abc. This is configured before
                    // share is called.
                    WechatMiniProgramUtils.configureMiniProgram(
                        "pages/room/room?sid=${ChannelCore.getInstance().channelInfo.topSid}&ssid=${ChannelCore.getInstance().channelInfo.subSid}&inviteCode=$inviteCode"
                    )
                    val wechatPlatform = ShareSDKModel.getInstance().getPlatform(activity, ShareSDKModel.SharePlatform.Wechat)
                    val shareParams = Platform.ShareParams().apply {
                        setShareType(11)
                        // The title is a fixed prefix plus one random pick, and the text is drawn
                        // again on its own.
                        title = "【每秒都在降】" + pickShareTitle()
                        setImageData(it)
                        url = "https://www.onlineshop.example"
                        text = pickShareTitle()
                    }
                    wechatPlatform.share(shareParams)
                }
    }

    private fun pickShareTitle(): String {
        // Math.random() lies in [0,1), so the index runs from 0 to 5 and 0 falls to else, giving
        // six titles at about one in six each. Example: 0.9 * 6 = 5.4 becomes 5.
        return when ((Math.random() * 6).toInt()) {
            1 -> "是朋友就帮我点一下！"
            2 -> "四海之内皆兄弟，一人一下免费领！"
            3 -> "来不及说了，点一下助我0元领！"
            4 -> "天啊，再降都要免费了！点一下帮我抢下来！"
            5 -> "我在参与降价大作战，点一下助我0元买！"
            else -> "我分享就是为了让你点！这个商品每秒都在降价！"
        }
    }

    private fun pickShareDesc(): String {
        // The index runs from 0 to 3 with 0 handled by else, so each of the four descriptions is
        // equally likely. Only the Moments poster uses them.
        return when ((Math.random() * 4).toInt()) {
            1 -> "绝世好物，平时死贵死贵的现在每秒都降价，买到就是赚到！"
            2 -> "据说是商家的镇店之宝，拿出来疯狂降价，运气好被你撞上了！"
            3 -> "这件商品淘宝都找不到！目前疯狂降价中，不看后悔！"
            else -> "玩的就是刺激，价格每秒都在降！你没见过的方式，谁价低谁买走！"
        }
    }

    private fun loadRemainTimes() {
        // In the result pair, first is the remaining count and second the number of invitees. The
        // five-second timeout and any request error both end in the network-error toast and leave
        // the current text unchanged.
        ProductCore.getInstance().getReverseAuctionUserPermitCount(ChannelCore.getInstance().currentChannelAnchorUid)
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(5, TimeUnit.SECONDS)
                .`as`(bindToLifecycle())
                .subscribe({
                    tv_remain_times.text = SpannableStringBuilder("剩余出价次数：")
                            .append(it.first.toString())
                            .append(SpannableString("（可下次使用）").apply {
                                // Only the parenthetical suffix is colored: the span covers 0
                                // until its own length before it is appended.
                                setSpan(ForegroundColorSpan(Color.parseColor("#fe4f32")), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            })
                    tv_invite_count.text = "我邀请的人：${it.second}"
                    // The title is shown when the invitee count is non-zero or null and the header
                    // was not reduced. For example, second = 0 gives INVISIBLE, while second = 3
                    // with tipsHidden false gives VISIBLE.
                    if ((it.second == null || it.second != 0L) && !tipsHidden) {
                        rl_list_title.visibility = View.VISIBLE
                    } else {
                        rl_list_title.visibility = View.INVISIBLE
                    }
                }, NetworkErrorConsumer)
    }

    private fun loadInviteList() {
        // Requests page 1 with up to 50 invitees; no further pages are requested.
        ProductCore.getInstance().getReverseAuctionUserPermitInviteeList(
                ChannelCore.getInstance().currentChannelAnchorUid, 1, 50)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    // The body is parsed by hand. A false success flag, or a missing success, data
                    // or list key, throws inside onNext. RxJava's lambda observer routes that to
                    // ErrorToastConsumer and ends this subscription.
                    val jsonObject = JSONObject(it.string())
                    val success = jsonObject.getBoolean("success")
                    if (!success) {
                        throw IllegalArgumentException(jsonObject.getString("message"))
                    }
                    val data = jsonObject.getJSONObject("data")
                    val list: JSONArray = data.getJSONArray("list")
                    val items: MutableList<Any> = ArrayList()
                    for (i in 0 until list.length()) {
                        items.add(list.getJSONObject(i))
                    }
                    // An empty list leaves whatever adapter the view already had. Otherwise a new
                    // adapter renders each JSONObject row with InviteListVb.
                    if (items.size > 0) {
                        val adapter = MultiTypeAdapter().apply {
                            register(JSONObject::class.java, InviteListVb())
                        }
                        adapter.setItems(items)
                        recycler_view.adapter = adapter
                        recycler_view.visibility = View.VISIBLE
                    }
                }, ErrorToastConsumer)
    }

    private fun buildMomentPoster(it: String?): Observable<Bitmap>? {
        // Returns null when the fragment has no context. The QR image URL carries
        // scene=topSid,subSid,code, for example scene=100,200,abc, at width 200.
        return context?.let { context ->
            val wxacodeUrl = ApiUrls.wxaCodeUnlimitUrl +
                    "?scene=${ChannelCore.getInstance().channelInfo.topSid},${ChannelCore.getInstance().channelInfo.subSid},$it" +
                    "&page=pages/room/room&width=200"

            // zip emits once all three drawables load: the product image, the avatar with
            // R.drawable.default_avatar passed in, and the QR code. It fails if any one of them
            // fails.
            Observable.zip(
                    ProductPriceTag.loadDrawable(context, productPic),
                    ProductPriceTag.loadDrawable(context,
                            UserCoreImpl.getInstance().cacheLoginUserInfo?.fixIconUrl ?: "", R.drawable.default_avatar),
                    ProductPriceTag.loadDrawable(context, wxacodeUrl),
                    Function3<Drawable, Drawable, Drawable, Bitmap> { t1, t2, t3 ->
                        val bitmapContainer = LayoutInflater.from(context).inflate(R.layout.layout_share_reverse_auction_moment, null, false).apply {
                            // The poster is a fixed 750 x 1334 layout inflated without a parent,
                            // so it has to be measured and laid out by hand before drawing.
                            layoutParams = FrameLayout.LayoutParams(750, 1334)
                            findViewById<ImageView>(R.id.iv_avatar).setImageDrawable(t2)
                            findViewById<ImageView>(R.id.iv_img).setImageDrawable(t1)
                            findViewById<ImageView>(R.id.iv_qr_code).setImageDrawable(t3)
                            // Prices go through formatYuanTrimmed. The per-second cut shown is the
                            // value already rounded up in readArguments.
                            findViewById<TextView>(R.id.tv_price).text = "原价：¥${PriceUtils.formatYuanTrimmed(productPrice)}"
                            findViewById<TextView>(R.id.tv_current_price).text = "当前¥${PriceUtils.formatYuanTrimmed(
                                currentPrice
                            )}\n每秒降${PriceUtils.formatYuanTrimmed(cutPricePerSec)}元"
                            findViewById<TextView>(R.id.tv_product_name).text = productTitle
                            findViewById<TextView>(R.id.tv_desc).text = pickShareDesc()
                        }
                        ProductPriceTag.measureAndLayout(bitmapContainer, 750, 1334)
                        // drawToBitmap needs a laid-out view, hence the measureAndLayout call with
                        // the same size just before. RGB_565 drops alpha and uses two bytes per
                        // pixel.
                        bitmapContainer.drawToBitmap(Bitmap.Config.RGB_565)
                    }
            )
        }
    }

    private fun buildWechatPoster(): Observable<Bitmap>? {
        // Returns null without a context. Inside map, productPic is the loaded Drawable and
        // shadows the URL field of the same name.
        return context?.let { context ->
            ProductPriceTag.loadDrawable(context, productPic)
                    .map { productPic ->
                        val bitmapContainer2 =
                            LayoutInflater.from(context).inflate(R.layout.layout_share_reverse_auction_wechat, null, false).apply {
                                layoutParams = FrameLayout.LayoutParams(375, 300)
                                findViewById<ImageView>(R.id.iv_img).setImageDrawable(productPic)
                                findViewById<TextView>(R.id.tv_title).text = "【每秒钟降价${PriceUtils.formatYuanTrimmed(
                                    cutPricePerSec
                                )}元】$productTitle"
                                findViewById<TextView>(R.id.tv_price_1).text = "¥" + PriceUtils.formatYuanTrimmed(currentPrice)
                                findViewById<TextView>(R.id.tv_price_2).apply {
                                    text = "¥" + PriceUtils.formatYuanTrimmed(productPrice)
                                    // Adds the strike-through flag to this TextView's paint so the
                                    // original price appears crossed out next to the current
                                    // price.
                                    paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                                }
                            }
                        // Uses the same offscreen measure-then-draw step as the Moments poster, at
                        // 375 x 300.
                        ProductPriceTag.measureAndLayout(bitmapContainer2, 375, 300)
                        bitmapContainer2.drawToBitmap(Bitmap.Config.RGB_565)
                    }
        }
    }

    /**
     * Any IProductNotify event reloads the remaining and invite counts. Its arguments are ignored,
     * including productSeq, which shadows the field.
     */
    @Observe(cls = IProductNotify::class)
    fun onProductNotify(firstId: Long, secondId: Long, productSeq: String) {
        loadRemainTimes()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
