/*
 * Shows a full-width bottom dialog that shares a shop welfare task, either a lucky draw or a
 * free-buy, to a WeChat chat or to WeChat Moments. Task data comes from the arguments, either as a
 * whole task object or as bare ids, and loadShareTaskInfo then replaces it with the server copy
 * and redraws the title. A WeChat tap fetches a share code on an IO thread, renders a card layout
 * offscreen into a bitmap, then shares it on the main thread. A Moments tap hands a bitmap
 * provider to OnepieceShareImpl instead. Both paths show a progress dialog capped by a ten-second
 * timer, and shareListener reports an event and calls goBack on completion, cancel or error.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.bean.ShopWelfareTaskInfo
import com.cynelix.core.util.DateFormatter
import com.yy.android.ShareSDKModel
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.ui.widget.shapeview.ShapeView
import com.yy.common.util.SpanUtils
import com.yy.common.util.Utils
import com.yy.common.util.ToastUtil
import com.yy.common.util.launchIn
import com.yy.common.util.toDp
import com.yy.onepiece.OneFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.mobilelive.ShareInfo
import com.yy.onepiece.mobilelive.share.OnepieceShareImpl
import com.yy.onepiece.utils.PriceFormatter
import com.yy.onepiece.utils.share.LuckDrawInfo
import com.yy.onepiece.utils.share.ShareLinkHelper
import com.yy.onepiece.watchlive.WatchLiveActivity

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * 小铺福利分享dialog
 */
class ShopWelfareShareDialogFragment : BaseFullDialogFragment() {
    /**
     * Task id sent with every reported event and share-code request; stays 0 unless onCreate finds
     * it in the arguments or the task object.
     */
    private var taskId = 0L
    private var taskType = 0
    private var sellerId: Long = 0L
    /**
     * Read from the arguments in onCreate; switches the opening event, the title, the completion
     * event and which copy pools the share text is drawn from.
     */
    private var afterCreate = false
    /**
     * Created in onCreate and used only by the Moments button.
     */
    private var shareImpl: OnepieceShareImpl? = null
    /**
     * Null in the id-only path until loadShareTaskInfo succeeds; while it is null the share
     * buttons do nothing and both card builders return null.
     */
    private var taskInfo: ShopWelfareTaskInfo? = null
    /**
     * Rebuilt on each Moments tap, so a stale invite code or flag from an earlier tap is not
     * reused.
     */
    private var shareInfo: ShareInfo? = null
    /**
     * Kept so that a new loading call, or the dismissal of the progress dialog, can cancel the
     * pending ten-second timer.
     */
    private var timeOutDisposable: Disposable? = null

    /**
     * Also holds the standard-seller flag, which fetchShareCode and the Moments bitmap provider
     * set before any card is drawn.
     */
    private val shareHelper = ShareLinkHelper()
    /**
     * One listener is shared by the WeChat and Moments paths; each of its three callbacks ends in
     * goBack, so the dialog closes after any share outcome.
     */
    private val shareListener = object : PlatformActionListener {
        override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
            // After creation the event depends only on inviteStandard, not on the platform or task
            // type.
            if (afterCreate) {
                EventReporter.reportActionWithValue(if (hasInviteStandard()) "57" else "56", taskId)
            } else {
                // taskType 1 matches LUCKY_DRAW in the companion; every other value, FREE_BUY
                // included, takes the else branch.
                when (taskType) {
                    1 -> {
                        val platformName =  platform?.name
                        // Platforms other than the two WeChat names report no event here.
                        when (platformName) {
                            Wechat.NAME -> EventReporter.reportActionWithValue("4", taskId)
                            WechatMoments.NAME -> EventReporter.reportActionWithValue("5", taskId)
                        }
                        val activity = this@ShopWelfareShareDialogFragment.activity
                        // The toast appears only when the host is a OneFragmentActivity that
                        // reports OtherShopWelfareListDialog as assignable, or a
                        // WatchLiveActivity; other hosts stay silent.
                        if(activity != null && ((activity is OneFragmentActivity && activity.isFragmentClassAssignable(OtherShopWelfareListDialog::class.java))
                                        || activity is WatchLiveActivity)){
                            ToastUtil.showToast("多分享几个群，引流效果更好哦")
                        }
                    }
                    else -> {
                        val platformName =  platform?.name
                        when (platformName) {
                            Wechat.NAME -> EventReporter.reportActionWithValue("18", taskId)
                            WechatMoments.NAME -> EventReporter.reportActionWithValue("19", taskId)
                        }
                        val activity = this@ShopWelfareShareDialogFragment.activity
                        if(activity != null && ((activity is OneFragmentActivity && activity.isFragmentClassAssignable(OtherShopWelfareListDialog::class.java))
                                        || activity is WatchLiveActivity)){
                            ToastUtil.showToast("已参与0元购，快邀请好友助力吧")
                        }
                    }
                }
            }
            // Runs after the event is reported in every branch.
            goBack()
        }

