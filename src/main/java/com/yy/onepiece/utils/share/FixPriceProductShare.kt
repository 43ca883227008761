/*
 * Builds share content for a fixed-price product and hands it to a ShareSDK platform. Each public
 * method zips three requests (share copy, a share code, and whether the owner counts as a standard
 * seller). It then records the seller flag on the shared ShareLinkHelper, renders an offscreen
 * layout to a bitmap and fills shareParams. shareAsImage sends the small price poster as image
 * data along with a path from getShareWxPath. shareAsFile renders a larger poster with avatar,
 * copy and QR code, and prefers a saved file. Results arrive on the main thread, where the dialog
 * closes and platform.share runs; errors go to one of two consumers.
 */
package com.yy.onepiece.utils.share

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.drawToBitmap
import cn.sharesdk.framework.Platform
import com.bumptech.glide.load.DecodeFormat
import com.cynelix.core.product.bean.ProductInfo
import com.cynelix.core.share.RequestShareInfo
import com.cynelix.core.share.ShareCore
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.product.utils.CpsSellerIdParseUtil
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.PriceFormatter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * platform, productInfo and shareParams are used for every share; shareParams is mutated in place
 * by each call before platform.share receives it.
 */
class FixPriceProductShare(
    context: Context,
    val platform: Platform,
    val productInfo: ProductInfo,
    val shareParams: Platform.ShareParams,
    private val extendParam: String?
) {

    /**
     * Held weakly so this object does not keep the context alive; once it is cleared, both poster
     * builders return null and the share fails with "create bitmap fail".
     */
    private val contextRef = WeakReference<Context>(context)

    private val shareTag = "FixPriceProductShare"

    /**
     * Carries state between steps: the seller flag set inside each zip function is read back by
     * isExplosivesSeller to choose the path type.
     */
    private val pathBuilder = ShareLinkHelper()

    @SuppressLint("CheckResult")
    fun shareAsImage(onSuccess: (() -> Unit)?, onError: ((String) -> Unit)?) {
        val dialog = DialogManager(contextRef.get())
        dialog.showPayingDialogDefault("")
        ToastUtil.showToast("\u6b63\u5728\u5f00\u59cb\u5206\u4eab")
        // zip calls the function only once all three sources have emitted; an error from any
        // source, or any exception thrown inside the function, skips it and reaches
        // ShareErrorConsumer.
        Observable.zip(
            ShareCore.getInstance()
                .shareFixPrice(productInfo.productSeq, productInfo.skuSeq),
            ShareCore.getInstance().requestFixPriceCode(productInfo.productSeq,
                productInfo.skuSeq, productInfo.ownerId, CpsSellerIdParseUtil.getCpsSellerId(extendParam)),
            pathBuilder.checkStandardSeller(resolveShareOwnerId()),
            Function3<RequestShareInfo, String, Boolean, Boolean> { requestShareInfo: RequestShareInfo,
                shareCode: String, isStandardSeller: Boolean ->
                pathBuilder.setExplosivesSeller(isStandardSeller)
                // Blocks on a Glide load and draws a view, which is why the chain is subscribed on
                // the io scheduler.
                val bitmap = createFixPricePoster()
                if (bitmap == null) {
                    // A null bitmap only happens when the context has been collected; the thrown
                    // message is what onError receives.
                    throw IllegalAccessException("create bitmap fail")
                }

                shareParams.shareType = 11
                shareParams.title = requestShareInfo.copyWriting ?: ""
                shareParams.imageData = bitmap
                // Example: when the flag is set, the path is built from (skuSeq, shareCode);
                // otherwise it is built from the resolved owner id as a string plus shareCode.
                val thumbUrl = if (pathBuilder.isExplosivesSeller()) {
                    pathBuilder.getShareWxPath(
                        FixPriceProductInfo(productInfo.skuSeq, shareCode)
                    )
                } else {
                    pathBuilder.getShareWxPath(
                        ShopPathInfo(
                            resolveShareOwnerId().toString(),
                            shareCode
                        )
                    )
                }
                pathBuilder.shareImageFile(thumbUrl)
                // The Boolean result is ignored; the subscriber only needs the signal that
                // shareParams is ready.
                true
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Runs on the main thread after shareParams was filled on the background thread.
                dialog.dismissDialog()
                platform.share(shareParams)
                onSuccess?.invoke()
            }, ShareErrorConsumer(dialog, onError))
    }

    @SuppressLint("CheckResult")
    fun shareAsFile(onSuccess: (() -> Unit)?, onError: ((String) -> Unit)?) {
        val dialog = DialogManager(contextRef.get())
        dialog.showPayingDialogDefault("")
        ToastUtil.showToast("\u6b63\u5728\u5f00\u59cb\u5206\u4eab")
        // Same three sources and seller-flag handling as shareAsImage; only the poster and the way
        // the image is attached differ.
        Observable.zip(
            ShareCore.getInstance()
                .shareFixPrice(productInfo.productSeq, productInfo.skuSeq),
            ShareCore.getInstance().requestFixPriceCode(productInfo.productSeq,
                productInfo.skuSeq, productInfo.ownerId, CpsSellerIdParseUtil.getCpsSellerId(extendParam)),
            pathBuilder.checkStandardSeller(resolveShareOwnerId()),
            Function3<RequestShareInfo, String, Boolean, Boolean> { requestShareInfo: RequestShareInfo,
                shareCode: String, isStandardSeller: Boolean ->
                pathBuilder.setExplosivesSeller(isStandardSeller)
                // The standard flag passed in is the one just stored on pathBuilder, so the QR
                // code matches the seller type from this response.
                val bitmap =
                    createMomentPoster(shareCode, pathBuilder.isExplosivesSeller(),
                        requestShareInfo)
                if (bitmap == null) {
                    throw IllegalAccessException("create bitmap fail")
                }

                val baseConfig = BasicConfig.getInstance()
                val shareFile = baseConfig.imageDir
                // Builds a name such as imageDir/FixPriceProductShare_<current millis>.jpeg, so
                // repeated shares do not overwrite each other.
                val saveImagePath =
                    shareFile.path + "/" + shareTag + "_" + System.currentTimeMillis() + ".jpeg"
                val saveImageSuccess =
                    CommonFileUtils.saveBitmap(bitmap, saveImagePath)
                // Fall back to sharing the raw bitmap when it could not be written to disk
                if (saveImageSuccess) {
                    shareParams.imagePath = saveImagePath
                } else {
                    shareParams.imageData = bitmap
                }

                shareParams.shareType = Platform.SHARE_IMAGE

                true
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                dialog.dismissDialog()
                platform.share(shareParams)
                onSuccess?.invoke()
            }, PosterErrorConsumer(dialog, onError))
    }

    /**
     * Renders the fixed-size price card. It is never attached to a window, so it must be measured
     * and laid out by hand before drawing.
     */
    private fun createFixPricePoster(): Bitmap? {
        val context = contextRef.get() ?: return null
        val shareView = LayoutInflater.from(context)
            .inflate(R.layout.layout_share_fix_price, null)
        val icon = shareView.findViewById<ImageView>(R.id.shareProductPic)
        // An empty pic list throws here, and the exception fails the whole share.
        val url = productInfo.pic[0]
        // submit().get() blocks until the image is decoded; a load failure is not caught and
        // reaches the error consumer.
        val bitmap = GlideUtils.getGlideRequests(context).asBitmap()
            .load(url)
            .format(DecodeFormat.PREFER_RGB_565)
            .submit().get()
        icon.setImageBitmap(bitmap)

        val priceText = shareView.findViewById<TextView>(R.id.shareProductPrice)
        priceText.text = "\u00a5" + PriceFormatter.formatPrice(productInfo.productPrice)

        // Exact specs force the 375 by 300 size (through toDp) regardless of the layout's own
        // dimensions.
        shareView.measure(
            View.MeasureSpec.makeMeasureSpec(375.toDp(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300.toDp(), View.MeasureSpec.EXACTLY)
        )
        shareView.layout(
            0,
            0,
            shareView.measuredWidth,
            shareView.measuredHeight
        )

        shareView.isDrawingCacheEnabled = true
        // drawToBitmap requires a laid-out view, which the measure and layout calls above provide.
        return shareView.drawToBitmap(Bitmap.Config.RGB_565)
    }

    /**
     * Builds the larger poster. Each remote image is loaded in its own try block, so a failed
     * product image or QR code leaves that view empty instead of aborting.
     */
    private fun createMomentPoster(
        shareCode: String,
        standard: Boolean,
        shareInfo: RequestShareInfo
    ): Bitmap? {
        val context = contextRef.get() ?: return null
        val shareView = LayoutInflater.from(context)
            .inflate(R.layout.layout_share_moment_product, null)
        // This access sits outside the try block, so an empty pic list still fails the share.
        val url = productInfo.pic[0]

        try {
            val bitmap = GlideUtils.getGlideRequests(context).asBitmap()
                .load(url).centerCrop()
                .submit(450.toDp(), 450.toDp()).get()
            val icon = shareView.findViewById<ImageView>(R.id.momentShareImg)
            icon.setImageBitmap(bitmap)

        } catch (e: Exception) {
            // the poster is drawn without the product image
        }

        val codeIcon = shareView.findViewById<ImageView>(R.id.shareMomentQrCode)
        try {
            // The QR content follows the same rule as the thumb path in shareAsImage: a product
            // path for standard sellers, otherwise a shop path keyed by the resolved owner id.
            val shareUrl = if (standard) {
                pathBuilder.getShareQrcodeUrl(
                    FixPriceProductInfo(productInfo.skuSeq, shareCode)
                )
            } else {
                pathBuilder.getShareQrcodeUrl(ShopPathInfo(resolveShareOwnerId().toString(), shareCode))
            }
            val bitmap = GlideUtils.getGlideRequests(context).asBitmap()
                .load(shareUrl).submit(103.toDp(), 103.toDp())
                .get()
            codeIcon.setImageBitmap(bitmap)
        } catch (e: Exception) {
            // the poster is drawn without the QR code
        }


        val head = shareView.findViewById<ImageView>(R.id.momentShareIcon)
        // When the avatar cannot be loaded (including a null avatar url), the launcher icon is
        // used. That fallback load is not guarded, so its failure propagates.
        try {
            val bitmap = GlideUtils.getGlideRequests(context).asBitmap().load(shareInfo.avatar)
                .circleCrop().submit(40.toDp(), 40.toDp()).get()
            head.setImageBitmap(bitmap)
        } catch (e: Exception) {
            val bitmap = GlideUtils.getGlideRequests(context).asBitmap()
                .load(R.mipmap.ic_launcher_onepiece)
                .placeholder(R.mipmap.ic_launcher_onepiece)
                .circleCrop().submit(40.toDp(), 40.toDp()).get()
            head.setImageBitmap(bitmap)
        }

        val username = shareView.findViewById<TextView>(R.id.niceName)
        username.text = shareInfo.nickname ?: ""

        val momentShareTitle = shareView.findViewById<TextView>(R.id.shareMomentTitle)
        momentShareTitle.text = shareInfo.copyWriting ?: ""

        // The mask and the price container are made visible explicitly, so the poster always shows
        // them regardless of the layout's defaults.
        val mask = shareView.findViewById<View>(R.id.shareMask)
        mask.visibility = View.VISIBLE

        val fixPriceContainer = shareView.findViewById<RelativeLayout>(R.id.momentFixPriceContainer)
        fixPriceContainer.visibility = View.VISIBLE

        val fixPriceName = shareView.findViewById<TextView>(R.id.fixPriceName)
        fixPriceName.text = productInfo.productName

        val shareTipsText = shareView.findViewById<TextView>(R.id.momentShareTip)
        shareTipsText.text = "\u957f\u6309\u524d\u5f80\u62a2\u8d2d"

        val priceName = shareView.findViewById<TextView>(R.id.fixPricePrice)
        priceName.text = "\u00a5" + PriceFormatter.formatPrice(productInfo.productPrice)

        // Fixed 450 by 606 size, matching the 450 square used for the product image above.
        shareView.measure(
            View.MeasureSpec.makeMeasureSpec(450.toDp(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(606.toDp(), View.MeasureSpec.EXACTLY)
        )
        shareView.layout(
            0,
            0,
            shareView.measuredWidth,
            shareView.measuredHeight
        )
        shareView.isDrawingCacheEnabled = true
        return shareView.drawToBitmap(Bitmap.Config.RGB_565)
    }

    /**
     * Prefers the seller id parsed from extendParam and falls back to the product owner. Example:
     * a parsed value of 0 or less gives productInfo.ownerId, while 123 gives 123.
     */
    private fun resolveShareOwnerId(): Long {
        val sellerId =
            CpsSellerIdParseUtil.getCpsSellerId(extendParam)
        return if (sellerId <= 0) {
            productInfo.ownerId
        } else {
            sellerId
        }
    }

    /**
     * Error handler for shareAsImage: closes the dialog and forwards the message with no extra
     * toast.
     */
    internal class ShareErrorConsumer(val dialog: DialogManager, val onError: ((String) -> Unit)?) :
        Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(t: Throwable) {
            showFailure(t)
        }

        private fun showFailure(e: Throwable) {
            dialog.dismissDialog()
            // A throwable without a message is passed on as the string "null".
            onError?.invoke(e.message.toString())
        }
    }

    /**
     * Error handler for shareAsFile: shows a failure toast before closing the dialog and
     * forwarding the message.
     */
    internal class PosterErrorConsumer(val dialog: DialogManager, val onError: ((String) -> Unit)?) :
        Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(t: Throwable) {
            showFailure(t)
        }

        private fun showFailure(e: Throwable) {
            ToastUtil.showToast("\u751f\u6210\u6d77\u62a5\u5931\u8d25")
            dialog.dismissDialog()
            onError?.invoke(e.message.toString())
        }
    }
}
