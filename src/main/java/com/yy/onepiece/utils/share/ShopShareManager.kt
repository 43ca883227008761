/*
 * Builds shop share images and hands them to WeChat Moments or WeChat friend sharing through
 * ShareSDK. Each public share method shows a progress dialog, then shareWithCallbacks fetches the
 * shop info, share code and seller check together, sets the seller flag on shareConfig, and builds
 * a bitmap from an off-screen layout through the given render function. A bitmap reaches the
 * success callback on the main thread, while a request failure or a null bitmap goes to the error
 * callback. shareInfo and shareCode are written by the owner card renderer and read afterwards by
 * the friend share callback.
 */
package com.yy.onepiece.utils.share

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.drawToBitmap
import cn.sharesdk.framework.Platform
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.share.RequestShareInfo
import com.cynelix.core.share.ShareCore
import com.yy.android.ShareSDKModel
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.util.ToastUtil
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * 商品分享管理器
 * 生成布局
 */
class ShopShareManager(val uid: Long, context: Context) {

    /**
     * Held weakly so a pending request does not keep the Context alive; each use reads it again,
     * and the render methods that call get() on it return null once it is gone.
     */
    private val contextRef = WeakReference<Context>(context)
    /**
     * Starts as an empty RequestShareInfo until renderOwnerShareCard fills it; its copyWriting
     * becomes the friend share title.
     */
    private var shareInfo: RequestShareInfo = RequestShareInfo()
    /**
     * Share code saved by the last owner card render, used by the friend share callback to build
     * the mini-program path.
     */
    private var shareCode: String = ""
    /**
     * Holds the seller flag for this manager; shareWithCallbacks updates it before each render, so
     * the paths and QR URLs chosen while rendering follow the latest check.
     */
    val shareConfig = ShareLinkHelper()

    /**
     * 分享店铺到朋友圈
     *
     * @param shopName 店铺名称
     */
    fun shareShopToMoments(shopName: String) {
        // The dialog is dismissed in both the success and the error callback, so it closes however
        // the request ends.
        val dialogManager = DialogManager(contextRef.get())
        dialogManager.showPayingDialogDefault("")
        ToastUtil.show("正在开始分享")
        // Arguments are success, error and render in that order; render runs first inside the zip,
        // and the bitmap it returns arrives here as it.
        shareWithCallbacks({
            dialogManager.dismissDialog()
            val platform = ShareSDKModel.getInstance().getPlatform(contextRef.get(), ShareSDKModel.SharePlatform.WechatMoments)
            val shareParams = Platform.ShareParams().apply {
                shareType = Platform.SHARE_IMAGE
                title = ""
                imageData = it
                url = "https://www.shop.example"
                text = "正在直播”，点击关注"
            }
            platform.share(shareParams)
        }, {
            dialogManager.dismissDialog()
            ToastUtil.show("分享到朋友圈失败，请稍后再试")
        }, { info, code ->
            contextRef.get()?.apply {
                // Hands the Moments mini-program path to openShareFile, which only toasts it in
                // debug builds, before the card is drawn.
                shareConfig.openShareFile(this, shareConfig.getShareWxPath(ShopPathInfo(uid.toString(), code)))
            }
            // Its bitmap is what gets shared; a null result, when the Context is gone, ends in the
            // error callback instead.
            renderShareBitmap(shopName, info, code)
        })
    }

    /**
     * 分享店铺给微信好友
     */
    fun shareShopToWechat() {
        val dialogManager = DialogManager(contextRef.get())
        dialogManager.showPayingDialogDefault("")
        ToastUtil.show("正在开始分享")
        shareWithCallbacks({
            dialogManager.dismissDialog()
            // Reads the shareCode that renderOwnerShareCard stored during this same request, which
            // finished before this callback ran.
            val iconPath = shareConfig.getShareWxPath(ShopPathInfo(uid.toString(), shareCode))
             shareConfig.shareImageFile(iconPath)

            val platform = ShareSDKModel.getInstance().getPlatform(contextRef.get() as Activity, ShareSDKModel.SharePlatform.Wechat)
            val shareParams = Platform.ShareParams().apply {
                // 微信小程序分享类型
                shareType = 11
                // A null copyWriting gives an empty title rather than failing the share.
                title = shareInfo.copyWriting ?: ""
                imageData = it
                url = "https://www.shop.example"
            }
            platform.share(shareParams)
        }, {
            dialogManager.dismissDialog()
            ToastUtil.show("分享到朋友圈失败，请稍后再试")
        }, { info, code ->
            renderOwnerShareCard(info, code)
        })
    }

