/*
 * Builds a share image for one hot auction product and hands it to WeChat or WeChat Moments
 * through ShareSDK. Each public share call shows a progress dialog and calls shareWithBitmap. That
 * method zips three requests (share info, live share code and the standard-seller check) and
 * passes the share info and code to a bitmap builder. The builders inflate a layout, fill it with
 * product data and Glide images loaded synchronously, lay it out at a fixed 375 by 605 dp and draw
 * it to an RGB_565 bitmap. They also store the share info and code in fields that shareToWechat
 * reads after the bitmap arrives.
 */
package com.yy.onepiece.utils.share

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.drawToBitmap
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.product.bean.HotAuctionProductInfo
import com.cynelix.core.share.RequestShareInfo
import com.cynelix.core.share.ShareCore
import com.yy.android.ShareSDKModel
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.PriceFormatter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

/**
 * userId, sid, ssid and the hot auction product are fixed for the instance and feed every share
 * request, link and image built here.
 */
class ShareHelper(context: Context, private val userId: Long, val sid: Long, val ssid: Long, private val hotAuction: HotAuctionProductInfo) {

    /**
     * Held weakly so a pending share does not keep the context alive; the bitmap builders return
     * null once get() yields null.
     */
    private val contextRef = WeakReference(context)

    // 最近一次生成分享图时的分享信息
    private var shareInfo = RequestShareInfo()
    // 最近一次生成分享图时的分享码
    private var shareCode = ""

    /**
     * Used by both share paths for the WeChat path, the QR code URL and the standard-seller flag.
     */
    private val shareLinkHelper = ShareLinkHelper()

