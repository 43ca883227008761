/*
 * Turns a live-room share request into a rendered image that is handed back with optional copy
 * text and the shared link helper. The two public entry points both go through shareWithCallbacks,
 * which fetches a RequestShareInfo from ShareCore for the room. It renders a bitmap in the
 * stream's map step and delivers the result or failure on the main thread. The drawers inflate a
 * layout with no parent, fill it with Glide images loaded by blocking get() calls, force an exact
 * measure and layout, then draw it into an RGB_565 bitmap. shareHelper is one instance reused by
 * every call on this object.
 */
package com.yy.onepiece.utils.share

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.drawToBitmap
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.share.RequestShareInfo
import com.cynelix.core.share.ShareCore
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.mobilelive.ShareInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference

class LiveRoomShare {

    /**
     * Receives the outcome of a share; onSucess gets the bitmap, the copy text (possibly empty)
     * and this object's shareHelper.
     */
    interface CallBack {
        fun onSucess(bitmap: Bitmap, copyWriting: String, shareHelper: ShareLinkHelper)

        fun onFail()
    }

    /**
     * Configured in shareWithCallbacks and used by createInviteLink, so its state carries over
     * between shares made with the same LiveRoomShare.
     */
    val shareHelper = ShareLinkHelper()

    /**
     * Picks the image layout from the fetched livingShareType and forwards the server copy text,
     * or "" when it is null.
     */
    @SuppressLint("CheckResult")
    fun shareToWeChat(mShareInfo: ShareInfo, context: Context, back: CallBack?) {
        shareWithCallbacks(mShareInfo, context, { info, reference, _ ->
            createShareBitmap(info, reference)
        }, { bitmap, info ->
            back?.onSucess(bitmap, info.copyWriting ?: "", shareHelper)
        }, {
            // Any failure ends here, including a cleared context, an unknown share type or a
            // thrown load; the toast is shown before back is notified, even when back is null.
            ToastHelperHolder.showToast("分享失败,请稍后再试")
            back?.onFail()
        })
    }

    /**
     * Always renders the moment poster; the copy text is drawn into the image, so the callback
     * receives "" instead.
     */
    @SuppressLint("CheckResult")
    fun shareToMoment(mShareInfo: ShareInfo, context: Context, back: CallBack?) {
        shareWithCallbacks(mShareInfo, context, { info, reference, shareInfo ->
            drawMomentBitmap(info, reference, shareInfo)
        }, { bitmap, _ ->
            back?.onSucess(bitmap, "", shareHelper)
        }, {
            ToastHelperHolder.showToast("分享失败,请稍后再试")
            back?.onFail()
        })
    }

    /**
     * Calling this opens a share file as a side effect. The file's room ids come from the channel
     * currently held by ChannelCore, while the returned QR code URL uses the ids carried in
     * shareInfo.
     */
    private fun createInviteLink(context: Context, shareInfo: ShareInfo): String {
        val share = LiveRoomShareInfo()
        share.sid = ChannelCore.getInstance().channelInfo.topSid
        share.ssid = ChannelCore.getInstance().channelInfo.subSid
        share.uid = shareInfo.shareAnchorUid
        share.anchorTitle = shareInfo.liveTitle
        share.shareCode = shareInfo.inviteCode
        share.type = 103
        shareHelper.openShareFile(context, shareHelper.getShareWxPath(share))
        return shareHelper.getShareQrcodeUrl(LiveRoomShareInfo(shareInfo.topSid, shareInfo.subSid, shareCode = shareInfo.inviteCode))
    }