        override fun onCancel(platform: Platform?, action: Int) {
            goBack()
        }

        override fun onError(platform: Platform?, action: Int, t: Throwable?) {
            goBack()
        }
    }
    /**
     * Changed only through updateInviteStandard from outside and false by default; it is read only
     * when afterCreate is true.
     */
    private var inviteStandard: Boolean = false
    var isFromBubble = false

    fun updateInviteStandard(flag: Boolean) {
        inviteStandard = flag
    }

    fun hasInviteStandard(): Boolean {
        return inviteStandard
    }

    /**
     * Accepts either of the two argument shapes made by the factories. If ARG_TASK_INFO is
     * present, the ids come from the task object. Otherwise they come from the separate extras and
     * taskInfo stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        bundle?.apply {
            if (containsKey(ARG_TASK_INFO)) {
                taskInfo = getSerializable(ARG_TASK_INFO) as ShopWelfareTaskInfo?
                taskId = taskInfo?.taskId ?: taskId
                sellerId = taskInfo?.sellerId ?: sellerId
                afterCreate = getBoolean(ARG_AFTER_CREATE, afterCreate)
                taskType = taskInfo?.taskType ?: taskType
            } else {
                // These keys are only set by the id-based newInstance.
                taskId = getLong(EXTRA_LONG_TASK_ID, taskId)
                sellerId = getLong(EXTRA_LONG_SELLER_ID, sellerId)
                afterCreate = getBoolean(ARG_AFTER_CREATE, afterCreate)
                taskType = getInt(EXTRA_INT_TASK_TYPE, taskType)
            }
        }
        shareImpl = OnepieceShareImpl()
    }

    /**
     * Dims the window behind the dialog and fixes its height from a dimension resource, with full
     * width.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.shop_welfare_share_dialog_height))
        }

        return dialog
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_shop_welfare_share, container, false)
    }

    /**
     * Reports the opening event, then sets the title. In the id-only path setupTitle runs with a
     * null taskInfo first and is redrawn once loadShareTaskInfo returns.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        if (afterCreate) {
            val titleTv = requireView().findViewById<TextView>(R.id.title)
            titleTv.text = ""
            EventReporter.reportActionWithValue("55", taskId)
        } else {
            setupTitle()
            if(taskType == 1){
                EventReporter.reportActionWithValue("3", taskId)
            }else{
                EventReporter.reportActionWithValue("17", taskId)
            }
        }
        // Runs in both argument shapes, so even a task passed in whole is refreshed from the
        // server.
        loadShareTaskInfo()
        // Dispatches on taskType: 1 goes to shareFreeBuyToWechat, 2 to shareToWechat, and any
        // other value does nothing after the install check.
        requireView().findViewById<ShapeView>(R.id.bgShareWeChat).setOnClickListener {
            //检查微信版本
            if(!checkWechatInstalled()){
                return@setOnClickListener
            }
            when (taskType) {
                1 -> shareFreeBuyToWechat()
                2 -> shareToWechat()
            }
        }
        requireView().findViewById<ShapeTextView>(R.id.bgShareMoment).setOnClickListener {
            if(!checkWechatInstalled()){
                return@setOnClickListener
            }
            // Needs taskInfo. The provider draws the Moments card from the inviteCode of the
            // ShareInfo it receives, after copying that info's isStandard flag into shareHelper.
            taskInfo?.let {
                shareInfo = buildShareInfo()
                shareInfo!!.bitmapProvider = object: ShareInfo.BitmapProvider {
                    override fun generateBitmap(info: ShareInfo): Bitmap? {
                        shareHelper.setExplosivesSeller(info.isStandard)
                        return prepareMomentShareBitmap(info.inviteCode)
                    }
                }
                shareImpl?.doShare(activity, shareInfo, ShareSDKModel.SharePlatform.WechatMoments, shareListener, true)
                // The progress dialog is shown after doShare has been started.
                showLoadingWithTimeout()
            }
        }
    }

    /**
     * Chooses one of three titles. A lucky draw the user has joined shows a clickable join count.
     * A lucky draw not yet joined shows a grey hint. Any other type shows how many helpers are
     * still needed.
     */
    private fun setupTitle() {
        // A null joinStatus counts as 0, so it falls to the not-joined branch.
        if (taskType == 1 && (taskInfo?.joinStatus ?: 0) != 0) {
            val titleTv = requireView().findViewById<TextView>(R.id.title)
            titleTv.text = SpanUtils().append("分享好友助力提高中奖率").appendLine().append("${taskInfo?.joinCount}").setFontSize(12, true).setForegroundColor(Color.parseColor("#FFFF6A3D")).setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    InvitedUserListDialogFragment.newInstance(taskId, taskType).display(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FFFF6A3D")       // 链接色
                    ds.isUnderlineText = false       // 移除下划线
                }
            }).create()
            // LinkMovementMethod lets the ClickableSpan receive taps, and a transparent highlight
            // stops the pressed span from being tinted.
            requireView().findViewById<TextView>(R.id.title).movementMethod = LinkMovementMethod.getInstance()
            requireView().findViewById<TextView>(R.id.title).highlightColor = Color.TRANSPARENT
        } else if (taskType == 1){
            val titleTv = requireView().findViewById<TextView>(R.id.title)
            titleTv.text = SpanUtils().append("").appendLine().append("邀请好友助力可提高中奖率").setFontSize(12, true).setForegroundColor(Color.parseColor("#FF999999")).create()
        } else {
            val titleTv = requireView().findViewById<TextView>(R.id.title)
            // Remaining helpers are count minus finishCount, with nulls read as 0; for example,
            // count 5 and finishCount 2 gives "3人".
            titleTv.text = SpanUtils().append("").append("${(taskInfo?.count ?: 0) - (taskInfo?.finishCount ?: 0)}人").setForegroundColor(Color.parseColor("#FFFF6A3D")).append("助力即可领取奖品").create()
        }
    }

    /**
     * Used for taskType 1. The first share code is fetched, the smaller card is drawn on an IO
     * thread because the Glide loads block, and the code and bitmap travel together as a Pair to
     * the main thread, where the share is made.
     */
    private fun shareFreeBuyToWechat() {
        taskInfo?.let {
            showLoadingWithTimeout()
            Single.just(it)
                    .flatMap(Function<ShopWelfareTaskInfo, SingleSource<String>> { fetchShareCode("11", it).firstOrError() })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(Function<String, SingleSource<Pair<String, Bitmap?>>> {
                        // createWechatShareBitmap reads taskInfo directly, not the item passed
                        // down the chain.
                        Single.just(Pair(it, createWechatShareBitmap()))
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Pair<String, Bitmap?>> {
                        val shareContent = MarketingCopyPool.pickRandom(if(afterCreate) MarketingCopyPool.broadcastPrompts else MarketingCopyPool.inviteMessages)
                        val shareParams = Platform.ShareParams()
                        shareParams.shareType = 11
                        shareParams.title = shareContent
                        shareParams.imageData = it.second
                        shareParams.url = ""
                        val platform =
                                ShareSDKModel.getInstance()
                                        .getPlatform(activity, ShareSDKModel.SharePlatform.Wechat)
                        // The share code from the pair is used to build the file path passed to
                        // shareImageFile before the share starts.
                        shareHelper.shareImageFile(shareHelper.getShareWxPath(LuckDrawInfo(sellerId, taskId, it.first)))
                        // Attach the listener before share so that completion, cancel and error
                        // all reach shareListener.
                        platform?.platformActionListener = shareListener
                        platform?.share(shareParams)
                    }, Consumer{
                        // A failed code fetch or drawing step is logged, and the dialog closes
                        // without sharing.
                        LogHelper.logError(TAG, "shareWechatFreeBuy", it)
                        goBack()
                    })
        }
    }

    /**
     * Used for taskType 2. It sends the tall Moments-style card, drawn with the fetched code, as a
     * plain image to a WeChat chat.
     */
    private fun shareToWechat() {
        taskInfo?.let {
            showLoadingWithTimeout()
            Single.just(it)
                    .flatMap(Function<ShopWelfareTaskInfo, SingleSource<String>> { fetchShareCode("11", it).firstOrError() })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .flatMap(Function<String, SingleSource<Bitmap?>> { Single.just(prepareMomentShareBitmap(it)) })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Bitmap?> {
                        val wechatPlatform = ShareSDKModel.getInstance()
                                .getPlatform(activity, ShareSDKModel.SharePlatform.Wechat)
                        val shareParams = Platform.ShareParams().apply {
                            shareType = Platform.SHARE_IMAGE
                            imageData = it
                            url = ""
                        }
                        wechatPlatform.apply {
                            platformActionListener = shareListener
                            share(shareParams)
                        }
                    }, Consumer {
                        goBack()
                    })
        }
    }

    /**
     * combineLatest emits only after both sources have emitted, pairing each share code with the
     * latest standard-seller flag. The flag is stored in shareHelper as a side effect before the
     * code is passed on, and callers keep only the first result through firstOrError.
     */
    private fun fetchShareCode(shareType: String, taskInfo: ShopWelfareTaskInfo): Observable<String> {
        return Observable.combineLatest(
                OnepieceShareImpl.requestShareCode(shareType, taskInfo.topSid.toString(),taskInfo.subSid.toString(),taskInfo.sellerId.toString(), mapOf("livingTaskId" to taskId.toString())),
                shareHelper.checkStandardSeller(taskInfo.sellerId),
                BiFunction<String, Boolean, String> { shareCode, isStandard ->
                    shareHelper.setExplosivesSeller(isStandard)
                    shareCode
                })
    }

    /**
     * Shows a toast and returns false when WeChat is not available, which stops both share
     * buttons.
     */
    private fun checkWechatInstalled():Boolean {
        if(!Utils.isWechatAvailable()){
            ToastUtil.showToast("目前你的微信版本过低或未安装微信，需要安装微信才能使用")
            return false
        }
        return true
    }

    /**
     * With a null taskInfo it returns a bare ShareInfo. Otherwise it uses the same share type and
     * livingTaskId entry that fetchShareCode sends, so both paths request the code the same way.
     */
    private fun buildShareInfo(): ShareInfo {
        val shareInfo = ShareInfo()
        taskInfo?.let {
            shareInfo.topSid = it.topSid
            shareInfo.subSid = it.subSid
            shareInfo.shareAnchorUid = it.sellerId
            shareInfo.shareType = "11"
            shareInfo.shareCodeParam["livingTaskId"] = taskId.toString()
        }
        return shareInfo
    }

    /**
     * The result is bound to the fragment lifecycle through bindToLifecycle. Only a successful
     * response replaces taskInfo, so a failure keeps whatever the arguments supplied.
     */
    private fun loadShareTaskInfo() {
        ShopWelfareCore.instance
                .queryShareTaskInfo(taskId, sellerId)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle<BaseHttpRespBody<ShopWelfareTaskInfo>>())
                .subscribe({
                    if (it.success()) {
                        taskInfo = it.data
                        // Matches initViews, where afterCreate skips setupTitle.
                        if (!afterCreate) {
                            setupTitle()
                        }
                    }
                }, {
                    LogHelper.logWarn(this, "queryShareTaskInfo error! ${it}")
                })
    }

    /**
     * Builds the smaller card that shareFreeBuyToWechat shares. The Glide get() blocks, so it has
     * to be called off the main thread. Returns null when taskInfo is null.
     */
    private fun createWechatShareBitmap(): Bitmap? {
        return taskInfo?.let {
            val dp154 = 154.toDp()

            // 375x300
            val cardView = LayoutInflater.from(context).inflate(R.layout.layout_share_wechat_shop_welfare, null, false)

            (cardView.findViewById(R.id.tv_prod_name) as TextView).text = it.giftName
            (cardView.findViewById(R.id.tv_prod_price) as TextView).text = it.giftPresentPrice.takeIf { it > 1L }?.let { PriceFormatter.formatPriceWithSymbol(it) }
                    ?: ""

            (cardView.findViewById(R.id.tv_ori_price) as TextView).run {
                // OR-ing the flag adds the strikethrough and keeps the paint's other flags.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                text = PriceFormatter.formatPriceWithSymbol(it.giftMarketPrice)
            }

            // The count has a floor of 10 and its display is capped: 3 shows "10", 500 shows "500"
            // and 12000 shows "9999+".
            val fightingCount = Math.max(10, it.fightingCount)
            (cardView.findViewById(R.id.tv_fight_count) as TextView).text = if (fightingCount > 9999) "9999+" else "$fightingCount"
            if (it.taskType == LUCKY_DRAW) {
                cardView.findViewById<ImageView>(R.id.ivTag).setImageResource(R.drawable.ic_tag_lucky_draw)
                cardView.findViewById<TextView>(R.id.tvBuy).text = ""
            } else {
                cardView.findViewById<ImageView>(R.id.ivTag).setImageResource(R.drawable.ic_tag_free_buy)
                cardView.findViewById<TextView>(R.id.tvBuy).text = ""
            }

            val imageView: ImageView = cardView.findViewById(R.id.iv_prod_icon)
            // If the picture fails to load, the error is logged and the card is still drawn
            // without it.
            try {
                GlideUtils
                        .withView(imageView)
                        .asBitmap()
                        .load(it.giftPicture)
                        .transform(CenterCrop(), RoundedCorners(10.toDp()))
                        .submit(dp154, dp154)
                        .get()
                        ?.apply {
                            imageView.setImageBitmap(this)
                        }
            } catch (throwable: Throwable) {
                LogHelper.logError(TAG, "load giftPicture error", throwable)
            }
            // The view has no parent, so it is measured and then laid out at a fixed 375x300 dp
            // before drawToBitmap. RGB_565 has no alpha channel and uses two bytes per pixel.
            cardView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            cardView.layout(0, 0, 375.toDp(), 300.toDp())
            cardView.drawToBitmap(Bitmap.Config.RGB_565)
        }
    }

    /**
     * Draws the tall card shared by shareToWechat and by the Moments provider. Its Glide loads
     * block like those in createWechatShareBitmap. Returns null when taskInfo is null.
     */
    private fun prepareMomentShareBitmap(inviteCode: String): Bitmap? {
        return taskInfo?.let {
            val isFreeBuy =  it.taskType == FREE_BUY

            // 750x1210
            val shareCardView = LayoutInflater.from(context).inflate(R.layout.layout_share_moment_shop_welfare, null, false)
            val tvProdName = shareCardView.findViewById<TextView>(R.id.tv_prod_name)
            tvProdName.text = it.giftName
            shareCardView.findViewById<TextView>(R.id.tv_prod_price).text = if (isFreeBuy) "" else ""
            // Free-buy picks random copy from one of two pools chosen by afterCreate; lucky draw
            // uses fixed text.
            val bottomOneDescription = if (isFreeBuy) MarketingCopyPool.pickRandom(if(afterCreate) MarketingCopyPool.leakMessages else MarketingCopyPool.urgencyMessages) else "快为我助力，一起来抽大奖"
            shareCardView.findViewById<TextView>(R.id.tvbelowName).text = bottomOneDescription

            val tvOriPrice = SpannableString(PriceFormatter.formatPriceWithSymbol(it.giftMarketPrice))
            // The span covers the whole formatted market price.
            tvOriPrice.setSpan(StrikethroughSpan(), 0, tvOriPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            shareCardView.findViewById<TextView>(R.id.tv_ori_price).text = SpannableStringBuilder().append("").append(tvOriPrice)
            val terminal = if(it.taskType == LUCKY_DRAW) "" else ""
            // The end time is formatted with a pattern that depends on the task type.
            shareCardView.findViewById<TextView>(R.id.drawLabel).text = DateFormatter.getDateFormat("$terminal").format(it.endTime)
            shareCardView.findViewById<TextView>(R.id.tv_user_name).text = it.nickname

            //头像
            val ivUserAvatar = shareCardView.findViewById<ImageView>(R.id.ivUserAvatar)
            val defaultHeadAvatar  = if(isFreeBuy) "" else ""
            // A failed background load is logged and the card is drawn without it.
            try {
                GlideUtils
                    .withView(shareCardView.findViewById<ImageView>(R.id.root))
                    .asBitmap()
                    .load(defaultHeadAvatar)
                    .submit()
                    .get()
                    ?.apply {
                        shareCardView.findViewById<ImageView>(R.id.root).setImageBitmap(this)
                    }

            }catch (t: Throwable){
                LogHelper.logError(TAG, "load user head error", t)
            }
            // The avatar is circle-cropped at 80x80 pixels; a failure is logged and leaves the
            // view unset.
            try {
                GlideUtils
                    .withView(ivUserAvatar)
                    .asBitmap()
                    .load(it.avatar)
                    .transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                    .submit(80, 80)
                    .get()
                    ?.apply {
                        ivUserAvatar.setImageBitmap(this)
                    }
            }catch (t: Throwable){
                LogHelper.logError(TAG, "load user head error", t)
            }

            val ivGoods = shareCardView.findViewById<ImageView>(R.id.iv_prod_icon)
            // The goods picture is 710 pixels square with 20-pixel rounded corners.
            try {
                GlideUtils
                    .withView(ivGoods)
                    .asBitmap()
                    .load(it.giftPicture)
                    .transform(CenterCrop(), RoundedCorners(20))
                    .submit(710, 710)
                    .get()
                    ?.apply {
                        ivGoods.setImageBitmap(this)
                    }
            }catch (t: Throwable){
                LogHelper.logError(TAG, "load giftPicture error", t)
            }

            // Free-buy cards point the QR image at a public URL built from the code alone; other
            // types use a URL carrying the seller, the task and the code.
            val qrCodeUrl = when(it.taskType){
                FREE_BUY -> buildPublicUrl(inviteCode)
                else -> buildQrcodeUrl(it.sellerId, it.taskId, inviteCode)
            }

            // Launches openShareFile for the same per-task path that the WeChat path passes to
            // shareImageFile.
            launchIn {
                shareHelper.openShareFile(Utils.getContext(), shareHelper.getShareWxPath(LuckDrawInfo(it.sellerId, it.taskId, inviteCode)))
            }
            val qrCodeImageView = shareCardView.findViewById<ImageView>(R.id.ivQRCode)
            GlideUtils
                .withView(ivGoods)
                .asBitmap()
                .load(qrCodeUrl)
                .submit(200, 200)
                .get()
                ?.apply {
                    qrCodeImageView.setImageBitmap(this)
                }

            shareCardView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // Laid out in raw pixels, 750x1210, unlike the dp-based WeChat card.
            shareCardView.layout(0, 0, 750, 1210)
            shareCardView.drawToBitmap(Bitmap.Config.RGB_565)
        }
    }

    /**
     * Wraps the seller, task and share code in a LuckDrawInfo for the helper.
     */
    private fun buildQrcodeUrl(sellerId: Long, taskId: Long, shareCode: String): String {
        return shareHelper.getShareQrcodeUrl(LuckDrawInfo(sellerId, taskId, shareCode))
    }

    private fun buildPublicUrl(shareCode: String): String {
        // Passes zero seller and task ids, so only the share code and the 104dp value reach the
        // helper.
        return shareHelper.buildPublicShareUrl(LuckDrawInfo(0L, 0L, shareCode, 104.toDp()))
    }

    /**
     * Also closes any progress dialog opened by showLoadingWithTimeout.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        dialogManager.dismissDialog()
    }

    /**
     * The old timer is disposed first, so repeated taps leave only one timer running. The timer
     * closes the progress dialog after ten seconds, whether it ends normally or with an error, and
     * the dialog's dismiss listener disposes the timer if the dialog closes first.
     */
    private fun showLoadingWithTimeout() {
        timeOutDisposable?.dispose()
        timeOutDisposable = Flowable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle<Long>())
                .subscribe({
                    dialogManager.dismissDialog()
                }, {
                    LogHelper.logInfo(TAG, "timer dismiss loading error! $it")
                    dialogManager.dismissDialog()
                })

        dialogManager.showProgressDialogWithListener(context, "", true, object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                timeOutDisposable?.dispose()
            }

        })
    }

    /**
     * LUCKY_DRAW and FREE_BUY are the taskType values compared against throughout the class. The
     * ARG and EXTRA keys link the factories to onCreate.
     */
    companion object {
        private const val TAG = "ShopWelfareShareDialogFragment"
        private const val ARG_TASK_INFO = "SHOP_WELFARE_TASK_INFO"
        private const val ARG_AFTER_CREATE = "AFTER_CREATE"
        private const val EXTRA_LONG_TASK_ID = "EXTRA_LONG_TASK_ID"
        private const val EXTRA_LONG_SELLER_ID = "EXTRA_LONG_SELLER_ID"
        private const val EXTRA_INT_TASK_TYPE = "EXTRA_INT_TASK_TYPE"
        private const val LUCKY_DRAW = 1
        private const val FREE_BUY = 2

        /**
         * Id-only factory; the dialog receives no task object and fills taskInfo from
         * loadShareTaskInfo.
         */
        fun newInstance(taskId: Long, taskType: Int, sellerId: Long, afterCreate: Boolean): ShopWelfareShareDialogFragment {
            val dialog = ShopWelfareShareDialogFragment()
            dialog.arguments = bundleOf(EXTRA_LONG_TASK_ID to taskId, EXTRA_INT_TASK_TYPE to taskType, EXTRA_LONG_SELLER_ID to sellerId, ARG_AFTER_CREATE to afterCreate)
            return dialog
        }

        /**
         * Passes the whole task object, which onCreate reads back with getSerializable;
         * afterCreate defaults to false.
         */
        fun newInstance(taskInfo: ShopWelfareTaskInfo, afterCreate: Boolean = false): ShopWelfareShareDialogFragment {
            val dialog = ShopWelfareShareDialogFragment()
            dialog.arguments = bundleOf(ARG_TASK_INFO to taskInfo, ARG_AFTER_CREATE to afterCreate)
            return dialog
        }
    }

}