    /**
     * Shares the live-room poster to WeChat Moments; the optional callbacks receive success, the
     * string "cancle" on cancel, or the error message text.
     */
    fun shareToMoments(shareSuccess: (() -> Unit)?, shareFail: ((String) -> Unit)?) {
        var dialog = DialogManager(contextRef.get())
        dialog.showPayingDialogDefault("")

        // The first lambda gets the finished bitmap on the main thread, the second builds the
        // bitmap inside the zip, and the third runs on failure; the first and third both dismiss
        // the dialog.
        shareWithBitmap({ bitmap ->
            dialog.dismissDialog()
            val platform = ShareSDKModel.getInstance().getPlatform(contextRef.get(), ShareSDKModel.SharePlatform.WechatMoments)

            val params = Platform.ShareParams().apply {
                this.shareType = 2
                this.title = ""
                this.imageData = bitmap
                this.url = "https://www.shop.example"
                this.text = "正在直播”，点击关注"
            }
            platform.share(params)
            platform.platformActionListener = object : PlatformActionListener {

                override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                    shareSuccess?.invoke()
                }

                override fun onCancel(platform: Platform?, action: Int) {
                    shareFail?.invoke("cancle")
                }

                override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                    shareFail?.invoke(t?.message.toString())
                }
            }
        }, { info, shareCode ->
            contextRef.get()?.let {
                // Before drawing, opens the share file for the WeChat path built from sid, ssid
                // and the fresh share code.
                shareLinkHelper.openShareFile(it, shareLinkHelper.getShareWxPath(LiveRoomShareInfo(sid = sid, ssid = ssid, shareCode = shareCode)))
            }
            // A null bitmap means the context was released; the throw sends it down the zip's
            // error path, so onError receives the exception text.
            createLiveMomentBitmap(info, shareCode) ?: throw IllegalAccessException("create bitmap fail")
        }, { error ->
            dialog.dismissDialog()
            shareFail?.invoke(error)
        })
    }

    /**
     * Shares the product card to a WeChat chat; both callbacks default to null so callers can
     * ignore the result.
     */
    fun shareToWechat(shareSuccess: (() -> Unit)? = null, shareFail: ((String) -> Unit)? = null) {
        var dialog = DialogManager(contextRef.get())
        dialog.showPayingDialogDefault("")

        shareWithBitmap({ bitmap ->
            dialog.dismissDialog()
            // Reads the shareCode field, which createProductBitmap set from the zip result before
            // this lambda runs, so the link carries the same code as the image.
            shareLinkHelper.shareImageFile(requestShareLink(shareCode))

            val platform = ShareSDKModel.getInstance().getPlatform(contextRef.get(), ShareSDKModel.SharePlatform.Wechat)

            val params = Platform.ShareParams().apply {
                this.shareType = 11
                // Also read from the field that createProductBitmap filled; missing copy text
                // gives an empty title.
                this.title = shareInfo?.copyWriting?:""
                this.imageData = bitmap
                this.url = "https://www.shop.example"
            }
            platform.share(params)
            platform.platformActionListener = object : PlatformActionListener {

                override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                    shareSuccess?.invoke()
                }

                override fun onCancel(platform: Platform?, action: Int) {
                    shareFail?.invoke("cancle")
                }

                override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                    shareFail?.invoke(t?.message.toString())
                }
            }
        }, { info, code ->
            createProductBitmap(info, code) ?: throw IllegalAccessException("create bitmap fail")
        }, { error ->
            dialog.dismissDialog()
            shareFail?.invoke(error)
        })
    }

    /**
     * Returns null without touching the fields when the context is gone; otherwise it records
     * shareInfo and shareCode for the later share step and renders the product card.
     */
    private fun createProductBitmap(shareInfo: RequestShareInfo, shareCode: String): Bitmap? {
        contextRef.get()?.let {
            this.shareInfo = shareInfo
            this.shareCode = shareCode

            val contentView = LayoutInflater.from(it).inflate(R.layout.layout_share_wechat_auction_product, null)

            contentView.findViewById<ImageView>(R.id.auctionProductIc).let {
                val url = hotAuction.image
                try {
                    // submit().get() blocks until Glide finishes, and Glide rejects that call on
                    // the main thread; any load failure is swallowed and the view keeps its layout
                    // default.
                    it.setImageBitmap(GlideUtils.getGlideRequests(contentView.context).asBitmap().load(url).transform(CenterCrop(), RoundedCornersTransformation(10.toDp(), 0)).submit(154.toDp(), 154.toDp()).get())
                } catch (e: Exception) {

                }
            }

            contentView.findViewById<TextView>(R.id.tvProductName).let {
                it.setText(hotAuction.productName)
            }

            contentView.findViewById<TextView>(R.id.tvPrice).let {
                it.setText("¥" + PriceFormatter.formatPrice(shareInfo.auctionPrice))
            }

            contentView.findViewById<TextView>(R.id.tvUserCount).let {
                // A count below 100 hides the label; for example, 99 hides it and 150 shows
                // "150人正在抢".
                if (shareInfo.onlineCount < 100) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    it.setText(shareInfo.onlineCount.toString() + "人正在抢")
                }
            }

            // The view was inflated without a parent, so it is measured at exactly 375 by 605 dp
            // and laid out at the origin before it can be drawn.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(375.toDp(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(605.toDp(), View.MeasureSpec.EXACTLY))
            contentView.layout(0, 0, contentView.measuredWidth, contentView.measuredHeight)
            contentView.isDrawingCacheEnabled = true
            return contentView.drawToBitmap(Bitmap.Config.RGB_565)
        }
        return null
    }

    /**
     * Uses the same rendering steps as the product card, but with the moment layout, the status
     * line and the QR code; returns null when the context is gone.
     */
    private fun createLiveMomentBitmap(shareInfo: RequestShareInfo, shareCode: String): Bitmap? {
        contextRef.get()?.let {
            this.shareCode = shareCode
            this.shareInfo = shareInfo

            val contentView = LayoutInflater.from(it).inflate(R.layout.layout_share_moment_live_auction_product, null)

            fillAuctionStatus(contentView, shareInfo)

            fillLiveMomentView(contentView, shareInfo, shareCode)

            contentView.measure(View.MeasureSpec.makeMeasureSpec(375.toDp(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(605.toDp(), View.MeasureSpec.EXACTLY))
            contentView.layout(0, 0, contentView.measuredWidth, contentView.measuredHeight)
            contentView.isDrawingCacheEnabled = true
            val temp = contentView.drawToBitmap(Bitmap.Config.RGB_565)
            return temp
        }
        return null
    }

    /**
     * Fills the moment poster; each image is a blocking Glide load sized in dp, and a failed load
     * leaves the view unchanged, except for the avatar.
     */
    private fun fillLiveMomentView(contentView: View, shareInfo: RequestShareInfo, shareCode: String) {
        contentView.apply {
            findViewById<ImageView>(R.id.momentLiveAuctionImg).let {
                val auctionPicture = shareInfo.auctionPicture
                try {
                    it.setImageBitmap(GlideUtils.getGlideRequests(contentView.context).asBitmap().load(auctionPicture).transform(CenterCrop(), RoundedCornersTransformation(10.toDp(), 0)).submit(355.toDp(), 355.toDp()).get())
                } catch (e: Exception) {

                }
            }

            findViewById<ImageView>(R.id.liveAuctionQrCode).let {
                // The QR code image is fetched from a URL built from sid, ssid and the share code.
                val url = buildQrCodeUrl(shareCode)
                try {
                    it.setImageBitmap(GlideUtils.getGlideRequests(contentView.context).asBitmap().load(url).centerCrop().submit(104.toDp(), 104.toDp()).get())
                } catch (e: Exception) {

                }
            }

            findViewById<ImageView>(R.id.liveAuctionShareIcon).let {
                val url = shareInfo.avatar
                try {
                    it.setImageBitmap(GlideUtils.getGlideRequests(contentView.context).asBitmap().load(url).circleCrop().submit(40.toDp(), 40.toDp()).get())
                } catch (e: Exception) {
                    // On avatar failure it loads the bundled default avatar with the same circle
                    // crop and size; an exception from this fallback is not caught and ends the
                    // zip with an error.
                    it.setImageBitmap(GlideUtils.getGlideRequests(contentView.context).asBitmap().circleCrop().load(R.drawable.default_avatar).submit(40.toDp(), 40.toDp()).get())
                }
            }

            findViewById<TextView>(R.id.liveAuctionShareName).let {
                it.text = shareInfo.nickname?:""
            }

            findViewById<TextView>(R.id.liveAuctionShareTitle).let {
                it.text = shareInfo.copyWriting?:""
            }

            findViewById<TextView>(R.id.momentLiveAuctionPrice).let {
                // The poster price comes from hotAuction.money, while the product card uses
                // auctionPrice from the share info.
                it.text = "¥" + PriceFormatter.formatPrice(hotAuction.money)
            }

            findViewById<TextView>(R.id.momentLiveCount).let {
                // Same threshold as the product card: under 100 hides the count, otherwise it
                // shows text such as "230人正在抢拍".
                if (shareInfo.onlineCount < 100) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    it.text = shareInfo.onlineCount.toString() + "人正在抢拍"
                }
            }

            findViewById<TextView>(R.id.tvProductName).let {
                it.text = hotAuction.productName
            }
        }
    }

    private fun buildQrCodeUrl(code: String): String {
        return shareLinkHelper.getShareQrcodeUrl(LiveRoomShareInfo(sid = sid, ssid = ssid, shareCode = code))
    }

    /**
     * Chooses the poster's status line from auctionStartType and auctionStatus.
     */
    private fun fillAuctionStatus(contentView: View, shareInfo: RequestShareInfo) {
        contentView.let {
            val auctionIngIcon = it.findViewById<ImageView>(R.id.momentAuctionIngIcon)
            val auctionTime = it.findViewById<TextView>(R.id.auctionTime)
            val auctionIcon = it.findViewById<ImageView>(R.id.momentAuctionIngIcon)
            val auctionTimeIcon = it.findViewById<ImageView>(R.id.auctionTimeIcon)

            // Start type 2 with status 0 shows a fixed slogan and hides both icons instead of
            // showing a time.
            if (shareInfo?.auctionStartType == 2 && shareInfo?.auctionStatus == 0) {
                auctionIcon.visibility = View.GONE
                auctionTimeIcon.visibility = View.GONE
                auctionTime.text = "【极速放漏】抢到就是赚到"
            } else {
                // Status 0 pairs "开始" with the start time and 1 pairs "结拍" with the end time; any
                // other value pairs "已结拍" with the end time and hides the in-progress icon.
                val time = when (shareInfo?.auctionStatus) {
                    0 -> {
                        auctionIngIcon.visibility = View.VISIBLE
                        Pair("开始", shareInfo?.auctionStartTime)
                    }
                    1 -> {
                        auctionIngIcon.visibility = View.VISIBLE
                        Pair("结拍", shareInfo?.auctionEndTime)
                    }
                    else -> {
                        auctionIngIcon.visibility = View.GONE
                        Pair("已结拍", shareInfo?.auctionEndTime)
                    }
                }

                // The time is read as epoch milliseconds and shown as month, day, hour and minute
                // followed by the label; a null time formats as epoch 0 in the device time zone.
                auctionTime.text = SimpleDateFormat("MM月dd日 HH:mm").format(Date(time.second?: 0)) + " " + time.first
            }
        }
    }

    /**
     * Builds the WeChat path with type 103 and the user id, whereas the moment file path carries
     * only sid, ssid and the code.
     */
    private fun requestShareLink(shareCode: String): String {
        return shareLinkHelper.getShareWxPath(LiveRoomShareInfo(sid = sid, ssid = ssid, type = 103, shareCode = shareCode, uid = userId))
    }

    /**
     * The returned Disposable is discarded, so the chain runs to completion or error whatever
     * happens to the caller.
     */
    @SuppressLint("CheckResult")
    private fun shareWithBitmap(onSuccess: (Bitmap) -> Unit, createBitmap: (RequestShareInfo, String) -> Bitmap, onError: (String) -> Unit) {
        // zip waits for one item from each of the three sources; an error from any of them skips
        // the bitmap and calls onError with the throwable's toString().
        Observable.zip(ShareCore.getInstance().shareLiveAuctionProduct(sid, ssid, userId, hotAuction.productSeq, hotAuction.skuSeq),
                ShareCore.getInstance().requestLiveShareCode(sid, ssid, userId),
                shareLinkHelper.checkStandardSeller(userId),
                Function3<RequestShareInfo, String, Boolean, Bitmap> { info: RequestShareInfo, shareCode: String, isStandard: Boolean ->
                    shareLinkHelper.setExplosivesSeller(isStandard)
                    createBitmap(info, shareCode) ?: throw IllegalAccessException("create bitmap fail")
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Bitmap> {
                    onSuccess.invoke(it)
                }, Consumer<Throwable> {
                    onError.invoke(it.toString())
                })
    }

}