    /**
     * Returns null when the context has been collected, which shareWithCallbacks turns into an
     * error.
     */
    private fun drawMomentBitmap(info: RequestShareInfo, reference: WeakReference<Context>, shareInfo: ShareInfo): Bitmap? {
        reference.get()?.let { context ->
            val containerLayout = LayoutInflater.from(context).inflate(R.layout.layout_share_moment_product, null)
            //直播专区图片
            val momentShareImg = containerLayout.findViewById<ImageView>(R.id.momentShareImg)
            val shareCover = info.cover
            // A failed cover load is ignored, leaving whatever the layout's ImageView already
            // shows.
            try {
                momentShareImg.setImageBitmap(GlideUtils.getGlideRequests(containerLayout.context).asBitmap().load(shareCover)
                        .centerCrop().submit(450.toDp(), 450.toDp()).get())
            } catch (e: Exception) {
            }
            //主播头像
            val momentShareIcon = containerLayout.findViewById<ImageView>(R.id.momentShareIcon)
            val shareIcon = info.avatar
            try {
                momentShareIcon.setImageBitmap(GlideUtils.getGlideRequests(containerLayout.context).asBitmap()
                        .load(shareIcon).circleCrop().submit(40.toDp(), 40.toDp()).get())
            } catch (e: Exception) {
                // This fallback is not guarded, so if the default avatar also fails to load, the
                // exception escapes map and reaches onError.
                momentShareIcon.setImageBitmap(GlideUtils.getGlideRequests(context).asBitmap()
                        .circleCrop().load(R.drawable.default_avatar).submit(40.toDp(), 40.toDp()).get())
            }
            //二维码
            val shareMomentQrCode = containerLayout.findViewById<ImageView>(R.id.shareMomentQrCode)
            // Runs before the QR image load, so the share file is opened even if the QR code later
            // fails to load.
            val uri = createInviteLink(context, shareInfo)
            try {
                shareMomentQrCode.setImageBitmap(GlideUtils.getGlideRequests(containerLayout.context).asBitmap()
                        .load(uri).submit(103.toDp(), 103.toDp()).get())
            } catch (e: Exception) {
            }
            val textTitle = containerLayout.findViewById<TextView>(R.id.niceName)
            textTitle.text = info.nickname ?: ""
            val sharedTitle = containerLayout.findViewById<TextView>(R.id.shareMomentTitle)
            sharedTitle.text = info.copyWriting ?: ""
            val liveShareContainer = containerLayout.findViewById<LinearLayout>(R.id.liveShareContainer)
            liveShareContainer.visibility = View.VISIBLE
            val onlineShareCount = containerLayout.findViewById<TextView>(R.id.shareOnlineCount)
            // For example, 99 hides the counter and 150 shows it followed by the suffix text.
            if (info.onlineCount < 100) {
                onlineShareCount.visibility = View.GONE
            } else {
                onlineShareCount.visibility = View.VISIBLE
                onlineShareCount.text = "${info.onlineCount}人在线"
            }
            // Only type 3 shows the red pocket view; other types keep the layout's default
            // visibility.
            if (info.livingShareType == 3) {
                val liveShareRedPocket = containerLayout.findViewById<ImageView>(R.id.liveShareRedPocket)
                liveShareRedPocket.visibility = View.VISIBLE
            }
            val shareMomentTip = containerLayout.findViewById<TextView>(R.id.momentShareTip)
            shareMomentTip.text = "长按前往观看"
            // The view was inflated without a parent, so its own layout params give no size; the
            // exact specs fix the poster to the toDp() results for 450 by 606.
            containerLayout.measure(View.MeasureSpec.makeMeasureSpec(450.toDp(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(606.toDp(), View.MeasureSpec.EXACTLY))
            containerLayout.layout(0, 0, containerLayout.measuredWidth, containerLayout.measuredHeight)
            containerLayout.isDrawingCacheEnabled = true
            // drawToBitmap needs a laid-out view, which the measure and layout above provide;
            // RGB_565 drops alpha, so transparent areas will not stay transparent.
            return containerLayout.drawToBitmap(Bitmap.Config.RGB_565)
        }
        return null
    }

    /**
     * The returned Disposable is dropped, so an in-flight share cannot be cancelled and runs until
     * it emits or fails.
     */
    @SuppressLint("CheckResult")
    private fun shareWithCallbacks(info: ShareInfo, context: Context, createBitmap: (info: RequestShareInfo, reference: WeakReference<Context>, shareInfo: ShareInfo) -> Bitmap?, onSuccess: (bitmap: Bitmap, info: RequestShareInfo) -> Unit, onError: (msg: String) -> Unit) {
        shareHelper.setExplosivesSeller(info.isStandard)
        // Only a weak reference reaches the render step, so a closed screen makes the drawers
        // return null rather than keep its context alive.
        val reference = WeakReference(context)
        ShareCore.getInstance().shareLiveRoom(info.topSid, info.subSid, info.shareAnchorUid)
                .map {
                    // Rendering happens inside map, before observeOn, so the blocking Glide get()
                    // calls do not run on the main thread here. A null bitmap becomes an exception
                    // and goes to the error branch.
                    Pair(createBitmap(it, reference, info) ?: throw IllegalAccessException("create bitmap fail "), it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (first, second) ->
                    onSuccess(first, second)
                }, {
                    // A throwable with no message yields the text "null"; both current callers
                    // ignore this string.
                    onError(it.message.toString())
                })
    }

    private fun createShareBitmap(info: RequestShareInfo, reference: WeakReference<Context>): Bitmap? {
        // Types 1 and 2 share the same live layout; 3 uses the fixed coupon layout.
        return when (info.livingShareType) {
            1 -> {
                drawLiveBitmap(info, reference)
            }
            2 -> {
                drawLiveBitmap(info, reference)
            }
            3 -> {
                drawCouponBitmap(reference)
            }
            else -> {
                // Any other type produces no bitmap, which the caller reports as a failed share.
                null
            }
        }
    }

    /**
     * Draws the coupon layout exactly as inflated, with no data bound, at the toDp() sizes for 375
     * by 300.
     */
    private fun drawCouponBitmap(reference: WeakReference<Context>): Bitmap? {
        reference.get()?.let {
            val topLayout = LayoutInflater.from(it).inflate(R.layout.layout_share_live_coupon, null)
            topLayout.measure(View.MeasureSpec.makeMeasureSpec(375.toDp(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300.toDp(), View.MeasureSpec.EXACTLY))
            topLayout.layout(0, 0, topLayout.measuredWidth, topLayout.measuredHeight)
            topLayout.isDrawingCacheEnabled = true
            return topLayout.drawToBitmap(Bitmap.Config.RGB_565)
        }
        return null
    }

    /**
     * Mirrors drawMomentBitmap at the toDp() sizes for 375 by 300. A failed cover load is ignored,
     * while a failed avatar load falls back to the default avatar without a guard.
     */
    private fun drawLiveBitmap(info: RequestShareInfo, reference: WeakReference<Context>): Bitmap? {
        reference.get()?.let { context ->
            val topLayout = LayoutInflater.from(context).inflate(R.layout.layout_share_live_normal, null)
            val liveShareNormalIcon = topLayout.findViewById<ImageView>(R.id.liveShareNormalIcon)
            val topLiveIcon = info.cover
            try {
                liveShareNormalIcon.setImageBitmap(GlideUtils.getGlideRequests(topLayout.context).asBitmap().load(topLiveIcon).centerCrop().submit(375.toDp(),
                        300.toDp()).get())
            } catch (e: Exception) {
            }
            val tvBottomIcon = topLayout.findViewById<ImageView>(R.id.tvBottomIcon)
            val mainAnchorIcon = info.avatar
            try {
                tvBottomIcon.setImageBitmap(GlideUtils.getGlideRequests(topLayout.context).asBitmap()
                        .load(mainAnchorIcon).circleCrop().submit(38.toDp(), 38.toDp()).get())
            } catch (e: Exception) {
                tvBottomIcon.setImageBitmap(GlideUtils.getGlideRequests(context).asBitmap()
                        .circleCrop().load(R.drawable.default_avatar).submit(38.toDp(), 38.toDp()).get())
            }
            val liveShareCount = topLayout.findViewById<TextView>(R.id.liveShareCount)
            // Same threshold as the moment poster, but the visible text is the bare number without
            // a suffix.
            if (info.onlineCount < 100) {
                liveShareCount.visibility = View.GONE
            } else {
                liveShareCount.visibility = View.VISIBLE
                liveShareCount.text = "${info.onlineCount}"
            }
            // An exact size is forced for the same reason as in drawMomentBitmap, since the layout
            // was inflated without a parent.
            topLayout.measure(View.MeasureSpec.makeMeasureSpec(375.toDp(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300.toDp(), View.MeasureSpec.EXACTLY))
            topLayout.layout(0, 0, topLayout.measuredWidth, topLayout.measuredHeight)
            topLayout.isDrawingCacheEnabled = true
            return topLayout.drawToBitmap(Bitmap.Config.RGB_565)
        }
        return null
    }
}