    /**
     * 请求数据并生成分享bitmap
     */
    @SuppressLint("CheckResult")
    private fun shareWithCallbacks(callbacks: (Bitmap) -> Unit, error: (String) -> Unit,
                                   render: (RequestShareInfo, String) -> Bitmap?) {

       // zip pairs one item from each of the three requests before combining them; if any request
       // errors, render never runs and the error callback receives that error's toString.
       Observable.zip(
               ShareCore.getInstance().shareShopInfo(uid),
               ShareCore.getInstance().requestShopShareCode(uid),
               shareConfig.checkStandardSeller(uid),
                Function3<RequestShareInfo, String, Boolean, Bitmap> {t1, t2,t3 ->
                   shareConfig.setExplosivesSeller(t3)
                   // The flag is set on the line above so the paths chosen inside render use it; a
                   // null bitmap is turned into an exception so it reaches the error lambda, not
                   // the success one.
                   render(t1,t2) ?: throw IllegalAccessException("create bitmap fail")
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callbacks(it) }, { error(it.toString()) })
    }

    /**
     * 生成自己店铺一键分享的分享卡片
     */
    private fun renderOwnerShareCard(info: RequestShareInfo, code: String): Bitmap? {
        // Returns null when the Context has been collected; otherwise saves info and code for the
        // friend share callback before building the card.
        return contextRef.get()?.run {
            shareCode = code
            shareInfo = info
            // Inflated without a parent, so the view has no size until the measure and layout
            // steps below.
            val view = LayoutInflater.from(this).inflate(R.layout.layout_share_shop_owner, null)
            val shareIcon = view.findViewById<ImageView>(R.id.shareWeChatIcon)
            val iconUrl = info.avatar
            // Glide's get() blocks the calling thread until the load finishes or fails; on failure
            // the default avatar is loaded instead, and if that also throws, the exception ends
            // the whole share in the error callback.
            try {
                val icon = GlideUtils
                        .getGlideRequests(this)
                        .asBitmap()
                        .circleCrop()
                        .load(iconUrl)
                        .submit(38.toDp(), 38.toDp())
                        .get()
                shareIcon.setImageBitmap(icon)
            } catch (e: Exception) {
                val icon = GlideUtils
                        .getGlideRequests(this)
                        .asBitmap()
                        .circleCrop()
                        .load(R.drawable.default_avatar)
                        .submit(38.toDp(), 38.toDp())
                        .get()
                shareIcon.setImageBitmap(icon)
            }
            val shareFans = view.findViewById<TextView>(R.id.shareWeChatFans)
            shareFans.text = "粉丝数: ${info.fans}"
            val shareGoodComment = view.findViewById<TextView>(R.id.shareWeChatGoodComment)
            // For example a rate of 98.5 is shown with two decimals as 98.50 followed by a percent
            // sign.
            shareGoodComment.text = "好评率：${String.format("%.2f", info.favourableCommentRate)}%"
            val coverUrl = info.cover
            val coverImageView = view.findViewById<ImageView>(R.id.shareWechatCover)
            // A failed cover load is ignored, leaving the cover view as the layout defines it.
            try {
                val savedCover = GlideUtils
                        .getGlideRequests(this)
                        .asBitmap()
                        .centerCrop()
                        .load(coverUrl)
                        .submit(375.toDp(), 300.toDp())
                        .get();
                coverImageView.setImageBitmap(savedCover)
            } catch (e: Exception) {

            }
            // Exact specs fix the card at 375 by 300 whatever its content; layout then places it
            // at the origin, since drawToBitmap needs a laid-out view.
            view.measure(View.MeasureSpec.makeMeasureSpec(375.toDp(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300.toDp(), View.MeasureSpec.EXACTLY))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.isDrawingCacheEnabled = true
            // RGB_565 stores no alpha, so transparent parts of the layout do not stay transparent
            // in the shared image.
            return view.drawToBitmap(Bitmap.Config.RGB_565)
        }
    }


    /**
     * 将requestInfo等信息渲染到bitmap上
     *
     * @param info 请求返回的requestInfo
     * @param code 请求返回的code
     */
    private fun renderShareBitmap(shopName: String, info: RequestShareInfo, code: String): Bitmap? {
        return contextRef.get()?.run {

            // Distributor shops get the qingxuan layout and all others the normal one; both
            // receive the live Context from the run block.
            if (info.isDistributor) {
                return renderQingxuanShopCard(shopName, info, code, this)
            }
            return renderNormalShopCard(shopName, info, code, this)

        }
    }

    /**
     * 渲染普通店铺展示布局
     *
     * @param shopName 店铺名称
     * @param info 请求返回的requestInfo
     * @param code 请求返回的code
     * @param context [Context]
     */
    private fun renderNormalShopCard(shopName: String, info: RequestShareInfo, code: String, context: Context): Bitmap {
        // Normal card: avatar, shop name, copywriting, QR code and a rounded cover, drawn at 375
        // by 611.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_share_moment_shop_normal, null)
        val momentIcon = view.findViewById<ImageView>(R.id.momentIcon)
        val iconUrl = info.avatar
        try {
            val icon = GlideUtils
                    .getGlideRequests(context)
                    .asBitmap()
                    .circleCrop()
                    .load(iconUrl)
                    .submit(45.toDp(), 45.toDp())
                    .get()
            momentIcon.setImageBitmap(icon)
        } catch (e: Exception) {
            val icon = GlideUtils
                    .getGlideRequests(context)
                    .asBitmap()
                    .circleCrop()
                    .load(R.drawable.default_avatar)
                    .submit(45.toDp(), 45.toDp())
                    .get()
            momentIcon.setImageBitmap(icon)
        }


        val momentShopName = view.findViewById<TextView>(R.id.momentShopName)
        momentShopName.text = shopName
        val momentShopTextShare = view.findViewById<TextView>(R.id.momentShopTextShare)
        momentShopTextShare.text = info.copyWriting ?: ""
        // The QR URL depends on the seller flag set just before render was called.
        val qrCodeUrl = getShopQrUrl(code)
        val qrCodeMomentImageView = view.findViewById<ImageView>(R.id.qrCodeMoment)
        // A failed QR load is ignored, so the card is still shared, just without the code image.
        try {
            val savedQrCode = GlideUtils
                    .getGlideRequests(context)
                    .asBitmap()
                    .load(qrCodeUrl)
                    .submit(80.toDp(), 80.toDp())
                    .get()
            qrCodeMomentImageView.setImageBitmap(savedQrCode)
        } catch (e: Exception) {

        }

        val coverImageUrl = info.cover
        val coverIMG = view.findViewById<ImageView>(R.id.momentShopPhoto)
        // The cover is center-cropped and then given rounded corners of 10 as passed to the
        // transformation; a failure leaves the view empty.
        try {
            val coverBitmap = GlideUtils
                    .getGlideRequests(context)
                    .asBitmap()
                    .load(coverImageUrl)
                    .transform(CenterCrop(), RoundedCornersTransformation(10.toDp(), 0))
                    .submit(310.toDp(), 310.toDp())
                    .get()
            coverIMG.setImageBitmap(coverBitmap)
        } catch (e: Exception) {

        }

        // Same measure, layout and draw steps as the owner card, with a height of 611 instead of
        // 300.
        view.measure(View.MeasureSpec.makeMeasureSpec(375.toDp(),
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(611.toDp(), View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.isDrawingCacheEnabled = true
        return view.drawToBitmap(Bitmap.Config.RGB_565)
    }

    /**
     * 渲染轻选商品店铺展示布局
     * @param shopName 店铺名称
     * @param info 请求返回的requestInfo
     * @param code 请求返回的code
     * @param context [Context]
     */
    private fun renderQingxuanShopCard(shopName: String, info: RequestShareInfo, code: String, context: Context): Bitmap {
        // Unlike the normal card this layout gets no cover image, and its QR code is
        // circle-cropped as well.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_share_moment_shop_qingxuan, null)
        val momentIcon = view.findViewById<ImageView>(R.id.momentIcon)
        val iconUrl = info.avatar
        try {
            val icon = GlideUtils
                    .getGlideRequests(context)
                    .asBitmap()
                    .load(iconUrl)
                    .circleCrop()
                    .submit(45.toDp(), 45.toDp())
                    .get()
            momentIcon.setImageBitmap(icon)
        } catch (e: Exception) {
            val icon = GlideUtils
                    .getGlideRequests(context)
                    .asBitmap()
                    .load(R.drawable.default_avatar)
                    .circleCrop()
                    .submit(45.toDp(), 45.toDp())
                    .get()
            momentIcon.setImageBitmap(icon)
        }
        val momentTitleOne = view.findViewById<TextView>(R.id.momentTitleOne)
        momentTitleOne.text = shopName
        val momentTitleTwo = view.findViewById<TextView>(R.id.momentTitleTwo)
        momentTitleTwo.text = info.copyWriting ?: ""
        val qrCodeUrl = getShopQrUrl(code)
        val qrCodeMomentImageView = view.findViewById<ImageView>(R.id.qrCodeMoment)
        try {
            val savedQrCode = GlideUtils
                    .getGlideRequests(context)
                    .asBitmap()
                    .load(qrCodeUrl)
                    .circleCrop()
                    .submit(80.toDp(), 80.toDp())
                    .get()
            qrCodeMomentImageView.setImageBitmap(savedQrCode)
        } catch (e: Exception) {

        }
        // Taller than the normal card, at 659, for the qingxuan layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(375.toDp(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(659.toDp(), View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.isDrawingCacheEnabled = true

        return view.drawToBitmap(Bitmap.Config.RGB_565)
    }

    /**
     * 获取店铺二维码地址
     */
    private fun getShopQrUrl(code: String): String {
        // Builds a ShopPathInfo from the uid as a string and the code; shareConfig then picks one
        // of its two QR URLs by the seller flag.
        return   shareConfig.getShareQrcodeUrl(ShopPathInfo(uid.toString(), code))

    }
}
