/*
 * Renders two flash-sale share images offscreen, a 750x600 card paired with a share path and a
 * 750x1204 poster with a QR code, user avatar and viewer count. Each flow first gets an invite
 * code by combining the invite-code request with a seller check, and records the seller result on
 * the shared shareHelper before any link is built. Images then load through blocking Glide futures
 * on the io scheduler. Finally the results are bound into a view that was measured and laid out at
 * a fixed size, and drawn with drawToBitmap. Results are delivered on the main thread, and both
 * public builders return null when no Context is given.
 */
package com.yy.onepiece.watchlive.component.weiget

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.drawToBitmap
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.user.UserCoreImpl
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.AppUtils
import com.yy.common.util.PriceUtils
import com.yy.common.util.SpanUtils
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.share.LiveRoomShareInfo
import com.yy.onepiece.utils.share.ShareLinkHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class SecKillShareBitmapBuilder {
    private val logTag = "ShareSecKillBitmapBuilder"

    /**
     * One instance is used for every call on this builder, so the seller flag set in
     * fetchInviteCode is in place when the share paths are built later in the same chain.
     */
    private val shareHelper = ShareLinkHelper()

    /**
     * Zips the invite code with the loaded cover image, fills the card view and returns the share
     * path with the rendered card. If the code request, the seller check or the cover load fails,
     * the Single errors.
     */
    fun buildShareImagePair(
        pic: String, secKillPrice: Long, originPrice: Long, context: Context?
    ): Single<Pair<String, Bitmap>>? {
        if (context == null) {
            return null
        }
        val view = inflateWechatCard(context)

        // Starting from a dummy item defers fetchInviteCode, and the invite-code request with it,
        // until the Single is subscribed instead of running when this method is called.
        return Single.just("")
            .flatMap {
                // 获取邀请码
                return@flatMap fetchInviteCode().subscribeOn(Schedulers.io())
            }.zipWith(CoverImageLoader(context, pic),
                BiFunction<String, Bitmap, Pair<String, Bitmap>> { t1, t2 ->

                    view.findViewById<ImageView>(R.id.ivCover).setImageBitmap(t2)
                    val tvSecKillPrice = view.findViewById<TextView>(R.id.tvSecKillPrice)
                    tvSecKillPrice.text = "¥${PriceUtils.formatYuanTrimmed(secKillPrice)}"
                    val tvSecKillOriginPrice = view.findViewById<TextView>(R.id.tvSecKillOriginPrice)
                    tvSecKillOriginPrice.text =
                        SpanUtils().append("¥${PriceUtils.formatYuanTrimmed(originPrice)}").setStrikethrough().create()

                    // 分享链接
                    val sharePath = createShareLink(t1)
                    shareHelper.shareImageFile(sharePath)

                    // RGB_565 has no alpha channel and uses half the memory of ARGB_8888, so
                    // transparent areas of the card render opaque.
                    return@BiFunction Pair(sharePath, view.drawToBitmap(Bitmap.Config.RGB_565))
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * combineLatest emits once both the invite-code request and the seller check have a value.
     * singleOrError turns more than one combined emission, or none, into an error, so the seller
     * check must emit exactly once.
     */
    private fun fetchInviteCode(): Single<String> {
        val userCore = UserCoreImpl.getInstance()
        val channelCore = ChannelCore.getInstance()
        var source = userCore.requestShareLiveRoomInvateCode(
            channelCore.channelInfo.channelId,
            channelCore.channelInfo.subSid,
            channelCore.currentChannelAnchorUid
        ).toObservable()
        return Observable.combineLatest<String, Boolean, String>(
            source,
            shareHelper.checkStandardSeller(ChannelCore.getInstance().currentChannelAnchorUid)
        ) { t1, t2 ->
            shareHelper.setExplosivesSeller(t2)
            return@combineLatest t1
        }.singleOrError()
    }

    /**
     * 创建一个用于发送给Friend的大图分享
     *
     * @param price         现价
     * @param originPrice   原价
     * @param productName   商品名
     * @param endTime       结束时间
     */
    fun buildBigShareBitmap(
        pic: String, price: Long, originPrice: Long, productName: String?,
        endTime: Long, context: Context?
    ): Single<Bitmap>? {
        if (context == null) {
            return null
        }

        val contentView = inflateBigCard(context)
        // Same pipeline as buildShareImagePair, except the invite code is turned into a 240x240 QR
        // bitmap, which is zipped with the product image to fill the tall poster.
        return Single.just("")
            .flatMap {
                return@flatMap fetchInviteCode().subscribeOn(Schedulers.io())
            }
            .observeOn(Schedulers.io())
            .map { inviteCode ->
                LogHelper.logVerbose(logTag, "inviteCode $inviteCode")
                // submit(...).get() blocks until Glide finishes, which is why the map runs after
                // observeOn(io). A failed QR load fails the whole Single.
                return@map GlideUtils.getGlideRequests(context)
                    .asBitmap()
                    .load(
                        createShareUrl(
                            ChannelCore.getInstance().channelInfo.channelId,
                            ChannelCore.getInstance().channelInfo.subSid,
                            inviteCode
                        )
                    )
                    .submit(240, 240).get()
            }.zipWith(
                ProductImageLoader(context, pic),
                BiFunction<Bitmap, Bitmap, Bitmap> { qrCode, productIcon ->

                    val ivCover = contentView.findViewById<ImageView>(R.id.coverCard)
                    ivCover.setImageBitmap(productIcon)
                    val ivQrCode = contentView.findViewById<ImageView>(R.id.ivQrCode)
                    ivQrCode.setImageBitmap(qrCode)
                    // Avatar failures are only logged, so the poster still renders without it.
                    // With no cached user info the load is given an empty URL, which lands here as
                    // well.
                    try {
                        val userHead = contentView.findViewById<CircleImageView>(R.id.userHead)
                        val userIcon = GlideUtils.getGlideRequests(context).asBitmap()
                            .load(
                                UserCoreImpl.getInstance().cacheLoginUserInfo?.fixIconUrl ?: ""
                            )
                            .transform(CenterCrop(), RoundedCornersTransformation(26, 0))
                            .submit(52, 52).get()

                        userHead.setImageBitmap(
                            userIcon
                        )

                    } catch (t: Throwable) {
                        LogHelper.logError(logTag, "load userHead error", t)
                    }

                    val userNameView = contentView.findViewById<TextView>(R.id.userName)
                    val userName = UserCoreImpl.getInstance().cacheLoginUserInfo?.nickName ?: ""
                    var userName2 = userName
                    // Names longer than 8 characters are cut to the first 8 plus "...". A
                    // 10-character name shows 8 characters and the ellipsis, while an empty name
                    // leaves the line starting with a space.
                    if (userName.length > 8) {
                        userName2 = userName.substring(0, 8) + "..."
                    }
                    userNameView.text =
                        userName2 + " " + "亲自为你挑选的好物"

                    val tvProductName = contentView.findViewById<TextView>(R.id.tvProductName)
                    tvProductName.text = productName

                    val tvPrice = contentView.findViewById<TextView>(R.id.tvPrice)
                    tvPrice.text = "¥${PriceUtils.formatYuanTrimmed(price)}"
                    val tvOrignPrice = contentView.findViewById<TextView>(R.id.tvOriginPrice)
                    tvOrignPrice.text = SpanUtils()
                        .append("¥${PriceUtils.formatYuanTrimmed(originPrice)}").setStrikethrough().appendSpace(16)
                        .append("${formatViewerCount()}人正在抢")
                        .create()

                    // A positive endTime is formatted as month, day and time followed by a second
                    // line. Zero or a negative value shows a fixed hurry-up message instead of a
                    // time.
                    if (endTime > 0) {
                        val endTimeView = contentView.findViewById<TextView>(R.id.endTime)
                        endTimeView.text =
                            TimeFormatter.formatTime(endTime, "mon月day日hour:min:sec") + "\n结束秒杀，快抢!"
                    } else {
                        val endTimeView = contentView.findViewById<TextView>(R.id.endTime)
                        endTimeView.text = "秒杀即将结束,快抢"
                    }

                    return@BiFunction contentView.drawToBitmap(Bitmap.Config.RGB_565)
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    // 观看人数显示在 10 到 999+ 之间
    private fun formatViewerCount(): String {
        // Clamped for display: 5 shows "10", 42 shows "42" and 1500 shows "999+".
        val viewerCount = ChannelCore.getInstance().channelInfo.onlineCount
        if (viewerCount < 10) {
            return "10"
        }
        if (viewerCount > 999) {
            return "999+"
        }
        return viewerCount.toString()
    }


    /**
     * Loads the card cover as a 354x354 center-cropped bitmap with 20px rounded corners.
     * fromCallable turns a blocking Glide failure into the observer's error.
     */
    private class CoverImageLoader(
        private val context: Context,
        private val pic: String
    ) : SingleSource<Bitmap> {
        override fun subscribe(observer: SingleObserver<in Bitmap>) {
            Single.fromCallable {
                GlideUtils.getGlideRequests(context)
                    .asBitmap()
                    .load(pic)
                    .transform(CenterCrop(), RoundedCornersTransformation(20, 0))
                    .placeholder(R.drawable.ic_image_default)
                    .submit(354, 354).get()
            }.subscribe(observer)
        }
    }

    /**
     * Same as CoverImageLoader but at 746x746 for the poster. into(width, height) also returns a
     * future whose get() blocks on the subscribing thread.
     */
    private class ProductImageLoader(
        private val context: Context,
        private val pic: String
    ) : SingleSource<Bitmap> {
        override fun subscribe(observer: SingleObserver<in Bitmap>) {
            Single.fromCallable {
                GlideUtils.getGlideRequests(context)
                    .asBitmap()
                    .load(pic)
                    .transform(CenterCrop(), RoundedCornersTransformation(20, 0))
                    .placeholder(R.drawable.ic_image_default)
                    .into(746, 746).get()
            }.subscribe(observer)
        }
    }


    private fun inflateWechatCard(
        context: Context
    ): View {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_share_sec_kill_wechat, null, false)
        // The view is never attached to a window, so it is measured unspecified and then laid out
        // by hand at 750x600. Without a layout, drawToBitmap has no size to draw and fails.
        contentView.layoutParams = RelativeLayout.LayoutParams(750, 600)
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        contentView.layout(0, 0, 750, 600)
        return contentView
    }

    private fun inflateBigCard(
        context: Context
    ): View {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_share_sec_kill_big_bitmap, null, false)
        // Same manual measure and layout as inflateWechatCard, at 750x1204 for the poster.
        contentView.layoutParams = RelativeLayout.LayoutParams(750, 1204)
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        contentView.layout(0, 0, 750, 1204)
        return contentView
    }

    /**
     * Passes the wx path for the current channel and anchor to openShareFile first. It then
     * returns the QR-code URL built from cid, subCid and the invite code, which Glide loads as an
     * image.
     */
    private fun createShareUrl(cid: Long, subCid: Long, inviteCode: String): String {
        shareHelper.openShareFile(
            AppUtils.getContext(),
            shareHelper.getShareWxPath(
                LiveRoomShareInfo(
                    (ChannelCore.getInstance().channelInfo.channelId),
                    (ChannelCore.getInstance().channelInfo.subSid),
                    103,
                    inviteCode,
                    uid = ChannelCore.getInstance().currentChannelAnchorUid,
                )
            )
        )
        return shareHelper.getShareQrcodeUrl(
            LiveRoomShareInfo(
                cid,
                subCid,
                shareCode = inviteCode
            )
        )
    }

    /**
     * The returned path is what buildShareImagePair pairs with the card bitmap.
     */
    private fun createShareLink(inviteCode: String): String {
        return shareHelper.getShareWxPath(
            LiveRoomShareInfo(
                (ChannelCore.getInstance().channelInfo.channelId),
                (ChannelCore.getInstance().channelInfo.subSid),
                103,
                inviteCode,
                uid = ChannelCore.getInstance().currentChannelAnchorUid,
            )
        )
    }
}
